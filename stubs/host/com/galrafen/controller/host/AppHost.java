// The host's part under Robolectric (not the app's code): what Android itself does for the app here.
package com.galrafen.controller.host;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.galrafen.controller.ble.BluetoothLeServiceImp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public final class AppHost {
    private AppHost() {
    }

    // Robolectric starts no service on bindService: create the app's BLE service and hand its
    // binder to whoever binds it, as the system would. The phone's Bluetooth is switched on first.
    public static BluetoothLeServiceImp startLeService() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        BluetoothLeServiceImp service = Robolectric.buildService(BluetoothLeServiceImp.class).create().get();
        Intent intent = new Intent(app, BluetoothLeServiceImp.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeServiceImp.class), service.onBind(intent));
        return service;
    }
}
