/*
 * Checks the frame codec in ProtocolUtils and BleByte byte by byte: heartbeat checksum, write and
 * read frames, escaping, and turning report frames into broadcast intents. In the frames built
 * here, byte 3 holds 0xc1 for writes, 0xc2 for reads and 0xc3 for reports, byte 5 the setting code
 * and byte 6 the data length, with two checksum bytes before the closing byte. The expected arrays
 * are complete frames, so any change to the layout shows up here.
 */
package com.galrafen.controller.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    /**
     * Lets frames be written as int literals such as 0xc3 without a cast on every byte.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void checksumOfTheHeartbeatFrameMatchesItsTrailer() {
        byte[] frame = ProtocolUtils.heartbeatFrame;
        assertArrayEquals(bytes(0x4e, 0x01, 0x01, 0xc3, 0x00, 0xfd, 0x01, 0x00, 0x99, 0xb2, 0x4e), frame);
        // The checksum over the frame from index 1, with frame.length - 4 as the last argument,
        // must equal the two bytes just before the closing byte.
        assertArrayEquals(bytes(0x99, 0xb2), BleByte.checksum(frame, 1, frame.length - 4));
    }

    @Test
    public void buildFrameWritesOneByteSettingsOnly() {
        // A one-byte setting is written with 0xc1 in byte 3, length 1 and the value 5 at byte 7.
        assertArrayEquals(bytes(0x4e, 0x01, 0x01, 0xc1, 0xff, 0x43, 0x01, 0x05, 0xe2, 0x08, 0x4e),
                ProtocolUtils.buildFrame((byte) 0x43, (byte) 5));
        // duration (0x11) takes two bytes, 0x00 is no known code
        assertNull(ProtocolUtils.buildFrame((byte) 0x11, (byte) 5));
        assertNull(ProtocolUtils.buildFrame((byte) 0x00, (byte) 5));
    }

    @Test
    public void buildFrameWithDataWritesWithDataAndReadsWithout() {
        // A two-byte value goes onto the wire low byte first, so 300 (0x012c) is written as 0x2c,
        // 0x01.
        assertArrayEquals(bytes(0x4e, 0x01, 0x01, 0xc1, 0xff, 0x11, 0x02, 0x2c, 0x01, 0x54, 0x0e, 0x4e),
                ProtocolUtils.buildFrameWithData((byte) 0x11, bytes(0x2c, 0x01)));
        // Passing null data builds a read instead: byte 3 becomes 0xc2 and the data bytes are
        // zero.
        assertArrayEquals(bytes(0x4e, 0x01, 0x01, 0xc2, 0xff, 0x11, 0x02, 0x00, 0x00, 0x1e, 0x93, 0x4e),
                ProtocolUtils.buildFrameWithData((byte) 0x11, null));
        // One byte of data for a two-byte code gives null instead of a frame.
        assertNull(ProtocolUtils.buildFrameWithData((byte) 0x11, bytes(0x2c)));
    }

    @Test
    public void escapeAndUnescapeRoundTrip() {
        byte[] frame = bytes(0x4e, 0x01, 0x4e, 0x5e, 0x02, 0x4e);
        byte[] escaped = ProtocolUtils.escape(frame.clone());
        // Inner 0x4e becomes 0x5e 0x4d and inner 0x5e becomes 0x5e 0x5d, while the first and last
        // bytes stay as they are; unescape restores the input.
        assertArrayEquals(bytes(0x4e, 0x01, 0x5e, 0x4d, 0x5e, 0x5d, 0x02, 0x4e), escaped);
        assertArrayEquals(frame, ProtocolUtils.unescape(escaped));
    }

    @Test
    public void escapeLeavesTheCallersFrameAlone() {
        // A queued command is escaped again on each retry, so its frame must survive the first send.
        byte[] frame = bytes(0x4e, 0x01, 0x4e, 0x02, 0x4e);
        ProtocolUtils.escape(frame);
        assertArrayEquals(bytes(0x4e, 0x01, 0x4e, 0x02, 0x4e), frame);
    }

    @Test
    public void toBroadcastIntentCarriesReportsOnly() {
        // A write frame (0xc1 in byte 3) gives no intent.
        assertNull(ProtocolUtils.toBroadcastIntent(ProtocolUtils.buildFrame((byte) 0x43, (byte) 5)));

        // This report's checksum bytes are zero, yet an intent still comes back.
        Intent one = ProtocolUtils.toBroadcastIntent(bytes(0x4e, 0x01, 0x01, 0xc3, 0x00, 0x43, 0x01, 0x07, 0x00, 0x00, 0x4e));
        assertEquals("com.douting.tingliji.ACTION_DATA_AVAILABLE", one.getAction());
        assertEquals(0x43, one.getByteExtra("com.douting.tingliji.EXTRA_DATA_TYPE", (byte) 0));
        assertEquals(7, one.getByteExtra("com.douting.tingliji.EXTRA_DATA_VALUE_1", (byte) 0));
        assertFalse(one.hasExtra("com.douting.tingliji.EXTRA_DATA_VALUE_2"));

        // A two-byte value goes into VALUE_2 high byte first: wire bytes 0x2c, 0x01 become 0x01,
        // 0x2c; VALUE_1 is absent.
        Intent two = ProtocolUtils.toBroadcastIntent(bytes(0x4e, 0x01, 0x01, 0xc3, 0x00, 0x11, 0x02, 0x2c, 0x01, 0x00, 0x00, 0x4e));
        assertEquals(0x11, two.getByteExtra("com.douting.tingliji.EXTRA_DATA_TYPE", (byte) 0));
        assertArrayEquals(bytes(0x01, 0x2c), two.getByteArrayExtra("com.douting.tingliji.EXTRA_DATA_VALUE_2"));
        assertFalse(two.hasExtra("com.douting.tingliji.EXTRA_DATA_VALUE_1"));
    }
}
