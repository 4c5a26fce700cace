/*
 * Checks that GameState's settings, kept in the settingsBall preferences and cleared before each
 * test, survive a save and a load into a new object, that stored values below their floors are
 * raised on load, and that a fresh load schedules the first interstitial one start delay ahead.
 */
package com.raldavik.mkenin.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import screens2.HeadlessGame;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameStateTest {
    @BeforeClass
    public static void startHeadless() {
        HeadlessGame.startBackend();
    }

    @Before
    public void clearSettings() {
        Gdx.app.getPreferences("settingsBall").clear();
    }

    @Test
    public void settingsSavedAreReadBack() {
        GameState game = new GameState(null);
        game.loadSettings();
        // The language is checked by a loaded string too, so the text table follows the saved
        // language.
        game.setLanguage(3);
        game.musicOn = false;
        game.defaultBallSkin = 7;
        game.defaultStyle = 2;
        game.maxWinLevel = 11;
        game.unlockedAll = true;
        game.lifeRegenTime = 45000;
        game.lives = 2;
        game.saveAllSettings();

        GameState loaded = new GameState(null);
        loaded.loadSettings();
        assertEquals(3, loaded.getLanguageId());
        assertEquals("Spielen", loaded.getString("playStr"));
        assertFalse(loaded.musicOn);
        assertEquals(7, loaded.defaultBallSkin);
        assertEquals(2, loaded.defaultStyle);
        assertEquals(11, loaded.maxWinLevel);
        assertTrue(loaded.unlockedAll);
        assertEquals(45000, loaded.lifeRegenTime);
        assertEquals(2, loaded.lives);
        // saving fewer than 5 lives starts the refill clock, and the clock is saved with them
        assertTrue(game.lifeRefillStart > 0);
        assertEquals(game.lifeRefillStart, loaded.lifeRefillStart);
    }

    @Test
    public void loadingRaisesValuesBelowTheirFloors() {
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        // Keys differ from field names; each value is under its floor: 0 lives load as 1, 10
        // seconds as 90, 100 gold as 500.
        prefs.putInteger("numLives", 0);
        prefs.putInteger("minSecondsTofullscreen", 10);
        prefs.putInteger("goldsForAds", 100);
        prefs.flush();

        GameState game = new GameState(null);
        game.loadSettings();
        assertEquals(1, game.lives);
        assertEquals(90, game.minSecondsToFullscreen);
        assertEquals(500, game.adGoldReward);
    }

    @Test
    public void theFirstInterstitialWaitsTheStartDelayInSeconds() {
        GameState game = new GameState(null);
        game.loadSettings();
        // Seconds times 1000L is a long product; the wait must lie in (59000, 60000] ms, which
        // leaves up to a second between load and this line.
        long wait = game.lastFullscreenTime + game.minSecondsToFullscreen * 1000L - System.currentTimeMillis();
        assertTrue("waits " + wait + " ms", wait > 59000 && wait <= 60000);
    }
}
