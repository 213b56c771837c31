/*
 * Checks the high-score table for game 0: five scores kept in descending order, the lowest
 * dropping out, a new manager reading the table back from its record, and clearing leaving zeros.
 * After each insertScore, setState(1) reports whether the score entered; table reads row 0 of the
 * manager's private score array.
 */
package com.talriro.androiddynamite;

import static org.junit.Assert.*;

import org.junit.Test;

public class HighScoreTest
{
    private static int[] table(IHighScore highScores) throws Exception
    {
        return ((int[][]) Emulator.field(highScores, "mScores"))[0];
    }

    @Test
    public void scoresEnterTheTableInOrderAreKeptAndCleared() throws Exception
    {
        Emulator.startToMainMenu();
        IHighScore highScores = Toolkit.getHighScoreManager();
        for (int score = 100; score <= 600; score += 100)
        {
            highScores.insertScore(0, new int[] { score }, null);
            // Six scores into five places: 100 is pushed out when 600 enters.
            assertTrue(highScores.setState(1));
        }
        assertArrayEquals(new int[] { 600, 500, 400, 300, 200 }, table(highScores));

        highScores.insertScore(0, new int[] { 150 }, null);
        assertFalse("a score below the whole table does not enter it", highScores.setState(1));
        assertFalse("nothing is shown at start-up", highScores.setState(2));

        // A new manager reads the table from its record
        highScores = new HighScoreManager();
        highScores.insertScore(0, new int[] { 450 }, null);
        assertArrayEquals(new int[] { 600, 500, 450, 400, 300 }, table(highScores));

        highScores.clearScores();
        highScores.insertScore(0, new int[] { 10 }, null);
        // After clearing, the new score takes the top place and the rest stay 0.
        assertArrayEquals(new int[] { 10, 0, 0, 0, 0 }, table(highScores));
    }
}
