/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 lowercase hex characters.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Md5 算法的核心类
 *
 */
public class Md5Util {

    public static String md5Hex(String sourceStr) {
        byte[] bSrc = toUtf8Bytes(sourceStr);
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            // If MD5 is unavailable, the result is an empty string rather than an exception.
            return "";
        }
        byte[] byteDigest = md5.digest(bSrc);
        StringBuffer sbuffer = new StringBuffer();
        for (int i = 0; i < byteDigest.length; i++) {
            // Masking to 0..255 and padding values below 16 keeps two characters per byte, so 0x0a
            // becomes "0a" rather than "a".
            int c = byteDigest[i] & 0xff;
            if (c < 16) {
                sbuffer.append("0");
            }
            sbuffer.append(Integer.toHexString(c));
        }
        return sbuffer.toString();
    }

    public static byte[] toUtf8Bytes(String inputStr) {
        byte[] utf8Bytes = new byte[0];
        try {
            utf8Bytes = inputStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            throw new RuntimeException(
                    "签名过程中出现错误,指定的编码集不对,您目前指定的编码集是:" + "UTF-8");
        }
        return utf8Bytes;
    }
}
