/*
 * Steps through an array of TextureRegion frames at a fixed frame duration. update adds elapsed
 * time and calls advance once per whole duration. advance moves the index forward or backward; at
 * the end it either wraps to startFrame or clamps and stops, counting a loop either way. Until
 * setFrames supplies frames, getCurrentFrame and previousFrame return null.
 */
package app.promo;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FrameAnimation {
    private TextureRegion[] frames;
    private boolean loop = true;
    private boolean playing = true;
    protected int startFrame = 0;
    private float frameDuration;
    protected boolean reverse = false;
    private int index;
    private int loopCount;
    private float time;

    // Steps one frame forward (or back when reversed) and handles the end of the sequence.
    private void advance() {
        this.time -= this.frameDuration;
        if (this.reverse) {
            this.index--;
        } else {
            this.index++;
        }
        // For 4 frames played forward, index 3 steps to 4, which equals the length. It then wraps
        // to startFrame when looping, or clamps to 3 and stops.
        if ((!this.reverse && this.index == this.frames.length) || (this.reverse && this.index <= 0)) {
            if (this.loop) {
                this.index = this.startFrame;
            } else if (this.reverse) {
                this.index = 0;
            } else {
                this.index = this.frames.length - 1;
            }
            this.loopCount++;
            if (!this.loop) {
                this.playing = false;
            }
        }
    }

    public TextureRegion getCurrentFrame() {
        TextureRegion[] frameArr = this.frames;
        if (frameArr != null) {
            return frameArr[this.index];
        }
        return null;
    }

    /**
     * Returns the current frame, except on the last one, where it returns the frame before it.
     * With 5 frames, index 4 gives frame 3 and index 2 gives frame 2.
     */
    public TextureRegion previousFrame(boolean reverse) {
        TextureRegion[] frameArr = this.frames;
        if (frameArr == null) {
            return null;
        }
        int index = this.index;
        if (index == frameArr.length - 1) {
            index--;
        }
        return frameArr[index];
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public void setFrames(TextureRegion[] frames, float frameDuration) {
        setFramesFrom(frames, frameDuration, false);
    }

    /**
     * Resets index, time and loop count. The reverse argument only picks the first index; the
     * reverse field and playing keep their values.
     */
    public void setFramesFrom(TextureRegion[] frames, float frameDuration, boolean reverse) {
        this.frames = frames;
        this.frameDuration = frameDuration;
        this.time = 0.0f;
        if (reverse) {
            this.index = frames.length - 1;
        } else {
            this.index = 0;
        }
        this.loopCount = 0;
    }

    /**
     * start is where a looping sequence resumes after reaching its end, so frames before it play
     * only on the first pass.
     */
    public void setLoop(boolean loop, int start) {
        this.loop = loop;
        this.startFrame = start;
    }

    public void rewind() {
        seek(-1, false);
    }

    /**
     * A negative index means the start for the chosen direction; any other index is used as given
     * and must be below frames.length. Playing resumes either way.
     */
    public void seek(int index, boolean reverse) {
        this.reverse = reverse;
        if (index < 0) {
            if (reverse) {
                this.index = this.frames.length - 1;
            } else {
                this.index = 0;
            }
        } else {
            this.index = index;
        }
        this.playing = true;
    }

    public void restart(boolean reverse) {
        seek(-1, reverse);
    }

    public void stop() {
        this.playing = false;
    }

    public int getLoopCount() {
        return this.loopCount;
    }

    /**
     * A zero or negative duration is skipped, since the loop below would otherwise never end. A
     * large delta advances several frames at once: delta 0.25 with duration 0.1 advances twice and
     * keeps 0.05.
     */
    public void update(float delta) {
        if (this.frameDuration <= 0.0f) {
            return;
        }
        if (this.playing) {
            this.time += delta;
            while (this.time >= this.frameDuration) {
                advance();
            }
        }
    }
}
