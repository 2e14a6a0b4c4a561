package app.util.ble;

/**
 * Marker: the battery refused the protection-count read (rows show the NTC temperatures).
 */
public class NtcProtocol {
}
