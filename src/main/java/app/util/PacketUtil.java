/*
 * Builds outgoing frames of two kinds: Modbus frames with a CRC-16 appended, and hex text for the
 * battery's DD…77 register frames.
 */
package app.util;

/**
 * Modbus frames: the bytes of a hex string followed by their CRC-16 (poly 0xA001, init 0xFFFF, low byte first).
 */
public class PacketUtil {

    public static byte[] buildPacket(String hex) {
        byte[] data = HexUtils.hexToBytes(hex);
        // The copy carries two zero bytes at the end, which the CRC fills.
        byte[] packet = java.util.Arrays.copyOf(data, data.length + 2);
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                // The reflected, bitwise form: each byte is XORed into the low end and shifted out
                // one bit at a time.
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        packet[data.length] = (byte) crc;
        packet[data.length + 1] = (byte) (crc >> 8);
        return packet;
    }

    /**
     * A battery register frame as hex: DD, A5 (read) or 5A (write), register, length, data, the
     * checksum 0x10000 - (register + length + data), 77.
     */
    public static String registerFrame(int rw, int register, byte[] data) {
        int sum = register + data.length;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        // readFrame(0x03) sums to 3, so the check is 0xFFFD and the frame is "DDA50300FFFD77".
        int check = 0x10000 - sum;
        return String.format("DD%02X%02X%02X%s%04X77", rw, register, data.length, HexUtils.bytesToHex(data), check & 0xFFFF);
    }

    public static String readFrame(int register) {
        return registerFrame(0xA5, register, new byte[0]);
    }

    public static String writeFrame(int register, int value) {
        // Only the low 16 bits of value are sent, high byte first.
        return registerFrame(0x5A, register, new byte[]{(byte) (value >> 8), (byte) value});
    }
}
