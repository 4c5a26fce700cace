/*
 * Immutable pair of raw bytes and a format code. The array is stored as passed, so later writes to
 * it show through data.
 */
package app.model;

/**
 * An animation file as AssetLoader loads it. Nothing in the game queues an animation, so its
 * format is not known here: the model holds the file's bytes and the format they were read with.
 */
public class Model {
    public final byte[] data;
    public final int format;

    public Model(byte[] data, int format) {
        this.data = data;
        this.format = format;
    }
}
