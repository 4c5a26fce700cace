package e1;

import com.badlogic.gdx.Preferences;

/** Stands for libGDX's Preferences: hands each call on to the real preferences. */
public final class o_2 {
    private final Preferences prefs;

    public o_2(Preferences prefs) { this.prefs = prefs; }

    /** getInteger with a default */
    public int a(String key, int defValue) { return prefs.getInteger(key, defValue); }

    /** putInteger */
    public o_2 b(String key, int value) { prefs.putInteger(key, value); return this; }

    /** getInteger */
    public int c(String key) { return prefs.getInteger(key); }

    public o_2 putBoolean(String key, boolean value) { prefs.putBoolean(key, value); return this; }

    public o_2 putLong(String key, long value) { prefs.putLong(key, value); return this; }

    public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }

    public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }

    public boolean contains(String key) { return prefs.contains(key); }

    public void flush() { prefs.flush(); }
}
