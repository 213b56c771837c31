/*
 * Draws a bordered dialog box that grows open, shows a MenuObject holding its text, and shrinks
 * closed. logicUpdate moves the state from STATE_OPENING to STATE_OPENED as mTime rises to
 * TEXT_BOX_APPARITION_TIME, and from STATE_CLOSING to STATE_CLOSED as it falls to 0; close only
 * starts the shrink. doDraw scales the background by mTime and draws the menu only once opened,
 * and key and pointer input reach the menu only in that state. The constructor loads border
 * sprites for the chosen style, and none for STYLE_NO_BACKGROUND.
 */
package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

public class TextBox 
{
	/**
	 * Fill color indexed by style; the last entry is never used for filling because
	 * drawTextBoxbackground skips STYLE_NO_BACKGROUND.
	 */
	private static final int					BACKGROUND_COLOR[] = new int[] {
		0xffffff,
		0x904c23, 
		0xffffff // == NONE
	};

	public static final int						CHARACTER_NONE					= 0;
	public static final int						CHARACTER_GOOD					= 1;

	private static final int					FRAME_TAIL_LEFT					= 8;
	private static final int					FRAME_TAIL_RIGHT				= 9;

	public static final int						STATE_CLOSED					= 0;
	public static final int						STATE_OPENING					= 1;
	public static final int						STATE_OPENED					= 2;
	public static final int						STATE_CLOSING					= 3;

	private static final int 					TEXTBOX_PADDING					= 2;

	public static final int						TEXT_BOX_APPARITION_TIME		= 300;
	private static final int 					TEXT_BOX_ENHANCE_HEIGHT 		= 0;

	public static final int 					STYLE_CLASSIC       = 0;
	public static final int 					STYLE_BACKGROUND    = 1;
	public static final int 					STYLE_NO_BACKGROUND = 2;

	/**
	 * Resource ids of the eight border sprites of each bordered style, indexed by style; drawing
	 * uses entries 0 and 4 as top and bottom edges, 2 and 6 as right and left edges, and 1, 3, 5
	 * and 7 as corners.
	 */
	public static final int[][]					BORDER_RIDS = {
		{
			327710,
			327711,
			327712,
			327713,
			327714,
			327715,
			327716,
			327717
		},
		{
			327718,
			393216,
			393217,
			393218,
			393219,
			393220,
			393221,
			393222
		}
	};

	public static final int 					TEXT_BOX_CONTENT_NEW_CUSTOMER   = 0;
	public static final int 					TEXT_BOX_CONTENT_NEW_RECIPE     = 1;

	private int									mContent;
	private int									mCharacter;
	private int									mWidth;
	private int									mHeight;
	private int									mTime;
	private int									mState;
	private int									mStyle;
	private int									mY;
	private int									mScrollingTimer;
	private MenuObject                          mMenu;

	private SpriteObject 						smBorderSprites[];
	private SpriteObject 						mPicture;

	@SuppressWarnings("unused")
	private boolean								mUseTitle;


	TextBox( int width, int height, int style )
	{
		mWidth	= width;
		mHeight	= height;
		mStyle     = style;

		// Centers the box vertically: with screen height 320 and box height 100, mY is 160 - 50 =
		// 110.
		mY			= ( Toolkit.getScreenHeight() >> 1 ) - ( mHeight >> 1 );
		mTime		= 0;
		mState 		= STATE_OPENING;
		mMenu       = null;
		mCharacter 	= CHARACTER_NONE;

		mUseTitle = false;

		if(mStyle != STYLE_NO_BACKGROUND)
		{
			smBorderSprites = new SpriteObject[ BORDER_RIDS[ mStyle ].length ];

			for( int i =0 ; i < smBorderSprites.length ; i++ )
			{
				smBorderSprites[ i ] = ResourceManager.getAnimation( BORDER_RIDS[ mStyle ][ i ] );
			}

		}
	}

	TextBox( int width, int height, int style, int y, int extraTextRid, int characterRid )
	{
		this( width, height, style, y, -1, extraTextRid, -1, characterRid, false );
	}

	TextBox( int width, int height, int style, int y, int extraTextRid, int footerTextRid, int characterRid )
	{
		this( width, height, style, y, -1, extraTextRid, footerTextRid, characterRid, false );
	}

	/**
	 * Builds the text menu; a y of -1 keeps the centered position and a height of -1 sizes the box
	 * to fit the text.
	 */
	TextBox( int width, int height, int style, int y, int titleTextRid, int extraTextRid,  int footerTextRid, int characterRid, boolean useTitle )
	{
		this( width, height, style );

		if( y != -1 )
			mY = y;

		mMenu = new MenuObject();
		mMenu.setScreen(1, 4, 3);
		mMenu.setImageFonts( GameEngine.smTitleBarImageFont,GameEngine.smTextImageFont, GameEngine.smSelectionImageFont );
		mMenu.setStyle( 2 );
		
		if( DCDynamite.USE_GRAPHICAL_FONT )
			mMenu.setImageFonts( GameEngine.smSelectionImageFont, GameEngine.smSelectionImageFont, null );
		else
			mMenu.setImageFonts(GameEngine.smTextImageFont, GameEngine.smSimpleImageFont, null);

		// With a title, the extra text is appended to it; without one, the extra text alone
		// becomes the item.
		if( titleTextRid != -1 )
		{
			if(extraTextRid!=-1)
				mMenu.setItem( 0, 1, Toolkit.getText( titleTextRid ) + Toolkit.getText( extraTextRid ), null, -1 );
			else	
				mMenu.setItem( 0, 1, Toolkit.getText( titleTextRid ), null, -1 );
		}
		else
		{
			mMenu.setItem( 0, 1, Toolkit.getText( extraTextRid ), null, -1 );
		}


		if( height == -1 )
		{
			// Height is capped at 90% of the screen, 288 on a 320-high screen, and the box is
			// centered again unless a y was given.
			int preferredHeight = mMenu.getPreferredHeight( width, ( Toolkit.getScreenHeight() * 90 ) / 100 );
			mMenu.setSize( width, preferredHeight );
			mHeight = preferredHeight;
			if( y == -1 )
				mY = ( Toolkit.getScreenHeight() >> 1 ) - ( mHeight >> 1 );
		}
		else
		{
			mMenu.setSize( width,  height + TEXT_BOX_ENHANCE_HEIGHT );
		}

		mMenu.setVisible();

		setCharacter( characterRid );
	}

	/**
	 * Takes a ready-made menu; unlike the text constructors it neither sizes nor shows it.
	 */
	TextBox( int width, int height, int style, MenuObject object, boolean useTitle )
	{
		this( width, height, style );

		mMenu = object;
	}

	public boolean	apparitionOver()
	{
		return ( mTime >= TEXT_BOX_APPARITION_TIME );
	}

	public void		close()
	{
		setState( STATE_CLOSING );
	}


	public void doDraw( Graphics g )
	{
		int x, y;
		int screenWidth		= Toolkit.getScreenWidth();
		int screenHeight	= Toolkit.getScreenHeight();

		// Nothing is drawn during the first quarter of the apparition time, 75 of 300.
		if( mTime >= 75 )
		{
			drawTextBoxbackground( g );


			if( mMenu != null && getState() == STATE_OPENED )
			{
				x = ( screenWidth / 2 ) - ( mWidth / 2 );
				y = mY - TEXT_BOX_ENHANCE_HEIGHT;

				mMenu.doDraw( g, x, y );

			}

		}
	}

	public final void drawTextBoxbackground( Graphics g )
	{
		int frameWidth;
		int frameHeight;
		int width;
		int height;
		int x, y;
		int i;
		int screenWidth		= Toolkit.getScreenWidth();
		int screenHeight	= Toolkit.getScreenHeight();

		if(mStyle != STYLE_NO_BACKGROUND)
		{
			// The box grows in step with mTime: with mWidth 200 and mTime 150, width is 200 * 150
			// / 300 = 100, centered on screen.
			width  = Math.min( mWidth, ( mWidth * Math.abs( mTime ) ) / TEXT_BOX_APPARITION_TIME );
			height = Math.min( mHeight, ( mHeight * Math.abs( mTime )) / TEXT_BOX_APPARITION_TIME );

			frameWidth	= smBorderSprites[ 0 ].getWidth();
			frameHeight	= smBorderSprites[ 2 ].getHeight();
			x			= ( screenWidth >> 1 ) - ( width >> 1 );
			y			= mY;

			g.setColor( BACKGROUND_COLOR[ mStyle ] );
			g.fillRect( x, y, width, height );

			// Draw horizontal frame side.
			g.setClip( x, 0, width, screenHeight );
			// The clip keeps the last edge tile inside the box width; the bottom edge is drawn at
			// y + height.
			for( i = x ; i < x + width ; i += frameWidth )
			{
				smBorderSprites[ 0 ].draw( g, i, y );
				smBorderSprites[ 4 ].draw( g, i, y + height );
			}

			// Draw vertical frame side.
			g.setClip( 0, y, screenWidth, height );
			// Vertical tiles are clipped to the box height, the right edge at x + width and the
			// left edge at x.
			for( i = y ; i < y + height ; i += frameHeight )
			{
				smBorderSprites[ 2 ].draw( g, x + width, i );
				smBorderSprites[ 6 ].draw( g, x, i );
			}

			// Draw corners.
			g.setClip( 0, 0, screenWidth, screenHeight );
			// The clip is widened to the full screen so corners lying outside the box still show.
			smBorderSprites[ 1 ].draw( g, x + width, y );
			smBorderSprites[ 3 ].draw( g, x + width, y + height );
			smBorderSprites[ 5 ].draw( g, x, y + height );
			smBorderSprites[ 7 ].draw( g, x, y );
		}


	}

	/**
	 * Background width less twice the width of collision box 0 of the left edge sprite; like the
	 * other border getters it needs a style other than STYLE_NO_BACKGROUND, since only those load
	 * smBorderSprites.
	 */
	public int		getBackgroundInsideWidth()
	{
		int width = getBackgroundWidth() - ( smBorderSprites[ 6 ].getCollisionBox( 0 ).getWidth() << 1 );
		return width;
	}


	public int		getBackgroundInsideX()
	{
		int x = getBackgroundX() + ( smBorderSprites[ 6 ].getCollisionBox( 0 ).getWidth() );
		return x;
	}


	/**
	 * Content width plus one left edge sprite width on each side.
	 */
	public int		getBackgroundWidth()
	{
		int width = mWidth + ( smBorderSprites[ 6 ].getWidth() << 1 );
		return width;
	}


	/**
	 * The centered content x moved left by one edge sprite width.
	 */
	public int		getBackgroundX()
	{
		int x = ( Toolkit.getScreenWidth() >> 1 ) - ( mWidth >> 1 ) - smBorderSprites[ 6 ].getWidth();
		return x;
	}


	public int		getBackgroundY()
	{
		int y = mY - smBorderSprites[ 0 ].getHeight();
		return y;
	}


	public int		getBottomY()
	{
		int y = mY + mHeight + smBorderSprites[ 5 ].getHeight();
		return y;
	}

	public int		getHeight()
	{
		return mHeight;
	}

	public int		getState()
	{
		return mState;
	}

	public int		getTime()
	{
		return mTime;
	}

	public int		getTitleBarHeight()
	{
		return smBorderSprites[ 0 ].getHeight();
	}

	public int		getWidth()
	{
		return mWidth;
	}

	public int		getY()
	{
		return mY;
	}

	public void		keyEventOccurred( int keyCode, int type )
	{
		if( getState() == STATE_OPENED )
		{
			// Types 0 and 1: key pressed or repeated.
			if (( type == 0 ) || ( type == 1 ) ) 
			{
				// Action 12 closes the box on a press and is ignored on a repeat; every other
				// action goes to the menu.
				switch ( Toolkit.getToolkitGameAction( keyCode ) )
				{
				case 12:
					if( type == 0 )
					{
						close();
					}
					break; 

				default:
					if( mMenu != null )
						mMenu.keyEventOccurred( keyCode, type );
				}

			} 
			else if( type == 3 )
			{

				// A type 3 event closes the box only for key code 1.
				if( keyCode == 1 )
					close();
			}
		}
	}

	public void		logicUpdate( int time )
	{				
		switch( getState() )
		{	
		case STATE_OPENING:
			// Clamped to the apparition time: mTime 250 plus 80 gives 300, and the box becomes
			// opened.
			mTime = Math.min( mTime + time, TEXT_BOX_APPARITION_TIME );
			if( mTime == TEXT_BOX_APPARITION_TIME )
				setState( STATE_OPENED );
			break;

		case STATE_CLOSING:
			// Shrinks from the current mTime, so a close during opening runs back only as far as
			// the box had grown.
			mTime = Math.max( mTime - time, 0 );

			if( mTime == 0 )
				setState( STATE_CLOSED );

			break;

		case STATE_OPENED:
			mScrollingTimer += time;

			if( mMenu != null )
				mMenu.logicUpdate( time );

			break;
		}		
	}


	public void		pointerEventOccurred( int x, int y, int type )
	{
		if( getState() == STATE_OPENED )
		{
			if (( type == 0 ) || ( type == 1 ) ) 
			{
				if( mMenu != null )
					mMenu.pointerEventOccurred( x, y, type );
			} 
		}
	}

	public void		resetTimer()
	{
		mTime = 0;
	}


	public void		setCharacter( int character )
	{
		mCharacter = character;
	}


	public void		setHeight( int height )
	{
		mHeight = height;
	}

	/**
	 * Needs a menu, which only the menu-building constructors set.
	 */
	public void		setSoftkey( int rid, int text )
	{
		mMenu.setSoftkey( rid, text );
		mMenu.setVisible();
	}

	/**
	 * Opening directly sets mTime to the full time so the background draws at full size without
	 * the animation.
	 */
	public void		setState( int state )
	{
		if( state == STATE_OPENED )
			mTime = TEXT_BOX_APPARITION_TIME;

		mState = state;
	}


	public void		setWidth( int width )
	{
		mWidth = width;
	}
}
