/*
 * Decodes a wrapped InputStream byte by byte through XorCipher. It keeps a running position so
 * each byte is paired with the matching key entry. skip advances that position too, while the
 * remaining methods pass straight through to the wrapped stream.
 */
package app.crypt;

import java.io.IOException;
import java.io.InputStream;

public final class XorInputStream extends InputStream {
    /**
     * Counts the bytes read or skipped so far; it selects the key entry for the next byte.
     */
    private long position;
    private InputStream stream;

    XorInputStream(InputStream inputStream) {
        this.stream = inputStream;
    }

    public int available() throws IOException {
        return this.stream.available();
    }

    public void close() throws IOException {
        this.stream.close();
    }

    public boolean equals(Object obj) {
        return this.stream.equals(obj);
    }

    public int hashCode() {
        return this.stream.hashCode();
    }

    public synchronized void mark(int readLimit) {
        this.stream.mark(readLimit);
    }

    public boolean markSupported() {
        return this.stream.markSupported();
    }

    /**
     * InputStream's array read methods call this method by default, so bulk reads are decoded as
     * well.
     */
    public int read() throws IOException {
        int read = this.stream.read();
        if (read != -1) {
            // Each byte is decoded with the key byte for its position in the stream
            read = XorCipher.xor(read, this.position);
            this.position++;
        }
        return read;
    }

    public synchronized void reset() throws IOException {
        this.stream.reset();
    }

    public long skip(long count) throws IOException {
        long skip = this.stream.skip(count);
        // Adds the count actually skipped, which may be smaller than requested, so the position
        // stays in step with the wrapped stream.
        this.position += skip;
        return skip;
    }

    public String toString() {
        return this.stream.toString();
    }
}
