/*
 * Converts between hex text and bytes, with two uppercase digits per byte.
 */
package app.util;

public class HexUtils {

    public static byte[] hexToBytes(String hex) {
        // With an odd length the last digit is ignored; a pair that is not hex throws
        // NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    public static String bytesToHex(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            // Masked to 0 to 255 first, so -1 prints as "FF".
            builder.append(String.format("%02X", b & 0xff));
        }
        return builder.toString();
    }
}
