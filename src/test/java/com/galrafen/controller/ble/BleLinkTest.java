/*
 * Checks the BLE link of BluetoothLeServiceImp against the simulated RobotModule under
 * Robolectric: scanning and connecting, the settings read that fills SettingsViewModel, the
 * command retry queue, heartbeat loss, reconnect timing and the handling of incoming report
 * frames. Each test gets a fresh module and a service started through AppHost in setUp. Time moves
 * only when idle advances the main looper's clock, so every timing assertion is checked to the
 * millisecond. Outcomes are read from the broadcasts the application has sent and from the frames
 * the module has recorded.
 */
package com.galrafen.controller.ble;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.galrafen.controller.AppPrefs;
import com.galrafen.controller.bind.SettingsViewModel;
import com.galrafen.controller.host.AppHost;
import com.galrafen.controller.host.RobotModule;
import com.galrafen.controller.ui.ControllerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BleLinkTest {
    /**
     * Broadcast actions are counted by exact string match, so these must match what the service
     * sends character for character.
     */
    private static final String CONNECTED = "com.douting.tingliji.ACTION_GATT_CONNECTED";
    private static final String DISCONNECTED = "com.douting.tingliji.ACTION_GATT_DISCONNECTED";
    private static final String DATA = "com.douting.tingliji.ACTION_DATA_AVAILABLE";

    private Application app;
    private RobotModule module;
    private BluetoothLeServiceImp service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        module = new RobotModule();
        service = AppHost.startLeService();
    }

    /**
     * Runs every main-looper task that falls due within the given time, so retries, heartbeats and
     * reconnects fire exactly on their delays; idle(0) runs only what is already due.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Counts every broadcast with this action sent since the test began, not only the newest ones.
     */
    private long count(String action) {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).count();
    }

    /**
     * Counts exact byte matches among the frames the module received, so each resend of the same
     * frame adds one.
     */
    private long sent(byte[] frame) {
        return module.received.stream().filter(f -> Arrays.equals(f, frame)).count();
    }

    // The service alone scans for the module and connects when it shows up
    private void connect() {
        assertTrue(service.initialize());
        service.scanForDevice(module.address);
        module.advertise();
        // Without this idle the connection scheduled by the advertisement would not yet have run
        // when the caller carries on.
        idle(0);
    }

    @Test
    public void controllerScreenReadsTheSettingsThroughTheLink() {
        module.on();
        AppPrefs.instance.setBindDevice(module.address);
        ControllerActivity activity = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        // Three seconds of looper time let the activity scan, connect, discover services and read
        // back every setting.
        idle(3000);

        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        // An empty callback list shows the scan was stopped once the bound module was found.
        assertTrue(shadowOf(manager.getAdapter()).getLeScanCallbacks().isEmpty());
        // Exactly one discovery broadcast means services were discovered once and not again.
        assertEquals(1, count("com.douting.tingliji.ACTION_GATT_SERVICES_DISCOVERED"));
        SettingsViewModel settings = new ViewModelProvider(activity).get(SettingsViewModel.class);
        assertTrue(settings.getReady().getValue());
        // Every settings value must equal the one stored on the module, so each of the seven reads
        // got its answer.
        assertEquals(module.setting(0x11), (int) settings.getDuration().getValue());
        assertEquals(module.setting(0x12), (int) settings.getDistance().getValue());
        assertEquals(module.setting(0x13), (int) settings.getThreshold().getValue());
        assertEquals(module.setting(0x41), (int) settings.getSpeed().getValue());
        assertEquals(module.setting(0x42), (int) settings.getLevel().getValue());
        assertEquals(module.setting(0x43), (int) settings.getSessions().getValue());
        assertEquals(module.setting(0x44), (int) settings.getLaps().getValue());
    }

    @Test
    public void unansweredCommandIsSentThreeTimesThenDropped() {
        connect();
        module.setAnswering(false);
        byte[] first = ProtocolUtils.buildFrame((byte) 0x41, (byte) 50);
        byte[] second = ProtocolUtils.buildFrame((byte) 0x42, (byte) 1);
        service.enqueueCommand(new BleCommand(first));
        service.enqueueCommand(new BleCommand(second));
        // The first command goes out as soon as it is enqueued; the second waits behind it.
        assertEquals(1, sent(first));
        // Resends are 1000 ms apart: sends at 0, 1000 and 2000 ms, none at 999 ms.
        idle(999);
        assertEquals(1, sent(first));
        idle(1);
        assertEquals(2, sent(first));
        idle(1000);
        assertEquals(3, sent(first));
        assertEquals(0, sent(second));
        // At 3000 ms the unanswered first command is dropped instead of being sent a fourth time,
        // and the second command finally goes out.
        idle(1000);
        assertEquals(3, sent(first));
        assertEquals(1, sent(second));
    }

    @Test
    public void linkDropsWhenHeartbeatsStop() {
        connect();
        idle(3000);
        // Three heartbeats in three seconds while the module still answers, and no disconnect.
        assertEquals(3, sent(ProtocolUtils.heartbeatFrame));
        assertEquals(0, count(DISCONNECTED));
        module.setSilent(true);
        // Loss is declared exactly 1500 ms after the module goes silent: not at 1499, yes at 1500.
        idle(1499);
        assertEquals(0, count(DISCONNECTED));
        idle(1);
        assertEquals(1, count(DISCONNECTED));
    }

    @Test
    public void connectionIsRetriedAfterFiveSeconds() {
        // The module refuses the first connect, so the broadcast counted below can only come from
        // the retry.
        module.setAccepting(false);
        connect();
        module.setAccepting(true);
        // The retry fires at exactly 5000 ms, not a millisecond earlier.
        idle(4999);
        assertEquals(0, count(CONNECTED));
        idle(1);
        assertEquals(1, count(CONNECTED));
    }

    // A speed report whose length byte says length, with one data byte and a valid checksum
    private static byte[] speedReport(int length) {
        // Byte 6 holds the length and byte 7 the single data byte; bytes 8 and 9 take the
        // checksum, computed with the same arguments the heartbeat test checks.
        byte[] frame = {0x4e, 0x01, 0x01, (byte) 0xc3, (byte) 0xff, 0x41, (byte) length, 7, 0, 0, 0x4e};
        byte[] checksum = BleByte.checksum(frame, 1, frame.length - 4);
        frame[8] = checksum[0];
        frame[9] = checksum[1];
        return frame;
    }

    @Test
    public void reportIsAcknowledgedAndBadFramesAreDropped() {
        connect();
        // Run time 1530 is 0x05fa, which the intent carries high byte first as {0, 0, 5, 0xfa}.
        module.sendRunTime(1530);
        assertEquals(1, count(DATA));
        Intent report = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(0x30, report.getByteExtra("com.douting.tingliji.EXTRA_DATA_TYPE", (byte) 0));
        assertArrayEquals(new byte[]{0, 0, 5, (byte) 0xfa}, report.getByteArrayExtra("com.douting.tingliji.EXTRA_DATA_VALUE_2"));
        // The acknowledgement is the newest frame the module received: it echoes the report's code
        // at index 5, has 0 at index 4 and carries a valid checksum in the two bytes before the
        // last.
        byte[] ack = module.received.get(module.received.size() - 1);
        assertEquals(0x30, ack[5]);
        assertEquals(0, ack[4]);
        assertArrayEquals(BleByte.checksum(ack, 1, ack.length - 4), Arrays.copyOfRange(ack, ack.length - 3, ack.length - 1));

        // Each bad frame differs from a good one in a single place: first byte, last byte, a
        // length byte of 2 with only one data byte, or checksum off by one.
        byte[] badStart = speedReport(1);
        badStart[0] = 0x4f;
        byte[] badEnd = speedReport(1);
        badEnd[10] = 0x4f;
        byte[] wrongChecksum = speedReport(1);
        wrongChecksum[9]++;
        int acks = module.received.size();
        for (byte[] frame : new byte[][]{badStart, badEnd, speedReport(2), wrongChecksum}) {
            module.send(frame);
        }
        // None of the four is broadcast or acknowledged, so both counts stay where they were.
        assertEquals(1, count(DATA));
        assertEquals(acks, module.received.size());
    }
}
