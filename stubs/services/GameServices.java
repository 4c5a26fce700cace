package services;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

/** libGDX's Gdx under an invented name: the static fields are the real ones, input aside. */
public class GameServices extends com.badlogic.gdx.Gdx {
    /** Gdx.input, with the members the code calls on it */
    public static final InputRef input = new InputRef();

    public static final class InputRef {
        /** The processor gets the input, as each screen's stage does (setInputProcessor) */
        public void addProcessor(InputProcessor processor) { com.badlogic.gdx.Gdx.input.setInputProcessor(processor); }

        public void setCatchBackKey(boolean catchBack) { com.badlogic.gdx.Gdx.input.setCatchKey(Input.Keys.BACK, catchBack); }
    }
}
