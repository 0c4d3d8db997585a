/*
 * Frame helpers for the device protocol: they build outgoing frames, escape and unescape the 0x4e
 * and 0x5e bytes inside a frame, and turn received frames into broadcast Intents. A frame is 0x4e,
 * four header bytes, a command byte, a payload length byte, the payload, two checksum bytes and
 * 0x4e, so it is payload length + 10 bytes long. The service escapes just before writing and
 * unescapes right after receiving, so lengths and checksums always refer to the unescaped form.
 */
package com.galrafen.controller.ble;

import android.content.Intent;

public class ProtocolUtils {

    // Heartbeat frame used to keep the connection alive
    public static byte[] heartbeatFrame = {0x4e, 0x01, 0x01, (byte) 0xc3, 0x00, (byte) 0xfd, 0x01, 0x00, (byte) 0x99, (byte) 0xb2, 0x4e};

    /**
     * Returns a copy one byte longer with b at index and the following bytes shifted right.
     */
    private static byte[] insertByte(int index, byte b, byte[] frame) {
        byte[] returnValue = new byte[frame.length + 1];
        for (int i = 0, n = 0; i < frame.length; i++, n++) {
            if (i == index) {
                returnValue[n] = b;
                n++;
            }
            returnValue[n] = frame[i];
        }
        return returnValue;
    }

    /**
     * Remove the escape byte
     *
     * @param data the escaped command byte array
     * @return the command byte array with escapes removed
     */
    public static byte[] unescape(byte[] data) {
        // Scans between the delimiters: 0x5e 0x5d becomes 0x5e, 0x5e 0x4d becomes 0x4e, and the
        // bound shrinks with each removed byte. For example, {4e,5e,4d,4e} becomes {4e,4e,4e}. The
        // first rewrite lands in the array passed in before any copy is made.
        for (int i = 1, length = data.length - 1; i < length; i++) {
            if (data[i] == (byte) 0x5e) {
                if (data[i + 1] == (byte) 0x5d) {
                    data[i] = (byte) 0x5e;
                    data = removeByte(i + 1, data);
                    length--;
                } else if (data[i + 1] == (byte) 0x4d) {
                    data[i] = (byte) 0x4e;
                    data = removeByte(i + 1, data);
                    length--;
                }
            }
        }
        return data;
    }

    /**
     * Returns a copy one byte shorter, without the byte at index.
     */
    private static byte[] removeByte(int index, byte[] frame) {
        byte[] returnValue = new byte[frame.length - 1];
        for (int i = 0, n = 0; i < frame.length; i++) {
            if (i == index) {
                continue;
            }
            returnValue[n] = frame[i];
            n++;
        }
        return returnValue;
    }

    /**
     * Insert escape byte
     *
     * @param data the command byte array to escape
     * @return the command byte array after escaping
     */
    public static byte[] escape(byte[] data) {
        // Between the delimiters, 0x5e becomes 0x5e 0x5d and 0x4e becomes 0x5e 0x4d. The loop then
        // steps onto the inserted byte, which never matches, so no byte is escaped twice. For
        // example, {4e,01,4e,4e} becomes {4e,01,5e,4d,4e}.
        for (int i = 1, length = data.length - 1; i < length; i++) {
            if (data[i] == (byte) 0x5e) {
                data = insertByte(i + 1, (byte) 0x5d, data);
                length++;
            } else if (data[i] == (byte) 0x4e) {
                data = insertByte(i + 1, (byte) 0x4d, data);
                data[i] = (byte) 0x5e;
                length++;
            }
        }
        return data;
    }

    /**
     * Payload byte count for each command byte; unknown commands give 0.
     */
    private static int commandLength(byte command) {
        switch (command) {
            case (byte) 0x30:
                return 4;
            case (byte) 0x11:
            case (byte) 0x12:
            case (byte) 0x13:
            case (byte) 0x14:
            case (byte) 0x15:
            case (byte) 0x16:
            case (byte) 0x20:
            case (byte) 0x21:
            case (byte) 0x40:
                return 2;
            case (byte) 0xf1:
            case (byte) 0x53:
                return 18;
            case (byte) 0xf0:
            case (byte) 0x51:
                return 33;
            case (byte) 0x10:
            case (byte) 0x22:
            case (byte) 0x23:
            case (byte) 0x24:
            case (byte) 0x31:
            case (byte) 0x32:
            case (byte) 0x33:
            case (byte) 0x41:
            case (byte) 0x42:
            case (byte) 0x43:
            case (byte) 0x44:
            case (byte) 0x45:
            case (byte) 0x46:
            case (byte) 0x47:
                return 1;
            case (byte) 0xe3:
            case (byte) 0xe4:
            case (byte) 0xf8:
            case (byte) 0xfa:
            case (byte) 0x19:
            case (byte) 0x39:
            case (byte) 0x6a:
                return 1;
            case (byte) 0x52:
                return 34;
            case (byte) 0x54:
                return 19;
            case (byte) 0x60:
            case (byte) 0x61:
            case (byte) 0x62:
            case (byte) 0x63:
            case (byte) 0x64:
            case (byte) 0x65:
                return 1;
            default:
                return 0;
        }
    }

    public static byte[] buildFrame(byte command, byte value) {
        int length = commandLength(command);
        // Only commands with a one-byte payload are accepted; others return null. A valid command
        // gives an 11-byte frame with the value at index 7, the checksum at 8 and 9, and 0x4e at
        // 10.
        if (length != 1) {
            return null;
        }
        byte[] frame = new byte[length + 10];
        frame[0] = 0x4e;
        frame[1] = 0x01;
        frame[2] = 0x01;
        frame[3] = (byte) 0xc1;
        frame[4] = (byte) 0xff;
        frame[5] = command;
        frame[6] = (byte) length;
        frame[7] = value;
        byte[] checksum = BleByte.checksum(frame, 1, frame.length - 4);
        System.arraycopy(checksum, 0, frame, frame.length - 3, checksum.length);
        frame[frame.length - 1] = 0x4e;
        return frame;
    }

    public static byte[] buildFrameWithData(byte command, byte[] data) {
        int length = commandLength(command);
        // A non-null data array must be exactly the command's payload length, or null is returned.
        if (data != null && length != data.length) {
            return null;
        }
        byte[] frame = new byte[length + 10];
        frame[0] = 0x4e;
        frame[1] = 0x01;
        frame[2] = 0x01;
        // With no data, byte 3 is 0xc2 and the payload is zero-filled to the command's length;
        // with data, byte 3 is 0xc1.
        if (data == null) {
            frame[3] = (byte) 0xc2;
            for (int i = 0; i < length; i++) {
                frame[i + 7] = 0;
            }
        } else {
            frame[3] = (byte) 0xc1;
            System.arraycopy(data, 0, frame, 7, length);
        }
        frame[4] = (byte) 0xff;
        frame[5] = command;
        frame[6] = (byte) length;
        byte[] checksum = BleByte.checksum(frame, 1, frame.length - 4);
        System.arraycopy(checksum, 0, frame, frame.length - 3, checksum.length);
        frame[frame.length - 1] = 0x4e;
        return frame;
    }

    public static Intent toBroadcastIntent(byte[] buffer) {
        // Only frames whose byte 3 is 0xc3 become Intents. Payload lengths 2, 3 and 4 are put in
        // reverse as a byte array, so payload {a,b} gives {b,a}. Any other length puts only the
        // first payload byte.
        if (buffer[3] != (byte) 0xc3) {
            return null;
        }
        Intent intent = new Intent("com.douting.tingliji.ACTION_DATA_AVAILABLE");
        switch (buffer[6]) {
            case 2:
                intent.putExtra("com.douting.tingliji.EXTRA_DATA_TYPE", buffer[5]);
                intent.putExtra("com.douting.tingliji.EXTRA_DATA_VALUE_2", new byte[]{buffer[8], buffer[7]});
                break;
            case 3:
                intent.putExtra("com.douting.tingliji.EXTRA_DATA_TYPE", buffer[5]);
                intent.putExtra("com.douting.tingliji.EXTRA_DATA_VALUE_2", new byte[]{buffer[9], buffer[8], buffer[7]});
                break;
            case 4:
                intent.putExtra("com.douting.tingliji.EXTRA_DATA_TYPE", buffer[5]);
                intent.putExtra("com.douting.tingliji.EXTRA_DATA_VALUE_2", new byte[]{buffer[10], buffer[9], buffer[8], buffer[7]});
                break;
            default:
                intent.putExtra("com.douting.tingliji.EXTRA_DATA_TYPE", buffer[5]);
                intent.putExtra("com.douting.tingliji.EXTRA_DATA_VALUE_1", buffer[7]);
                break;
        }
        return intent;
    }
}
