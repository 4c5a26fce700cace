/*
 * Holds a repeating key and XORs a byte value with the key entry selected by the byte's stream
 * position modulo the key length.
 */
package app.crypt;

import java.util.Random;

public class XorCipher {
    private static final Random random = new Random();
    // Key bytes, repeated over the stream
    private static final int[] key = new int[]{0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * With eight entries, position 10 gives 10 % 8 = 2, so key[2] is used.
     */
    static int xor(int value, long position) {
        return value ^ key[(int) (position % key.length)];
    }
}
