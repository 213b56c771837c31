/*
 * Static game helpers. They provide a 48-bit linear congruential random generator whose state is
 * smSeed, a 256-entry fixed-point sine table that getSin and getCos read, RGB blending, sprite
 * tiling, and money formatting in groups of three digits. initSinTable must run before getSin or
 * getCos, because the table starts null; it also reseeds the generator from the clock on every
 * call.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class Utils {
    public static final int SIN_ACCURACY_SHIFT = 10;
    public static short smSinTable[] = null;
    public static long smSeed;

    /**
     * Applies the same XOR-with-multiplier and 48-bit mask that java.util.Random applies to a new
     * seed.
     */
    public static final void setSeed( long aSeed ) {
        aSeed = ( aSeed ^ 0x0000000000005DEECE66DL ) & ( ( 1L << 48 ) - 1 );
        smSeed = aSeed;
    }

    /**
     * Advances the 48-bit LCG state, keeps bits 16 to 47, then masks them to 24 bits, so the
     * result always lies in 0 to 16777215 and is never negative.
     */
    public static final int getRandom() {
        smSeed = ( ( smSeed * 0x0000000000005DEECE66DL + 0xB ) & ( ( 1L << 48 ) - 1 ) );
        int ret = ( int ) ( smSeed >>> ( 48 - 32 ) );
        return ret & 0xffffff;
    }

    /**
     * Builds the table by a small-angle rotation recurrence with step 25/1024, about 2π/256
     * radians. The stored value starts at 0 and comes close to 1024 near index 64.
     */
    public static void initSinTable() {
        setSeed( System.currentTimeMillis() );

        if( smSinTable == null ) {
            smSinTable = new short[ 256 ];

            final int sin_A = 1024;
            final int sin_B = 0;
            final int cos_B = 25;
            int sin_value = sin_A;
            int cos_value = sin_B;

            for( int i = 0 ; i != 256 ; i++ ) {
                smSinTable[ i ] = ( short ) cos_value;
                sin_value -= ( cos_value * cos_B ) >> SIN_ACCURACY_SHIFT;
                cos_value += ( sin_value * cos_B ) >> SIN_ACCURACY_SHIFT;
            }
        }
    }

    /** Gets a sin for an angle, where each 256 represents 360 degrees. The result is a fixed point number with 10 places. The sin of PI/2 would then be 1024. */

    public static final int getSin( int angle ) {
        // The & 0xff wraps any int, including negatives, into the table; -1 reads index 255.
        return smSinTable[ angle & 0xff ];
    }

    /** Gets a cos for an angle, where each 256 represents 360 degrees. The result is a fixed point number with 10 places. The cos of PI would then be -1024. */

    public static final int getCos( int angle ) {
        return smSinTable[ ( angle + 64 ) & 0xff ];
    }

    /**
     * p2 from 0 to 255 weights color2. Red and blue are blended in one multiply, because the
     * 0xff00ff mask leaves eight spare bits above each channel; green is blended alone, and
     * masking with 0xff00 puts its high byte back in place.
     */
    public static final int interpolateRGB( int color1, int color2, int p2 ) {
        int p1 = 255 - p2;
        return ( ( ( color1 & 0xff00ff ) * p1 + ( color2 & 0xff00ff ) * p2 ) >> 8 ) & 0xff00ff |
               ( ( ( ( color1 >> 8 ) & 0xff ) * p1 + ( ( color2 >> 8 ) & 0xff ) * p2 ) ) & 0xff00;
    }

    /**
     * Tiles copies from x until x + width is reached, so the last copy may extend past the end.
     * The sprite width must be positive, or the loop never advances.
     */
    public static void drawLineWithSprite( Graphics graphics, SpriteObject aSprite, int x, int y, int width ) {
        int sprite_width = aSprite.getWidth();
        int end_pos = x + width;

        for( int x_base = x ; x_base < end_pos ; x_base += sprite_width ) {
            aSprite.draw( graphics, x_base, y );
        }
    }

    /**
     * The remainder falls in 0 to 999, so a value p passes p + 1 of 1000 outcomes; a negative p
     * never passes and 999 or more always passes.
     */
    public static final boolean isRandomInProbability( int probabilityInit1000 ) {
        return ( getRandom() % 1000 <= probabilityInit1000 );
    }

    public static String getMoneyToString( int money ) {
        return getMoneyToString( money, false );
    }

    /**
     * Builds three-digit groups from the right, zero-padding every group except the leading one.
     * For example, 1005 gives "1" + separator + "005", and 0 still yields "0" because the loop is
     * a do-while.
     */
    public static String getMoneyToString( int money, boolean showCurrencySymbol ) {
        StringBuffer money_str = new StringBuffer();

        do {
            int dots_amount = money % 1000;
            money /= 1000;

            if( money > 0 ) {
                if( dots_amount < 10 ) {
                    money_str.insert( 0, Game.smNumberSeparatorText + "00" + String.valueOf( dots_amount ) );
                }else if( dots_amount < 100 ) {
                    money_str.insert( 0, Game.smNumberSeparatorText + "0" + String.valueOf( dots_amount ) );
                }else {
                    money_str.insert( 0, Game.smNumberSeparatorText + String.valueOf( dots_amount ) );
                }
            }else {
                money_str.insert( 0, String.valueOf( dots_amount ) );
            }
        } while( money != 0 );

        return showCurrencySymbol ? Toolkit.replaceParameters( Game.smCurrencyText, new String[] { money_str.toString() } ) : money_str.toString();
    }
}
