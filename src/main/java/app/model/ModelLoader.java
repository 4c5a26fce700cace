/*
 * Drains an InputStream into memory in 4096-byte chunks and wraps the bytes in a Model tagged with
 * the loader's format, which defaults to 0. load closes the stream on every path, and any
 * IOException surfaces unchecked as UncheckedIOException.
 */
package app.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/** Reads an animation file into a Model; format 0 is the plain file. */
public class ModelLoader {
    private final InputStream in;
    private final int format;

    public ModelLoader(InputStream in) {
        this(in, 0);
    }

    public ModelLoader(InputStream in, int format) {
        this.in = in;
        this.format = format;
    }

    public Model load() {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) > 0) out.write(buffer, 0, n);
            return new Model(out.toByteArray(), format);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
