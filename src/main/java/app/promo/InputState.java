package app.promo;

import com.badlogic.gdx.math.Vector2;

/**
 * Touch positions and input flags for four pointers; the snapshot keeps the flags
 * as they were at the last saveSnapshot() call.
 */
public class InputState {
    static Vector2[] positions = new Vector2[4];
    /**
     * Indexed as [pointer 0..3][flag 0..5]; any other index throws ArrayIndexOutOfBoundsException.
     */
    static public boolean[][] held = new boolean[4][6];
    public static boolean[][] snapshot = new boolean[4][6];

    static {
        positions[0] = new Vector2();
        positions[1] = new Vector2();
        positions[2] = new Vector2();
        positions[3] = new Vector2();
    }

    public static int count() {
        return positions.length;
    }

    public static Vector2 getPosition(int pointer) {
        return positions[pointer];
    }

    public static boolean isAnyHeld(int flag) {
        // True only when at least one pointer set the flag after the last saveSnapshot().
        return isNewlyHeld(0, flag) || isNewlyHeld(1, flag) || isNewlyHeld(2, flag) || isNewlyHeld(3, flag);
    }

    public static boolean isNewlyHeld(int pointer, int flag) {
        // Stays true from the change until the next saveSnapshot(), so a press reports once per
        // snapshot.
        return held[pointer][flag] && !snapshot[pointer][flag];
    }

    public static void setHeld(int pointer, int flag, boolean value) {
        held[pointer][flag] = value;
    }

    public static void setColumn(int flag, boolean isHeld) {
        setHeld(0, flag, isHeld);
        setHeld(1, flag, isHeld);
        setHeld(2, flag, isHeld);
        setHeld(3, flag, isHeld);
    }

    /**
     * Sets the flag of a key on all four pointers, as GameInputHandler maps the key codes. Other
     * codes change nothing.
     */
    public static void setCatchKey(int keycode, boolean isHeld) {
        GameInputHandler keys = new GameInputHandler(null);
        if (isHeld) keys.keyDown(keycode);
        else keys.keyUp(keycode);
    }

    public static void setPosition(int pointer, float x, float y) {
        // Writes into the stored object instead of replacing it, so references from getPosition
        // see the new values.
        Vector2 stored = positions[pointer];
        stored.x = x;
        stored.y = y;
    }

    public static void saveSnapshot() {
        // Copies all six flags of each pointer.
        System.arraycopy(held[0], 0, snapshot[0], 0, 6);
        System.arraycopy(held[1], 0, snapshot[1], 0, 6);
        System.arraycopy(held[2], 0, snapshot[2], 0, 6);
        System.arraycopy(held[3], 0, snapshot[3], 0, 6);
    }
}
