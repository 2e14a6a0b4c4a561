/*
 * Pairs an int code with an untyped payload; a receiver casts data according to the code, for
 * example to the List of BleBean that comes with 0x201.
 */
package app.bean;

/**
 * An event posted on EventBus: a numeric code (0x203 connected, 0x107 basic info, ...) and its data.
 */
public class MessageEvent {
    public int code;
    public Object data;

    public MessageEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
