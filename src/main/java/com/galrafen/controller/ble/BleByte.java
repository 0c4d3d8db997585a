package com.galrafen.controller.ble;

/**
 * Byte helpers of the frame protocol: the CRC-16/XMODEM checksum, the code made of it, and hex text.
 */
public final class BleByte {

    private BleByte() {
    }

    // CRC-16/XMODEM (polynomial 0x1021, initial value 0) over count bytes from offset, low byte first
    public static byte[] checksum(byte[] data, int offset, int count) {
        int crc = 0;
        for (int i = offset; i < offset + count; i++) {
            crc ^= (data[i] & 0xff) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return new byte[]{(byte) crc, (byte) (crc >> 8)};
    }

    // The two checksum bytes, low byte first, as one unsigned number
    public static int checksumToCode(byte[] checksum) {
        return (checksum[0] & 0xff) | (checksum[1] & 0xff) << 8;
    }

    public static String toHexString(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            builder.append(String.format("%02x ", b & 0xff));
        }
        return builder.toString().trim();
    }
}
