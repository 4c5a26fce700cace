/*
 * Wraps a byte stream holding a short text block in XorInputStream and checks that reading it all
 * yields exactly the wrapped bytes, with a further read returning -1 at the end.
 */
package app.crypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.Test;

public class XorInputStreamTest {
    @Test
    public void readsTheWrappedBytesThroughTheKeyThenEnds() throws IOException {
        byte[] content = "@playStr\n&1\nPlay\n".getBytes("UTF-8");
        XorInputStream in = new XorInputStream(new ByteArrayInputStream(content));
        byte[] read = in.readAllBytes();
        assertArrayEquals(content, read);
        assertEquals(-1, in.read());
    }
}
