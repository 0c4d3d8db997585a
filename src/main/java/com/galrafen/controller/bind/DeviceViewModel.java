/*
 * Holds the state of a Bluetooth scan-and-bind screen: the chosen device address, read from and
 * saved to AppPrefs, a scanning flag, and the list of found devices. Each reported device passes
 * acceptDevice, which applies a name check and refuses an address already recorded. A device that
 * passes is appended and the list is published again, so list observers and the derived hasDevices
 * flag both update.
 */
package com.galrafen.controller.bind;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.galrafen.controller.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public final class DeviceViewModel extends ViewModel {
    /**
     * Starts from the address stored in AppPrefs, so an earlier binding shows at once.
     */
    private final MutableLiveData<String> selectedMac = new MutableLiveData<>(AppPrefs.instance.getBindDevice());
    private final MutableLiveData<Boolean> scanning = new MutableLiveData<>(false);
    private final MutableLiveData<List<BluetoothDevice>> devices = new MutableLiveData<>(new ArrayList());
    private final LiveData<Boolean> hasDevices;
    // Every accepted address, each one prefixed with '#'
    private String scannedAddresses;

    public DeviceViewModel() {
        // Recomputed on every publish of devices: true once the list holds at least one entry.
        this.hasDevices = Transformations.map(this.devices, HasDevicesMapper.INSTANCE);
        this.scannedAddresses = "";
    }

    private final boolean acceptDevice(BluetoothDevice bluetoothDevice) {
        String name = bluetoothDevice.getName();
        String address = bluetoothDevice.getAddress();
        if (name == null || !StringsKt.contains("ATK-BLE01", name, false)) {
            return false;
        }
        String addresses = this.scannedAddresses;
        String deviceAddress = bluetoothDevice.getAddress();
        Intrinsics.checkNotNullExpressionValue(deviceAddress, "device.address");
        // Substring search over the joined history, e.g. after A then B it holds "#A#B", so a
        // second report of B is refused and the list stays untouched.
        if (StringsKt.contains(addresses, deviceAddress, false)) {
            return false;
        }
        // Recorded only after both checks pass. The history is never cleared in this class, so an
        // address accepted once is refused for the life of the view model.
        this.scannedAddresses = this.scannedAddresses + "#" + address;
        return true;
    }

    public final void saveMac(String mac) {
        Intrinsics.checkNotNullParameter(mac, "mac");
        AppPrefs.instance.setBindDevice(mac);
        // Persists first and publishes second, so observers of selectedMac see a value that is
        // already saved.
        this.selectedMac.setValue(mac);
    }

    public final void addDevice(BluetoothDevice bluetoothDevice) {
        Intrinsics.checkNotNullParameter(bluetoothDevice, "device");
        if (acceptDevice(bluetoothDevice)) {
            List<BluetoothDevice> list = this.devices.getValue();
            if (list != null) {
                list.add(bluetoothDevice);
            }
            // Setting the same list instance again is what makes LiveData notify; the add above
            // alone does not.
            this.devices.setValue(this.devices.getValue());
        }
    }

    public final MutableLiveData<String> getSelectedMac() {
        return this.selectedMac;
    }

    public final MutableLiveData<List<BluetoothDevice>> getDevices() {
        return this.devices;
    }

    public final LiveData<Boolean> getHasDevices() {
        return this.hasDevices;
    }

    public final MutableLiveData<Boolean> getScanning() {
        return this.scanning;
    }
}
