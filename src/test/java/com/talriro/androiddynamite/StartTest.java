/*
 * Checks the first start and then a restart. The first start shows state 8, where DOWN and FIRE
 * choose the second language, "nl". It then goes through states 7, 22 and 23 and a tap in the
 * middle to state 27, and the left soft key reaches the main menu, state 0.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest
{
    @Test
    public void firstStartAsksLanguageAndSoundThenShowsMainMenuAndSecondStartRemembersLanguage() throws Exception
    {
        DCDynamite game = Emulator.start();
        Emulator.waitForState(game, 8);
        Emulator.action(Canvas.DOWN);
        Emulator.action(Canvas.FIRE);
        Emulator.waitForState(game, 7);
        assertEquals("nl", Toolkit.getSelectedLanguageCode());
        Emulator.action(Canvas.FIRE);
        Emulator.waitFor("the splash", () -> Emulator.state(game) == 22);
        Emulator.action(Canvas.FIRE);
        Emulator.waitFor("the title", () -> Emulator.state(game) == 23);
        Emulator.tap(240, 400);
        Emulator.waitForState(game, 27);
        Emulator.leftSoftKey();
        Emulator.waitForState(game, 0);

        // The second start goes straight to state 7 with "nl" kept, so the first start stored the
        // choice.
        DCDynamite again = Emulator.restart();
        Emulator.waitForState(again, 7);
        assertEquals("nl", Toolkit.getSelectedLanguageCode());
    }
}
