/*
 * Keeps a stack of screens in which only the top one receives update, render, resize and back
 * events. Screens are built from integer ids and shown as they are created. When popped, a screen
 * is disposed and the one beneath is resumed. Any exception while building, updating or rendering
 * a screen is logged through the game state and ends the application. The constructor starts with
 * the screen for id 12351.
 */
package app.promo;

import java.util.Stack;

import screens2.BaseScreen;
import screens2.GameScreen;
import screens2.GiftScreen;
import screens2.LevelScreen;
import screens2.LevelSelectScreen;
import screens2.LotteryScreen;
import screens2.LuckySpinScreen;
import screens2.PlayScreen;
import screens2.ShopScreen;
import screens2.SplashScreen;

import com.raldavik.mkenin.runner.GameState;

import com.badlogic.gdx.Gdx;

public class SceneManager {
    private GameState game;
    private Stack<BaseScreen> scenes;

    public SceneManager(GameState game) {
        this.game = game;
        this.scenes = new Stack<>();
        pushScene(12351);
    }

    /**
     * Maps an id to its screen and calls show before the screen is pushed; each creation also
     * turns off the game's fastMode.
     */
    private BaseScreen createScene(int id) {
        BaseScreen scene = null;
        if (id == 32354) {
            scene = new PlayScreen(this);
        }
        if (id == 12351) {
            scene = new SplashScreen(this);
        }
        if (id == 22352) {
            scene = new GameScreen(this);
        }
        if (id == 52555) {
            scene = new LevelSelectScreen(this);
        }
        if (id == 95437) {
            scene = new ShopScreen(this);
        }
        if (id == 45792) {
            scene = new LuckySpinScreen(this);
        }
        if (id == 125792) {
            scene = new LevelScreen(this);
        }
        if (id == 527954) {
            scene = new GiftScreen(this);
        }
        if (id == 1642735) {
            scene = new LotteryScreen(this);
        }
        if (scene != null) {
            scene.show();
        }
        this.game.fastMode = false;
        return scene;
    }

    public GameState getGame() {
        return this.game;
    }

    /**
     * Forwards to the top screen's onBack; an empty stack does nothing.
     */
    public void pause() {
        if (!this.scenes.empty()) {
            BaseScreen screen = this.scenes.peek();
            screen.onBack();
        }
    }

    /**
     * The removed screen is disposed before the one beneath is given onResume.
     */
    public void popScene() {
        if (this.scenes != null && !this.scenes.empty()) {
            this.scenes.pop().dispose();
            if (!this.scenes.empty()) {
                this.scenes.peek().onResume();
            }
        }
    }

    /**
     * The current top screen receives no call when another is pushed over it.
     */
    public void pushScene(int id) {
        try {
            this.scenes.push(createScene(id));
        } catch (Exception e) {
            this.game.logError(e);
            Gdx.app.exit();
        }
    }

    public void render() {
        try {
            if (!this.scenes.empty()) {
                BaseScreen screen = this.scenes.peek();
                screen.render();
            }
        } catch (Exception e) {
            this.game.logError(e);
            Gdx.app.exit();
        }
    }

    /**
     * Unlike update and render, not wrapped, so an exception here reaches the caller.
     */
    public void resize(int width, int height) {
        if (!this.scenes.empty()) {
            BaseScreen screen = this.scenes.peek();
            screen.onResize(width, height);
        }
    }

    /**
     * The old screen is disposed and the one beneath resumed before the new screen is built. With
     * [A, B], switching to C calls A.onResume and then gives [A, C].
     */
    public void switchScene(int id) {
        popScene();
        pushScene(id);
    }

    public void update(float delta) {
        try {
            if (!this.scenes.empty()) {
                BaseScreen screen = this.scenes.peek();
                screen.update(delta);
            }
        } catch (Exception e) {
            this.game.logError(e);
            Gdx.app.exit();
        }
    }
}
