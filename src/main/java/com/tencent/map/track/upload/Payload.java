/*
 * Holder for a result code, raw bytes and a message; the byte array is stored by reference.
 */
package com.tencent.map.track.upload;

public class Payload {
    public final int code;
    public final byte[] data;
    public final String message;

    public Payload(int code, byte[] data, String message) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
