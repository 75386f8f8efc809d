/*
 * Turns byte arrays into uppercase hex text.
 */
package com.cydalin.common.network;

public class HttpsUtil {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Two hex digits per byte, high nibble first. */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift handles negative bytes, so -1 (0xFF) gives "FF".
            sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
        }
        return sb.toString();
    }
}
