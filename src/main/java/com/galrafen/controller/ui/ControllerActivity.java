/*
 * Drives a BLE device's settings screen: it binds the BLE service, listens for its GATT
 * broadcasts, and keeps the view model in step with what the device reports. When the services are
 * discovered it queues one query frame per setting code. Each data broadcast is decoded in
 * onReport and routed to a view model setter, or to the duration text for the run time. The send
 * button turns the view model's values back into write frames. The service field is shared by all
 * of these: it is null until the binding connects, and each use checks it first. Registration and
 * binding in onCreate are undone in onDestroy.
 */
package com.galrafen.controller.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import com.galrafen.controller.AppPrefs;
import com.galrafen.controller.BaseActivity;
import com.galrafen.controller.R;
import com.galrafen.controller.bind.SettingsViewModel;
import com.galrafen.controller.ble.BleCommand;
import com.galrafen.controller.ble.BleServiceBinder;
import com.galrafen.controller.ble.BluetoothLeServiceImp;
import com.galrafen.controller.ble.ProtocolUtils;
import com.galrafen.mvvm.base.BindingConfig;
import com.xw.repo.BubbleSeekBar;

/**
 * Controller screen: it shows the bound device's state and its seven settings, reads them from the
 * device through the BLE service, and sends the edited values back.
 */
public final class ControllerActivity extends BaseActivity {
    // The settings' codes in the device protocol: sessions, laps, speed, level (one byte each),
    // duration, distance, threshold (two bytes, little-endian on the wire)
    private static final byte[] SETTING_CODES = {0x43, 0x44, 0x41, 0x42, 0x11, 0x12, 0x13};
    // The run time in minutes, reported by the device
    private static final byte RUN_TIME_CODE = 0x30;

    /**
     * Kotlin's ViewModelLazy creates the view model on the first getValue call and hands back that
     * same instance afterwards, so every getViewModel call sees one model.
     */
    private final Lazy<SettingsViewModel> viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    /**
     * Null before onServiceConnected and again after onServiceDisconnected; enqueue and the
     * connect button check it, so frames queued while it is null are dropped.
     */
    private BleServiceBinder<?> service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = (BleServiceBinder<?>) binder;
            String address = AppPrefs.instance.getBindDevice();
            // initialize runs even when no device is bound, but a scan starts only if it succeeds
            // and the stored address is non-empty, an empty address meaning nothing is bound.
            if (service.initialize() && !address.isEmpty()) {
                service.scanForDevice(address);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.douting.tingliji.ACTION_GATT_CONNECTED":
                    getViewModel().setConnected(true);
                    break;
                case "com.douting.tingliji.ACTION_GATT_DISCONNECTED":
                    getViewModel().setConnected(false);
                    break;
                case "com.douting.tingliji.ACTION_GATT_SERVICES_DISCOVERED":
                    // Queues one data-less frame for each of the seven codes, in array order; the
                    // device's answers arrive later as data-available broadcasts that onReport
                    // handles.
                    for (byte code : SETTING_CODES) {
                        enqueue(ProtocolUtils.buildFrameWithData(code, null));
                    }
                    break;
                case "com.douting.tingliji.ACTION_DATA_AVAILABLE":
                    onReport(intent);
                    break;
            }
        }
    };

    private SettingsViewModel getViewModel() {
        return this.viewModelLazy.getValue();
    }

    private void enqueue(byte[] frame) {
        if (service != null) {
            service.enqueueCommand(new BleCommand(frame));
        }
    }

    // A report carries its code and an unsigned value: one byte, or several high byte first
    private void onReport(Intent intent) {
        byte code = intent.getByteExtra("com.douting.tingliji.EXTRA_DATA_TYPE", (byte) 0);
        byte[] bytes = intent.getByteArrayExtra("com.douting.tingliji.EXTRA_DATA_VALUE_2");
        // The single-byte value is read as unsigned and defaults to 0 when absent; a byte-array
        // extra, if present, replaces it.
        int value = intent.getByteExtra("com.douting.tingliji.EXTRA_DATA_VALUE_1", (byte) 0) & 0xff;
        if (bytes != null) {
            value = 0;
            for (byte b : bytes) {
                // Bytes are folded high byte first, e.g. {0x01, 0xF4} gives 0x01 << 8 | 0xF4 =
                // 500; past four bytes the earliest bytes are shifted out of the int.
                value = value << 8 | (b & 0xff);
            }
        }
        // The run time is display-only text, not one of the seven settings; any other code goes to
        // setSetting, which ignores codes it does not know.
        if (code == RUN_TIME_CODE) {
            getViewModel().updateDurationText(value);
        } else {
            setSetting(code, value);
        }
    }

    /**
     * The default branch maps every unlisted code, not just 0x44, to laps; sendSettings only
     * passes codes from SETTING_CODES.
     */
    private MutableLiveData<Integer> getSetting(byte code) {
        SettingsViewModel viewModel = getViewModel();
        switch (code) {
            case 0x11:
                return viewModel.getDuration();
            case 0x12:
                return viewModel.getDistance();
            case 0x13:
                return viewModel.getThreshold();
            case 0x41:
                return viewModel.getSpeed();
            case 0x42:
                return viewModel.getLevel();
            case 0x43:
                return viewModel.getSessions();
            default:
                return viewModel.getLaps();
        }
    }

    /**
     * Unlike getSetting, unknown codes are ignored here; the view model's setters also drop values
     * past each setting's bounds, as the tests check.
     */
    private void setSetting(byte code, int value) {
        SettingsViewModel viewModel = getViewModel();
        switch (code) {
            case 0x11:
                viewModel.setDuration(value);
                break;
            case 0x12:
                viewModel.setDistance(value);
                break;
            case 0x13:
                viewModel.setThreshold(value);
                break;
            case 0x41:
                viewModel.setSpeed(value);
                break;
            case 0x42:
                viewModel.setLevel(value);
                break;
            case 0x43:
                viewModel.setSessions(value);
                break;
            case 0x44:
                viewModel.setLaps(value);
                break;
        }
    }

    private void sendSettings() {
        for (byte code : SETTING_CODES) {
            // A setting still null has not been read or set yet and is not sent.
            Integer value = getSetting(code).getValue();
            if (value == null) {
                continue;
            }
            if (code >= 0x11 && code <= 0x13) {
                // The two-byte settings go out low byte first, e.g. duration 500 = 0x01F4 becomes
                // {0xF4, 0x01}.
                enqueue(ProtocolUtils.buildFrameWithData(code, new byte[]{(byte) (int) value, (byte) (value >> 8)}));
            } else {
                // Only the low 8 bits are sent; the view model's bounds of at most 100 keep these
                // values within one byte.
                enqueue(ProtocolUtils.buildFrame(code, (byte) (int) value));
            }
        }
    }

    @Override
    public BindingConfig getBindingConfig() {
        // 4 and 3 are the layout's binding variable ids for the view model and the callbacks
        BindingConfig config = new BindingConfig(R.layout.activity_controller);
        config.put(4, getViewModel());
        config.put(3, new ControllerActivityCallbacks());
        return config;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.douting.tingliji.ACTION_GATT_CONNECTED");
        filter.addAction("com.douting.tingliji.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.douting.tingliji.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.douting.tingliji.ACTION_DATA_AVAILABLE");
        // From API 33 a runtime receiver can be flagged not exported, which keeps other apps'
        // broadcasts out of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // BIND_AUTO_CREATE creates the service if needed; the binder arrives asynchronously in
        // onServiceConnected, so service is still null right after this call.
        bindService(new Intent(this, BluetoothLeServiceImp.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bind screen may have bound another device meanwhile.
        String address = AppPrefs.instance.getBindDevice();
        getViewModel().getAddress().setValue(address);
        // Bound status simply follows whether any address is stored.
        getViewModel().setBound(!address.isEmpty());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate; leaving the receiver registered or the service bound would leak this
        // activity.
        unregisterReceiver(receiver);
        unbindService(connection);
    }

    /**
     * The layout's handlers: the four screen buttons and the release of a setting's seek bar.
     */
    public final class ControllerActivityCallbacks {
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.bind_button) {
                startActivity(new Intent(ControllerActivity.this, BindActivity.class));
            } else if (id == R.id.language_button) {
                // Recreating the activity reloads its resources, so the toggled language takes
                // effect.
                AppPrefs.instance.toggleLanguage();
                recreate();
            } else if (id == R.id.connect_button) {
                if (service != null) {
                    // Rescans the stored address on demand, for instance after a disconnect.
                    service.scanForDevice(AppPrefs.instance.getBindDevice());
                }
            } else if (id == R.id.send_button) {
                sendSettings();
            }
        }

        public void onProgressActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            int id = bubbleSeekBar.getId();
            // Maps the bar to its setting code; any bar not matched falls through to laps (0x44).
            int code = id == R.id.duration_bar ? 0x11 : id == R.id.distance_bar ? 0x12 : id == R.id.threshold_bar ? 0x13
                    : id == R.id.speed_bar ? 0x41 : id == R.id.level_bar ? 0x42 : id == R.id.sessions_bar ? 0x43 : 0x44;
            // The progress goes through setSetting, so the view model's bounds checks still apply
            // to seek bar input.
            setSetting((byte) code, progress);
        }
    }
}
