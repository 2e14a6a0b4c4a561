/*
 * XORs every byte together into one checksum byte and returns it as two uppercase hex digits. So
 * bytes 0x01 and 0x02 give "03", and empty input gives "00".
 */
package app.util;

/**
 * 校验码相关工具类
 *
 */
public class Checksum {

    public static String xorChecksumOfText(String hexText) {
        byte[] data = HexUtils.hexToBytes(hexText);
        return xorChecksum(data);
    }

    public static String xorChecksum(byte[] data) {
        byte[] checksum = new byte[1];

        for (byte b : data) {
            checksum[0] ^= b;
        }

        String xor = Integer.toHexString(checksum[0] & 0xff);
        if (xor.length() == 1) {
            xor = "0" + xor;
        }
        xor = xor.toUpperCase();

        return "" + xor;
    }
}
