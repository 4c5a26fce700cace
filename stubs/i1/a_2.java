package i1;

import com.badlogic.gdx.audio.Music;

/** Stands for libGDX's Music: hands each call on to the real music. */
public final class a_2 {
    private final Music music;

    public a_2(Music music) { this.music = music; }

    /** setLooping */
    public void h(boolean looping) { music.setLooping(looping); }

    public void setVolume(float volume) { music.setVolume(volume); }

    public boolean isPlaying() { return music.isPlaying(); }

    public void play() { music.play(); }

    public void pause() { music.pause(); }

    public void stop() { music.stop(); }

    public void dispose() { music.dispose(); }
}
