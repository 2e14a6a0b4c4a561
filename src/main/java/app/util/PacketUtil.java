package app.util;

/**
 * Modbus frames: the bytes of a hex string followed by their CRC-16 (poly 0xA001, init 0xFFFF, low byte first).
 */
public class PacketUtil {

    public static byte[] buildPacket(String hex) {
        byte[] data = HexUtils.hexToBytes(hex);
        byte[] packet = java.util.Arrays.copyOf(data, data.length + 2);
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        packet[data.length] = (byte) crc;
        packet[data.length + 1] = (byte) (crc >> 8);
        return packet;
    }
}
