package com.raldavik.mkenin.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.IOException;
import java.nio.file.Files;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;
import screens.LevelDialog;

public class DailyCalendarTest {
    @BeforeClass
    public static void startHeadless() throws IOException {
        if (Gdx.app != null) return;
        System.setProperty("user.home", Files.createTempDirectory("runner-prefs").toString());
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {}, config);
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
        assertEquals(100, LevelDialog.claim(game));
        assertEquals(0, LevelDialog.claim(game));
        assertEquals(gold + 100, game.gold);

        game = nextDay(game);
        assertEquals(1, game.daysPlayed);
        game = nextDay(game);
        assertEquals("a day not taken stays", 1, game.daysPlayed);
        assertEquals(200, LevelDialog.claim(game));

        for (int day = 2; day < LevelDialog.DAYS; day++) {
            game = nextDay(game);
            assertEquals((day + 1) * 100, LevelDialog.claim(game));
        }
        game = nextDay(game);
        assertFalse("seven days in all", LevelDialog.canClaim(game));
        assertEquals(6, Gdx.app.getPreferences("settingsBall").getInteger("lastDayClaim"));
    }
}
