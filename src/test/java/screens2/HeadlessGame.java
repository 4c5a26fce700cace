/*
 * Sets up one libGDX headless application and one shared GameState for the screen tests, with
 * helpers to build further games, read the top screen of a SceneManager and fire click listeners.
 * startBackend() must run before any game is created, because creating a game and loading its
 * assets goes through Gdx.gl and Gdx.graphics; start() calls it first. Both methods return early
 * when already done, so every test class in the JVM shares one backend and one game, whose field
 * values carry over from test to test.
 */
package screens2;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Stack;
import java.nio.IntBuffer;

import app.promo.SceneManager;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.raldavik.mkenin.runner.GameState;
import com.raldavik.mkenin.runner.PlatformBridge;

/**
 * The headless backend for the tests, started once: a 480x853 screen and a GL that creates and
 * compiles every shader and otherwise answers zero. start() also starts the game once, with a
 * bridge whose rewarded ads are ready and watched at once.
 */
public final class HeadlessGame {
    /**
     * Stays set for the life of the JVM, so a test that changes its fields must reset whatever the
     * others rely on.
     */
    private static GameState game;

    public static void startBackend() {
        // A set Gdx.app means the backend already exists, so it is built only once per JVM.
        if (Gdx.app != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate keeps the headless loop from calling render, so screens advance only
        // when tests call update themselves.
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // Replaced after the application starts so layout code always sees a fixed 480x853 screen.
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 480;
            }

            @Override
            public int getHeight() {
                return 853;
            }
        };
        // Every GL20 call goes to this handler, so no native GL is needed.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
            if (method.getName().startsWith("glGetShaderiv") || method.getName().startsWith("glGetProgramiv")) {
                int what = (Integer) args[1];
                // Writing 1 into the queried status makes every shader compile and every program
                // link report success; a 0 there would make shader setup fail.
                if (what == GL20.GL_COMPILE_STATUS || what == GL20.GL_LINK_STATUS) ((IntBuffer) args[2]).put(0, 1);
            }
            // glCreate calls answer handle 1 so created objects look valid, since 0 is the GL
            // failure handle; all other calls return zero() for their type.
            return method.getName().startsWith("glCreate") ? 1 : zero(method.getReturnType());
        });
    }

    static GameState start() {
        if (game != null) return game;
        startBackend();
        // Ads always report ready and the language is English; a rewarded ad pays its listener at
        // once with amount 1, so any flow waiting on a video finishes within the same call.
        PlatformBridge bridge = (PlatformBridge) Proxy.newProxyInstance(PlatformBridge.class.getClassLoader(), new Class<?>[] {PlatformBridge.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "isReady": return true;
                case "getLanguage": return "en";
                case "showRewardAd":
                    if (args[0] != null) ((PlatformBridge.RewardListener) args[0]).onRewarded("video", 1);
                    return null;
                default: return zero(method.getReturnType());
            }
        });
        game = newGame(bridge);
        return game;
    }

    /** A new game on the given bridge, created and with its queued assets loaded. */
    public static GameState newGame(PlatformBridge bridge) {
        GameState game = new GameState(bridge);
        game.create();
        // assets is static, so this flush loads into the store every game shares.
        GameState.assets.flush();
        return game;
    }

    /** The screen on top of the scene manager's stack. */
    static Object top(SceneManager scenes) throws Exception {
        // The private scenes stack is read by reflection; peek throws EmptyStackException when
        // nothing has been pushed.
        Field field = SceneManager.class.getDeclaredField("scenes");
        field.setAccessible(true);
        return ((Stack<?>) field.get(scenes)).peek();
    }

    /**
     * Default return value for the proxies: boolean, int, float and String get their own values,
     * every other type gets null.
     */
    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == String.class) return "";
        return null;
    }

    /** Runs the click listeners of the actor, as a tap on it does. */
    static void click(Actor actor) {
        for (EventListener listener : actor.getListeners()) {
            // Only ClickListeners are called, with a blank event at 0,0, so the position and any
            // other listener on the actor play no part.
            if (listener instanceof ClickListener) ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
        }
    }
}
