/*
 * Maps the device list to a flag that is true when it holds at least one device, for use with
 * Transformations.map.
 */
package com.galrafen.controller.bind;

import android.bluetooth.BluetoothDevice;

import java.util.List;

final class HasDevicesMapper implements androidx.arch.core.util.Function<List<BluetoothDevice>, Boolean> {
    public static final HasDevicesMapper INSTANCE = new HasDevicesMapper();

    HasDevicesMapper() {
    }

    @Override
    public final Boolean apply(List<BluetoothDevice> list) {
        return list.size() > 0;
    }
}
