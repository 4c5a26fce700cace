/*
 * Walks the daily reward calendar through a week of claims. nextDay saves a last-seen day other
 * than today and loads a new GameState from the saved settings, which then records today; each
 * day's claim pays once, a skipped claim keeps the count, and day index d pays (d + 1) * 100.
 */
package com.raldavik.mkenin.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.badlogic.gdx.Gdx;
import screens2.HeadlessGame;
import org.junit.BeforeClass;
import org.junit.Test;
import screens.CalendarDialog;

public class DailyCalendarTest {
    @BeforeClass
    public static void startHeadless() {
        HeadlessGame.startBackend();
    }

    /** The game as it starts on another day than the last one seen. */
    private static GameState nextDay(GameState game) {
        game.lastDayConnected = game.todayOfYear + 1;
        game.saveDailyInfo();
        GameState started = new GameState(null);
        started.loadSettings();
        started.lastDayConnected = started.todayOfYear;
        started.saveDailyInfo();
        return started;
    }

    @Test
    public void eachDayIsTakenOnceAndTheNextComesOnlyAfterIt() {
        Gdx.app.getPreferences("settingsBall").clear();
        GameState game = new GameState(null);
        game.loadSettings();
        int gold = game.gold;
        // A new player claims day 0 for 100 gold; a second claim the same day pays 0 and adds
        // nothing.
        assertEquals(100, CalendarDialog.claim(game));
        assertEquals(0, CalendarDialog.claim(game));
        assertEquals(gold + 100, game.gold);

        game = nextDay(game);
        assertEquals(1, game.daysPlayed);
        game = nextDay(game);
        assertEquals("a day not taken stays", 1, game.daysPlayed);
        assertEquals(200, CalendarDialog.claim(game));

        for (int day = 2; day < CalendarDialog.DAYS; day++) {
            game = nextDay(game);
            assertEquals((day + 1) * 100, CalendarDialog.claim(game));
        }
        game = nextDay(game);
        assertFalse("seven days in all", CalendarDialog.canClaim(game));
        // Index 6 is the seventh and last day claimed.
        assertEquals(6, Gdx.app.getPreferences("settingsBall").getInteger("lastDayClaim"));
    }
}
