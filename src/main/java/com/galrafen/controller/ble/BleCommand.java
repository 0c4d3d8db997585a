/*
 * Wraps one protocol frame with a retry counter and a code computed from its bytes. The service
 * matches received frames against the queued command by that code, and also uses the code as the
 * Handler message id for the command's timeout. The log methods write the frame in hex under one
 * tag for each send, success, timeout and failure.
 */
package com.galrafen.controller.ble;

import android.util.Log;

public class BleCommand {
    private byte[] data;
    /**
     * Counts accepted writes of this frame; the service resends while the count is below 3.
     */
    private int retryCount = 0;
    private int code;

    public BleCommand(byte[] data) {
        this.data = data;
        this.code = computeCode(data);
    }

    /**
     * Checksums the data.length - 8 bytes starting at index 5: the command byte, the length byte
     * and the payload, skipping the header, the two checksum bytes and the end marker. For an
     * 11-byte frame that is the 3 bytes at indices 5 to 7. A frame shorter than 8 bytes gives a
     * negative array size and throws.
     */
    private int computeCode(byte[] data) {
        byte[] temp = new byte[data.length - 8];
        System.arraycopy(data, 5, temp, 0, temp.length);
        return BleByte.checksumToCode(BleByte.checksum(temp, 0, temp.length));
    }

    public void logFailure(int reason) {
        if (data != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("fail:");
            builder.append(reason);
            builder.append(":");
            builder.append(BleByte.toHexString(data));
            Log.e("CommandBean", builder.toString());
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("fail:");
            builder.append(reason);
            builder.append(":");
            Log.e("CommandBean", builder.toString());
        }
    }

    public byte[] getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void incrementRetry() {
        retryCount++;
        StringBuilder builder = new StringBuilder();
        builder.append("sending:");
        builder.append(retryCount);
        builder.append(":");
        builder.append(BleByte.toHexString(data));
        Log.d("CommandBean", builder.toString());
    }

    public void logSuccess() {
        StringBuilder builder = new StringBuilder();
        builder.append("succeed:::");
        builder.append(BleByte.toHexString(data));
        Log.d("CommandBean", builder.toString());
    }

    public void logTimeout() {
        StringBuilder builder = new StringBuilder();
        builder.append("timeout:");
        builder.append(retryCount);
        builder.append(":");
        builder.append(BleByte.toHexString(data));
        Log.e("CommandBean", builder.toString());
    }
}
