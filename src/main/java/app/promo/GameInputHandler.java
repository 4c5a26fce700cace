package app.promo;

import com.badlogic.gdx.InputAdapter;

import m1.j_2;

import u1.n_2;

public class GameInputHandler extends InputAdapter {
    /* used for out coordinates projection */ j_2 camera;

    public GameInputHandler(j_2 cam) {
        camera = cam;
    }

    // Touch pressed: stores the projected position and sets flag 4 for the pointer.
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        n_2 coords = new n_2(x, y, 0);
        coords = camera.b(coords);
        // InputState has four pointer slots, so further pointers are ignored but the event is
        // still consumed.
        if (pointer < 4) {
            InputState.setPosition(pointer, coords.b, coords.c);
            InputState.setHeld(pointer, 4, true);
        }
        return true;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    // Touch released: stores the projected position and clears flag 4 for the pointer.
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        n_2 coords = new n_2(x, y, 0);
        coords = camera.b(coords);
        if (pointer < 4) {
            InputState.setPosition(pointer, coords.b, coords.c);
            InputState.setHeld(pointer, 4, false);
        }
        return true;
    }

    // Key released: clears the flag mapped to the key code.
    @Override
    public boolean keyUp(int keycode) {
        // Each key clears one flag on all four pointers. These codes must match those in keyDown, or a
        // flag stays set after release.
        if (keycode == 4) {
            InputState.setColumn(3, false);
        }
        if (keycode == 54) {
            InputState.setColumn(0, false);
        }
        if (keycode == 21) {
            InputState.setColumn(1, false);
        }
        if (keycode == 22) {
            InputState.setColumn(2, false);
        }
        if (keycode == 52) {
            InputState.setColumn(5, false);
        }
        // Returning false lets other input processors see the key as well.
        return false;
    }

    // Key pressed: sets the flag mapped to the key code.
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == 4) {
            InputState.setColumn(3, true);
        }
        if (keycode == 54) {
            InputState.setColumn(0, true);
        }
        if (keycode == 21) {
            InputState.setColumn(1, true);
        }
        if (keycode == 22) {
            InputState.setColumn(2, true);
        }
        if (keycode == 52) {
            InputState.setColumn(5, true);
        }
        return false;
    }
}
