/*
 * Checks DeviceViewModel under Robolectric with shadow Bluetooth devices. addDevice keeps only
 * devices bearing the module's name, each address once and in arrival order, and hasDevices turns
 * true once one is listed. saveMac writes the chosen address to AppPrefs, where a fresh model
 * picks it up.
 */
package com.galrafen.controller.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;

import com.galrafen.controller.AppPrefs;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
public class DeviceViewModelTest {

    /**
     * The name may be null, which the listing test uses to check that an unnamed device is
     * skipped.
     */
    private static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    @Test
    public void addDeviceListsEachModuleOnce() {
        DeviceViewModel model = new DeviceViewModel();
        // An observer is attached first, so hasDevices reports its values even if it only updates
        // while observed.
        model.getHasDevices().observeForever(has -> { });
        assertFalse(model.getHasDevices().getValue());

        BluetoothDevice module = device("00:11:22:33:44:55", "ATK-BLE01");
        BluetoothDevice other = device("00:11:22:33:44:66", "ATK-BLE01");
        model.addDevice(device("00:11:22:33:44:77", "Headphones"));
        model.addDevice(device("00:11:22:33:44:88", null));
        model.addDevice(module);
        // A second device object with an already listed address is not added again.
        model.addDevice(device("00:11:22:33:44:55", "ATK-BLE01"));
        // a foreign name leaves its address free for a module seen later
        model.addDevice(device("00:11:22:33:44:66", "Headphones"));
        model.addDevice(other);

        // The foreign-named and unnamed devices and the duplicate are dropped, leaving the two
        // module-named devices in the order they were added.
        assertEquals(Arrays.asList(module, other), model.getDevices().getValue());
        assertTrue(model.getHasDevices().getValue());
    }

    @Test
    public void saveMacStoresTheChoice() {
        DeviceViewModel model = new DeviceViewModel();
        assertEquals("", model.getSelectedMac().getValue());
        model.saveMac("00:11:22:33:44:55");
        assertEquals("00:11:22:33:44:55", AppPrefs.instance.getBindDevice());
        assertEquals("00:11:22:33:44:55", model.getSelectedMac().getValue());
        // A new model starts from the stored preference rather than from an empty selection.
        assertEquals("00:11:22:33:44:55", new DeviceViewModel().getSelectedMac().getValue());
    }
}
