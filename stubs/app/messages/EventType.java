// Stand-in for the scanner library's log event types.
package messages;

public enum EventType {
    INPUT_IMAGE_CONSTRUCTION,
    ON_DEVICE_BARCODE_DETECT
}
