package i1;

import com.badlogic.gdx.audio.Sound;

/** Stands for libGDX's Sound: hands each call on to the real sound. */
public final class b_2 {
    private final Sound sound;

    public b_2(Sound sound) { this.sound = sound; }

    public long play() { return sound.play(); }

    /** play at a volume */
    public long l(float volume) { return sound.play(volume); }

    public void stop() { sound.stop(); }

    public void dispose() { sound.dispose(); }
}
