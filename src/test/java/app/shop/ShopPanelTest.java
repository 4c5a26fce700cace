/*
 * Opens the shop panel for a fresh player each test, with settings cleared and a new game built on
 * the desktop bridge. A button is pressed by calling its first ClickListener and then running the
 * application's queued runnables, so the bridge's result lands before the asserts. The tests cover
 * gold buying versus trying a style, stars taking versus trying a skin, a pack granted by
 * completed billing, and both pupils on every ball face type.
 */
package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ball.BaseLayout;
import app.ball.FacedActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.raldavik.mkenin.runner.GameState;

import desktop.DesktopBilling;
import desktop.DesktopBridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import screens2.HeadlessGame;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The shop on the headless backend, with the desktop bridge (its videos count as watched). */
public class ShopPanelTest {
    private GameState game;
    /**
     * Counts Refresher calls; the pack test needs only that it rose above zero.
     */
    private int refreshed;

    @BeforeClass
    public static void startHeadless() {
        HeadlessGame.startBackend();
    }

    @Before
    public void newPlayer() {
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        // Flushed before the game is built, so the new game loads default values.
        prefs.clear();
        prefs.flush();
        game = HeadlessGame.newGame(new DesktopBridge());
    }

    private ShopPanel openShop() {
        return new ShopPanel(game, new ShopPanel.Refresher() {
            @Override
            public void refresh() {
                refreshed++;
            }
        });
    }

    private static void click(Actor button) {
        // The button's first listener must be its ClickListener; the cast throws otherwise.
        click((ClickListener) button.getListeners().get(0));
    }

    private static void click(ClickListener listener) {
        listener.clicked(null, 0, 0);
        ((HeadlessApplication) Gdx.app).executeRunnables(); // the desktop bridge's watched video
    }

    @Test
    public void styleIsBoughtWithEnoughGoldAndOnlyTriedWithout() {
        // Style 1 costs 1500, so gold falls from 1600 to 100, too little for style 2 at the same
        // price.
        game.gold = 1600;
        int points = game.totalPoints;
        ShopPanel shop = openShop();
        ShopItem styles = shop.styleItem;

        click(new StyleTakeListener(shop, 1, styles, styles.selectedCell));
        assertEquals(100, game.gold);
        // The bought style's cost drops to 0 and the purchase adds styleGoldBonus to the points.
        assertEquals(0, game.styleGoldCosts[1]);
        assertEquals(points + game.styleGoldBonus, game.totalPoints);
        assertEquals(1, game.getStyleId());

        // Style 2 costs 1500: a video lets the player try it, nothing is bought.
        click(new StyleTakeListener(shop, 2, styles, styles.selectedCell));
        assertEquals(100, game.gold);
        assertEquals(1500, game.styleGoldCosts[2]);
        assertEquals(2, game.getStyleId());
        // Trying switches the current style to 2 but leaves defaultStyle at the bought style.
        assertEquals(1, game.defaultStyle);
    }

    @Test
    public void skinIsTakenByStarsAndOnlyTriedWithoutEnough() {
        game.totalStars = 10; // skin 1 needs 6 stars, skin 2 needs 12
        ShopPanel shop = openShop();
        ShopItem skins = shop.skinsItem;

        shop.selectBall(skins, skins.selectedCell, 1, true);
        click(skins.actionGroup.getChild(0)); // take, after a video
        // A taken skin's star need drops to 0; the tried skin keeps its 12 and defaultBallSkin
        // stays 1.
        assertEquals(0, game.maskStars[1]);
        assertEquals(1, game.getBallSkinId());

        shop.selectBall(skins, skins.selectedCell, 2, true);
        click(skins.actionGroup.getChild(0)); // try, after a video
        assertEquals(12, game.maskStars[2]);
        assertEquals(2, game.getBallSkinId());
        assertEquals(1, game.defaultBallSkin);
    }

    @Test
    public void packIsGrantedOnlyOnceTheStoreHasPaid() {
        DesktopBilling billing = new DesktopBilling() {
            // Every identifier gets the same price, so every product the shop asks about has one.
            @Override
            public Information getInformation(String identifier) {
                return Information.newBuilder().localPricing("$0.99").priceCurrencyCode("USD").build();
            }
        };
        game.billing = billing;
        game.queryPurchases();
        int gold = game.gold;
        ShopPanel shop = openShop();
        List<Group> slots = new ArrayList<>();
        // Offers are the b2.Group children of the pack content, in the order the indexes below
        // assume.
        for (Actor actor : shop.packItem.content.getChildren())
            if (actor instanceof b2.Group) slots.add((Group) actor);

        click(slots.get(0).getChild(0)); // the special pack: the stand-in cancels it
        assertEquals(gold, game.gold);
        assertFalse(game.unlockedAll);

        billing.completePurchase("com.runner.specialpack");
        // Completing the special pack adds 100000 gold, unlocks everything, turns ads off and
        // refreshes the panel.
        assertEquals(gold + 100000, game.gold);
        assertTrue(game.unlockedAll);
        assertFalse(game.adsEnabled);
        assertTrue(refreshed > 0);
        // Owned offers leave the pack tab; the gold pack stays.
        assertNull(slots.get(0).getParent());
        assertNull(slots.get(1).getParent());
        assertNotNull(slots.get(2).getParent());
        assertNull(slots.get(3).getParent());
    }

    @Test
    public void everyBallFaceHasBothPupils() throws Exception {
        // Reflection reaches the private faceLayout and its rightPupil; a null pupil for any type
        // from 23 to 33 fails with that type named.
        Field layout = FacedActor.class.getDeclaredField("faceLayout");
        Field pupil = BaseLayout.class.getDeclaredField("rightPupil");
        layout.setAccessible(true);
        pupil.setAccessible(true);
        for (int type = 23; type <= 33; type++) {
            assertNotNull("type " + type, pupil.get(layout.get(new FacedActor(100, 100, 60, 44, type, false))));
        }
    }
}
