/*
 * Starts the game with toolkit properties 5 and 16 switched on and checks what they add to the
 * main menu: item 1 opens state 26, whose right soft key returns to the menu with the visit
 * written to index 3 of the settings record, and the four keypad keys in code turn cheats on.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The jobs that a JAD's toolkit properties switch on. */
public class JadPropertiesTest
{
    @Test
    public void moreGamesItemsAndCheatCodeOnTheMainMenu() throws Exception
    {
        DCDynamite game = Emulator.startToMainMenu("Toolkit-Property-5", "on", "Toolkit-Property-16", "on");
        Emulator.choose(game, 1);
        Emulator.waitForState(game, 26);
        Emulator.rightSoftKey();
        Emulator.waitForState(game, 0);
        assertEquals("the visit is kept", 1, Toolkit.readRecord("settings")[3]);

        assertFalse(Game.isCheatEnabled());
        int[] code = { Canvas.KEY_NUM7, Canvas.KEY_NUM8, Canvas.KEY_NUM7, Canvas.KEY_NUM4 };
        for (int i = 0; i < code.length; i++)
            Emulator.key(code[i]);
        Emulator.waitFor("the cheat code", Game::isCheatEnabled);
    }
}
