/*
 * Runs ControllerActivity against a recording BleController bound in place of
 * BluetoothLeServiceImp, so every command and scan the screen asks for lands in a list. Link state
 * and settings reach the screen as broadcasts, made with the same ProtocolUtils.toBroadcastIntent
 * that builds real reports, and are read back through the activity's data binding and
 * SettingsViewModel. The tests cover reading, editing and sending the settings, connect and bind
 * buttons, rebinding after a return from BindActivity, and a language switch that persists across
 * launches.
 */
package com.galrafen.controller.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.galrafen.controller.AppPrefs;
import com.galrafen.controller.R;
import com.galrafen.controller.bind.SettingsViewModel;
import com.galrafen.controller.binding.ControllerPanelBinding;
import com.galrafen.controller.ble.BleCommand;
import com.galrafen.controller.ble.BleController;
import com.galrafen.controller.ble.BleServiceBinder;
import com.galrafen.controller.ble.BluetoothLeServiceImp;
import com.galrafen.controller.ble.ProtocolUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControllerActivityTest {
    /**
     * Command data in the order enqueueCommand received it, and every address passed to
     * scanForDevice.
     */
    private final List<byte[]> sent = new ArrayList<>();
    private final List<String> scanned = new ArrayList<>();
    private Application app;

    // Stands in for the BLE service behind the binder: records what the screen asks of it.
    @Before
    public void bindRecordingService() {
        app = RuntimeEnvironment.getApplication();
        // The binder is registered for the service's component, so when the activity binds to
        // BluetoothLeServiceImp it gets this recording controller.
        BleServiceBinder<BleController> binder = new BleServiceBinder<>();
        binder.attach(new BleController() {
            public boolean initialize() {
                return true;
            }

            public void enqueueCommand(BleCommand command) {
                sent.add(command.getData());
            }

            public void scanForDevice(String address) {
                scanned.add(address);
            }
        });
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeServiceImp.class), binder);
    }

    private ControllerActivity launch() {
        ControllerActivity activity = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        // Lets the activity finish binding to the service and posting its first work before the
        // test inspects it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static ControllerPanelBinding bindingOf(ControllerActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Binds to the root of the inflated layout to reach its generated view fields.
        return DataBindingUtil.bind(content.getChildAt(0));
    }

    /**
     * Idles after sending so receivers and LiveData observers run before the assertions.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private void report(byte[] frame) {
        broadcast(ProtocolUtils.toBroadcastIntent(frame));
    }

    /**
     * The data count must fit the code, or buildFrameWithData returns null; byte 3 is then changed
     * to 0xc3, the report marker toBroadcastIntent needs.
     */
    private static byte[] reportFrame(int code, int... data) {
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            bytes[i] = (byte) data[i];
        }
        byte[] frame = ProtocolUtils.buildFrameWithData((byte) code, bytes);
        frame[3] = (byte) 0xc3;
        return frame;
    }

    private static int logoResId(ControllerPanelBinding binding) {
        // Identifies the logo by the resource the shadow drawable was created from.
        return shadowOf(binding.logoImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readsEditsAndSendsTheSettings() {
        AppPrefs.instance.setBindDevice("00:11:22:33:44:55");
        ActivityController<ControllerActivity> controller = Robolectric.buildActivity(ControllerActivity.class).setup();
        ControllerActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        ControllerPanelBinding binding = bindingOf(activity);
        // Opening the screen starts a scan for the device bound in AppPrefs.
        assertEquals("00:11:22:33:44:55", scanned.get(0));
        assertFalse(binding.durationSeekBar.isEnabled());
        // Before any report arrives, controls are disabled and labels show 0.
        assertEquals("0", binding.durationLabel.getText().toString());

        broadcast(new Intent("com.douting.tingliji.ACTION_GATT_CONNECTED"));
        assertEquals(R.drawable.logo_connected, logoResId(binding));
        broadcast(new Intent("com.douting.tingliji.ACTION_GATT_SERVICES_DISCOVERED"));
        // Service discovery triggers seven commands; the fifth (index 4) is the duration read,
        // built with null data.
        assertEquals(7, sent.size());
        assertArrayEquals(ProtocolUtils.buildFrameWithData((byte) 0x11, null), sent.get(4));

        // Reports of each width: one byte, two bytes little-endian on the wire (unsigned), four-byte run time.
        report(reportFrame(0x43, 0xc8));
        report(reportFrame(0x44, 7));
        report(reportFrame(0x41, 50));
        report(reportFrame(0x42, 2));
        // Two-byte values on the wire: 0xf4, 0x01 is 500, 0x88, 0x13 is 5000 and 0x96, 0x00 is
        // 150.
        report(reportFrame(0x11, 0xf4, 0x01));
        report(reportFrame(0x12, 0x88, 0x13));
        report(reportFrame(0x13, 0x96, 0x00));
        // All seven settings have been reported once and the controls are still disabled at this
        // point.
        assertFalse(binding.durationSeekBar.isEnabled());
        report(reportFrame(0x43, 12));
        // Run time 0xfa, 0x05, 0, 0 is 1530 minutes, 25 h 30 min, shown as 1d 1h 30min.
        report(reportFrame(0x30, 0xfa, 0x05, 0, 0));
        assertTrue(binding.durationSeekBar.isEnabled());
        assertTrue(binding.lapsMinusButton.isEnabled());
        assertEquals("500", binding.durationLabel.getText().toString());
        assertEquals(5000, binding.distanceSeekBar.getProgress());
        // The later sessions report of 12 replaces the earlier 0xc8.
        assertEquals("12", binding.sessionsLabel.getText().toString());
        assertEquals(activity.getString(R.string.footer_run_time, "1d 1h 30min"), binding.footerLabel.getText().toString());

        // Duration is at its top: plus does nothing, minus steps down; sessions plus steps up.
        binding.durationPlusButton.performClick();
        binding.durationMinusButton.performClick();
        binding.sessionsPlusButton.performClick();
        ShadowLooper.idleMainLooper();
        // Duration 500 is at its top, so plus leaves it and minus gives 499.
        assertEquals("499", binding.durationLabel.getText().toString());
        assertEquals("13", binding.sessionsLabel.getText().toString());

        // Releasing a seek bar puts its progress into its setting.
        binding.levelSeekBar.setProgress(4);
        shadowOf(binding.levelSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(binding.levelSeekBar);
        ShadowLooper.idleMainLooper();
        assertEquals("4", binding.levelLabel.getText().toString());

        sent.clear();
        activity.findViewById(R.id.send_button).performClick();
        assertEquals(7, sent.size());
        // Send writes every current value: sessions 13 first, level 4 fourth, and duration 499
        // (0x01f3) fifth, low byte first.
        assertArrayEquals(ProtocolUtils.buildFrame((byte) 0x43, (byte) 13), sent.get(0));
        assertArrayEquals(ProtocolUtils.buildFrame((byte) 0x42, (byte) 4), sent.get(3));
        assertArrayEquals(ProtocolUtils.buildFrameWithData((byte) 0x11, new byte[]{(byte) 0xf3, 0x01}), sent.get(4));

        activity.findViewById(R.id.connect_button).performClick();
        // The connect button starts another scan.
        assertEquals(2, scanned.size());
        broadcast(new Intent("com.douting.tingliji.ACTION_GATT_DISCONNECTED"));
        assertEquals(R.drawable.logo_disconnected, logoResId(binding));

        activity.findViewById(R.id.bind_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindActivity.class.getName(), next.getComponent().getClassName());
        // Back from the bind screen with another device bound, the screen uses it.
        AppPrefs.instance.setBindDevice("66:77:88:99:AA:BB");
        // Resuming after the bind screen picks up the newly bound address for both the next scan
        // and the view model status.
        controller.pause().resume();
        activity.findViewById(R.id.connect_button).performClick();
        assertEquals("66:77:88:99:AA:BB", scanned.get(2));
        assertEquals("66:77:88:99:AA:BB", new ViewModelProvider(activity).get(SettingsViewModel.class).getStatus().getValue().getAddress());
    }

    private static String sessionsTitle(ControllerActivity activity) {
        return ((TextView) activity.findViewById(R.id.labelWidthTop)).getText().toString();
    }

    @Test
    public void switchesLanguageAndKeepsIt() {
        ActivityController<ControllerActivity> controller = Robolectric.buildActivity(ControllerActivity.class).setup();
        assertEquals("Sessions", sessionsTitle(controller.get()));
        // Tapping the language button recreates the screen in the other language.
        controller.get().findViewById(R.id.language_button).performClick();
        ShadowLooper.idleMainLooper();
        // The screen is recreated in Polish, and the next start keeps it.
        assertEquals("Sesje", sessionsTitle(controller.get()));
        // A fresh launch reads the stored choice and opens in Polish.
        assertEquals("Sesje", sessionsTitle(launch()));
        controller.get().findViewById(R.id.language_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Sessions", sessionsTitle(controller.get()));
    }
}
