/*
 * Exercises the hub and the other menu screens on the shared headless game: label centering, the
 * daily calendar reward, the hub after a win, the path from the menu to level select and back, the
 * settings dialog, the rate popup and the lottery chests. Private fields of the screens are read
 * through field(), and most buttons are found by their place among a stage's or dialog's children,
 * so these tests depend on the order in which the screens add their actors. Each test starts with
 * the outcome reset to NONE, and tests that change shared settings put them back at the end.
 */
package screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.promo.InputState;
import app.promo.SceneManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.raldavik.mkenin.runner.GameState;
import desktop.DesktopBridge;
import org.junit.Before;
import org.junit.Test;
import panels.LotteryPanel;
import screens.RatePopup;
import screens.SettingsDialog;
import screens.HubCalendarDialog;
import screens.ActorLabel;

public class MenuScreensTest {
    private GameState game;

    @Before
    public void start() {
        game = HeadlessGame.start();
        // The shared game keeps the last outcome, so a WIN left by an earlier test would change
        // what the hub shows.
        game.status = GameState.Outcome.NONE;
    }

    /**
     * The field must be declared on the given class itself; getDeclaredField does not search
     * superclasses.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void aCenteredLabelIsCenteredByItsHeightWhateverItsLength() {
        ActorLabel shortLabel = new ActorLabel(GameState.arialBlackFont, "OK");
        ActorLabel longLabel = new ActorLabel(GameState.arialBlackFont, "A much longer line of text");
        // Both labels are placed at the same point with alignment 1; their y must match to 0.01,
        // so the vertical placement may depend only on the font, not on how long the text is.
        shortLabel.setAlignedPosition(100, 400, 1);
        longLabel.setAlignedPosition(100, 400, 1);
        assertEquals(shortLabel.getY(), longLabel.getY(), 0.01f);
    }

    @Test
    public void theHubCalendarGivesTodaysReward() throws Exception {
        // Day 3 with day 2 claimed leaves today's reward unclaimed; taking it must pay 400 gold
        // and record day 3.
        game.daysPlayed = 3;
        game.lastDayClaimed = 2;
        LevelScreen hub = new LevelScreen(new SceneManager(game));
        hub.show();
        int gold = game.gold;
        HeadlessGame.click((Actor) field(hub, LevelScreen.class, "calendarButton"));
        Stage stage = (Stage) field(hub, LevelScreen.class, "stage");
        HubCalendarDialog calendar = null;
        // The last HubCalendarDialog on the stage is taken, and within it the last child that has
        // any listener is the take button.
        for (Actor actor : stage.getActors()) if (actor instanceof HubCalendarDialog) calendar = (HubCalendarDialog) actor;
        Actor take = null;
        for (Actor actor : calendar.getChildren()) if (actor.getListeners().size > 0) take = actor;
        HeadlessGame.click(take);
        assertEquals(gold + 400, game.gold);
        assertEquals(3, game.lastDayClaimed);
        assertNull("the calendar closes", calendar.getStage());
    }

    @Test
    public void aLevelWonWithoutCoinsStillLeadsOn() throws Exception {
        game.status = GameState.Outcome.WIN;
        // Skin 0 is not the coins skin (10, as in hubAfterAWinPastLevel9), so the hub must build
        // playLabel without counting coins.
        game.selectedSkin = 0;
        LevelScreen hub = new LevelScreen(new SceneManager(game));
        hub.show();
        assertNotNull(field(hub, LevelScreen.class, "playLabel"));
    }

    @Test
    public void playOpensTheLevelSelectAndItsBackButtonReturns() throws Exception {
        // Lives and first-run screens are switched off so play leads straight to level select;
        // livesEnabled is set back at the end.
        game.livesEnabled = false;
        game.firstRun = false;
        game.firstShowSkins = false;
        SceneManager scenes = new SceneManager(game);
        scenes.switchScene(22352);
        GameScreen menu = (GameScreen) HeadlessGame.top(scenes);
        scenes.update(0.1f);
        Field start = GameScreen.class.getDeclaredField("startRequested");
        start.setAccessible(true);
        // The private startRequested flag is set in place of a press on play; the next update
        // pushes the level select screen.
        start.set(menu, true);
        scenes.update(0.1f);
        LevelSelectScreen select = (LevelSelectScreen) HeadlessGame.top(scenes);

        // One update lets the level select finish appearing before its back button is pressed,
        // with the same press, update and release as LevelSelectScreenTest's taps.
        scenes.update(0.1f);
        InputState.setPosition(0, select.backButton.getX() + 1, select.backButton.getY() + 1);
        InputState.setHeld(0, 4, true);
        scenes.update(0.1f);
        InputState.saveSnapshot();
        InputState.setHeld(0, 4, false);
        InputState.saveSnapshot();
        // Back must pop the level select and leave the same menu instance on top.
        assertEquals(menu, HeadlessGame.top(scenes));
        game.livesEnabled = true;
    }

    @Test
    public void theSettingsSwitchSoundAndMusicAndTheFlagRelabelsTheHubAndIsSaved() throws Exception {
        game.setLanguage(1); // English
        boolean sound = GameState.soundOn, music = game.musicOn;
        LevelScreen hub = new LevelScreen(new SceneManager(game));
        hub.show();
        Array<Actor> actors = ((Stage) field(hub, LevelScreen.class, "stage")).getActors();
        // the settings button is added right after the sign-in button
        HeadlessGame.click(actors.get(actors.indexOf((Actor) field(hub, LevelScreen.class, "signInButton"), true) + 1));
        SettingsDialog settings = (SettingsDialog) field(hub, LevelScreen.class, "settingsMenu");
        assertTrue("the settings button opens them", settings.isVisible());
        // Each toggle must change the game at once, while the saved values are only checked after
        // the dialog is closed.
        HeadlessGame.click(settings.getChild(3)); // sound
        HeadlessGame.click(settings.getChild(5)); // music
        HeadlessGame.click(settings.getChild(7)); // the flag
        assertEquals(!sound, GameState.soundOn);
        assertEquals(!music, game.musicOn);
        assertEquals("Spanish", 2, game.getLanguageId());
        // text() rebuilds the caption from its glyphs, so the Spanish caption shows that the hub
        // relabels itself without being rebuilt.
        assertEquals("Jugar", text(hub.playLabel));

        HeadlessGame.click(settings.getChild(2)); // close
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        assertEquals(2, prefs.getInteger("languageNew"));
        assertEquals(!sound, prefs.getBoolean("sound"));
        assertEquals(!music, prefs.getBoolean("music"));
        assertFalse(settings.isVisible());
        // Sound, music and language are put back and saved, since the game and the preferences are
        // shared with other tests.
        GameState.soundOn = sound;
        game.musicOn = music;
        game.setLanguage(1);
        game.saveAllSettings();
    }

    @Test
    public void aStarAndOkSendTheRatingOnceAndItIsNotOfferedAgain() throws Exception {
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        prefs.putBoolean("rateShowed", false); // a player not asked yet
        List<String> sent = new ArrayList<>();
        // A separate game whose bridge records only the sendRate events, so the test can count how
        // often a rating is sent.
        GameState player = HeadlessGame.newGame(new DesktopBridge() {
            @Override
            public void logEvent(String key, String category, String action) {
                if (category.startsWith("sendRate")) sent.add(category);
            }
        });
        // The popup must be the last actor added to the hub's stage.
        Group rate = (Group) hubAfterAWinPastLevel9(player).getActors().peek();
        assertTrue(rate instanceof RatePopup);
        HeadlessGame.click(rate.getChild(6)); // the third star
        HeadlessGame.click(rate.getChild(9)); // OK
        // Exactly one event must be sent, carrying the chosen star count.
        assertEquals(Arrays.asList("sendRate - 3"), sent);
        assertNull("the popup closes", rate.getStage());
        assertTrue(prefs.getBoolean("rateShowed"));
        // A second win past level 9 must not add the popup again now that rateShowed is set.
        assertFalse("not offered again", hubAfterAWinPastLevel9(player).getActors().peek() instanceof RatePopup);
    }

    @Test
    public void theFirstLotteryChestPaysItsPrizeAndTheOthersStayShut() throws Exception {
        SceneManager scenes = new SceneManager(game);
        scenes.switchScene(1642735);
        Stage stage = (Stage) field(HeadlessGame.top(scenes), LotteryScreen.class, "stage");
        // The lottery panel is the last actor on the lottery screen's stage; its first three
        // children are the chests.
        LotteryPanel lottery = (LotteryPanel) stage.getActors().peek();
        int gold = game.gold;
        HeadlessGame.click(lottery.getChild(1));
        // The first chest opened pays 100, 300 or 1000 gold and saves it at once; clicks on the
        // other two afterwards must pay nothing.
        assertTrue("a chest's prize", Arrays.asList(100, 300, 1000).contains(game.gold - gold));
        assertEquals(game.gold, Gdx.app.getPreferences("settingsBall").getInteger("gold"));
        int won = game.gold;
        HeadlessGame.click(lottery.getChild(0));
        HeadlessGame.click(lottery.getChild(2));
        assertEquals("the other chests stay shut", won, game.gold);
    }

    /** The hub's stage once the coins of a won level past the ninth are counted. */
    private static Stage hubAfterAWinPastLevel9(GameState game) throws Exception {
        game.status = GameState.Outcome.WIN;
        game.selectedSkin = 10; // coins
        game.maxWinLevel = 9;
        game.unlockedLevels = 0;
        game.lastDayConnected = game.todayOfYear; // the calendar was seen today
        LevelScreen hub = new LevelScreen(new SceneManager(game));
        hub.show();
        // Fifty updates of 0.1 seconds, five simulated seconds, let the hub finish counting the
        // coins before its stage is read.
        for (int i = 0; i < 50; i++) hub.update(0.1f);
        return (Stage) field(hub, LevelScreen.class, "stage");
    }

    /** The text a label shows. */
    private static String text(ActorLabel label) throws Exception {
        // Only the first run of the first layout is read, so only the label's first line comes
        // back, one char per glyph id.
        BitmapFontCache cache = (BitmapFontCache) field(label, ActorLabel.class, "label");
        StringBuilder text = new StringBuilder();
        for (BitmapFont.Glyph glyph : cache.getLayouts().first().runs.first().glyphs) text.append((char) glyph.id);
        return text.toString();
    }
}
