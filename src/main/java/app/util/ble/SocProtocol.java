package app.util.ble;

/**
 * Marker: the battery answers the protection-count read (protection rows by name).
 */
public class SocProtocol {
}
