/*
 * Shows a cross-promotion window for one registered store link that the player has not yet
 * clicked, and remembers which links were clicked across runs. The constructor loads each promo
 * texture and link, then reads the clicked flags from the promoPref preferences. showPromo picks a
 * random unclicked index and adds a PromoWindow to the stage. The window's click listener marks
 * that index clicked, saves the state and opens the link. The image name promoImageN ties the
 * texture, the link map and the clicked array together by index.
 */
package app.promo;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import com.badlogic.gdx.scenes.scene2d.Stage;

import com.raldavik.mkenin.runner.GameState;

import java.util.HashMap;
import java.util.Random;

import screens.PromoWindow;

public class CrossPromo {
    private int promoCount = 2;
    private int lastShown = -1;
    /**
     * Indexed like the image names; only the first promoCount registered promos can ever be
     * picked.
     */
    private boolean[] clicked = new boolean[promoCount];
    private HashMap<String, String> promoLinks = new HashMap<>();

    private GameState runner;

    public CrossPromo(GameState runner) {
        this.runner = runner;
        setup();
    }

    private void addPromo(String ru, String en, String link) {
        // The name uses the map size before insertion, so the first call yields promoImage0 and
        // the second promoImage1, matching clicked indexes 0 and 1.
        String imgName = "promoImage" + promoLinks.size();
        // Language ids 0 and 4 load the ru path; every other id loads the en path.
        if (runner.getLanguageId() == 0 || runner.getLanguageId() == 4) {
            GameState.assets.getOrLoadTexture(ru, imgName);
        } else {
            GameState.assets.getOrLoadTexture(en, imgName);
        }
        promoLinks.put(imgName, link);
    }

    private int countAvailable() {
        int res = 0;
        for (int i = 0; i < promoCount; i++) {
            if (!clicked[i]) {
                res++;
            }
        }
        return res;
    }

    private int pickRandom() {
        int count = countAvailable();
        if (count > 0) {
            Random rnd = new Random();
            // Selects the rx-th unclicked slot: with clicked = {true, false}, count is 1 and rx is
            // 0, slot 0 is skipped and slot 1 drives rx to -1, so 1 is returned.
            int rx = rnd.nextInt(count);
            for (int i = 0; i < promoCount; i++) {
                if (!clicked[i]) {
                    rx--;
                    if (rx < 0) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    private void setup() {
        registerPromos();
        loadState();
    }

    private void registerPromos() {
        GameState.assets.getOrLoadTexture("crosspromo/promoCloseButton.png", "promoclose");
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            addPromo("crosspromo/PromoRunner2RusIos.jpg", "crosspromo/PromoRunner2EngIos.jpg", "https://apps.apple.com/app/idYOUR_APP_ID_2");
            addPromo("crosspromo/PromoRunner3RusIos.jpg", "crosspromo/PromoRunner3EngIos.jpg", "https://apps.apple.com/app/idYOUR_APP_ID_3");
        } else {
            addPromo("crosspromo/PromoRunner2Rus.jpg", "crosspromo/PromoRunner2Eng.jpg", "https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME_2");
            addPromo("crosspromo/PromoRunner3Rus.jpg", "crosspromo/PromoRunner3Eng.jpg", "https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME_3");
        }
    }

    private void loadState() {
        Preferences settings = Gdx.app.getPreferences("promoPref");
        lastShown = settings.getInteger("_lastShowPromo", -1);
        for (int i = 0; i < promoCount; i++) {
            clicked[i] = settings.getBoolean("promoClicked" + i, false);
        }
    }

    private void saveState() {
        Preferences settings = Gdx.app.getPreferences("promoPref");
        settings.putInteger("_lastShowPromo", lastShown);
        for (int i = 0; i < promoCount; i++) {
            settings.putBoolean("promoClicked" + i, clicked[i]);
        }
        // Preferences are written to storage only on flush, so without it the clicked flags could
        // be lost on exit.
        settings.flush();
    }

    public boolean showPromo(Stage stage) {
        final int index = pickRandom();

        if (index >= 0) {
            final String imgName = "promoImage" + index;
            runner.logEvent("runnerball2", "show_promo", "show_promo");
            runner.logEvent("runnerball2", "show_promo_" + imgName, "show_promo_" + imgName);
            PromoWindow promoScreen = new PromoWindow(runner, imgName, new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    runner.hideBanner();
                    // Once this flag is saved, pickRandom never returns this index again; when
                    // every promo is clicked, showPromo returns false and adds nothing.
                    clicked[index] = true;
                    saveState();
                    runner.logEvent("runnerball2", "show_promo_click", "show_promo_click");
                    runner.logEvent("runnerball2", "show_promo_click_" + imgName, "show_promo_click_" + imgName);

                    Gdx.net.openURI(promoLinks.get(imgName));
                }
            });
            stage.addActor(promoScreen);

            runner.crossPromoStart = 2;
            runner.saveAllSettings();

            return true;
        } else {
            return false;
        }
    }
}
