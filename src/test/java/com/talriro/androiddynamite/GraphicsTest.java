/*
 * Drives the emulated game through its start-up screens, timing how long the splash and the title
 * stay, and checks how GameEngine.drawNumber sizes a HUD number. The first test steps through
 * states 8 and 7 with FIRE, then times state 22 until 23 and until 27; the second builds the
 * big-number sprite by hand and draws into an off-screen image.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GraphicsTest
{
    @Test
    public void splashPlaysItsAnimationOnceAndTheTitleItsTimeThenTheyMoveOn() throws Exception
    {
        DCDynamite game = Emulator.start();
        Emulator.waitForState(game, 8);
        Emulator.action(Canvas.FIRE);
        Emulator.waitForState(game, 7);
        Emulator.action(Canvas.FIRE);
        Emulator.waitFor("the splash", () -> Emulator.state(game) == 22);
        // Timing starts only once state 22 is seen, so the waits for the earlier states never
        // count toward the 900 ms floor.
        long start = System.currentTimeMillis();
        Emulator.waitFor("the title", () -> Emulator.state(game) == 23);
        long splash = System.currentTimeMillis() - start;
        assertTrue("the splash lasts its animation, 1 s: " + splash, splash >= 900);
        Emulator.waitFor("the trial notice", () -> Emulator.state(game) == 27);
        assertTrue("the title stays 5 s", System.currentTimeMillis() - start - splash >= 4900);
    }

    @Test
    public void hudNumbersTakeTheirDigitAndSeparatorWidthsFromTheFrames() throws Exception
    {
        Emulator.device();
        Graphics g = Image.createImage(Emulator.WIDTH, 100).getGraphics();
        GameEngine.mHudNumbersBig = new SpriteObject(DavinciUtilities.loadAnimation(393320), true);
        Game.smNumberSeparatorText = ",";
        int digit = GameEngine.mHudNumbersBig.getCollisionBox(0).getWidth();

        // With the separator set to ',' above, 1234567 is drawn as seven digits and two
        // separators, each as wide as the digit frame, so the width is 9 digits.
        assertEquals(7 * digit + 2 * digit, GameEngine.drawNumber(g, GameEngine.mHudNumbersBig, 1234567, 0, 0, Graphics.TOP | Graphics.LEFT));
        assertEquals("right-aligned numbers return their left edge", 400 - 3 * digit,
                GameEngine.drawNumber(g, GameEngine.mHudNumbersBig, 905, 400, 0, Graphics.TOP | Graphics.RIGHT));
    }
}
