/*
 * Drives a screen for picking a Bluetooth LE device to bind. onCreate prompts to turn Bluetooth
 * on, wires the device list to DeviceViewModel and requests location permission. onRefresh starts
 * a scan whose callback hands each found device to the view model, which filters and publishes it.
 * Tapping a device saves its address through saveMac and stops the scan, and onDestroy stops it
 * too. The view model comes lazily from the activity's own store and default factory, so it
 * outlives configuration changes.
 */
package com.galrafen.controller.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galrafen.controller.BaseActivity;
import com.galrafen.controller.R;
import com.galrafen.controller.adapter.DevicesListAdapter;
import com.galrafen.controller.bind.DeviceViewModel;
import com.galrafen.mvvm.base.BindingConfig;

import java.util.List;

public final class BindActivity extends BaseActivity {
    private final BluetoothAdapter bluetoothAdapter;
    private final DevicesListAdapter deviceAdapter;
    /**
     * Built on first getValue, which creates the view model or reuses the one already in the
     * activity's store.
     */
    private final Lazy<DeviceViewModel> viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DeviceViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    private final BluetoothAdapter.LeScanCallback scanCallback;

    public BindActivity() {
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.deviceAdapter = new DevicesListAdapter();
        // Runs for each advertisement received, possibly many times for one device; addDevice
        // refuses repeats.
        this.scanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                DeviceViewModel viewModel = getViewModel();
                Intrinsics.checkNotNullExpressionValue(device, "device");
                viewModel.addDevice(device);
            }
        };
    }

    private final DeviceViewModel getViewModel() {
        return this.viewModelLazy.getValue();
    }

    private final void requestLocationPermission() {
        // Runtime permission checks apply only from API 23, and BLE scan results need location
        // permission there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            // Only fine location is checked, but coarse location is requested alongside it.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        }
    }

    private final void setupListeners() {
        // Hands the adapter the view model's current list; the observer below only asks for a
        // redraw and passes no new list.
        this.deviceAdapter.setNewInstance(getViewModel().getDevices().getValue());
        this.deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's items, which come from the list handed over
                // above.
                BluetoothDevice device = deviceAdapter.getItem(position);
                DeviceViewModel viewModel = getViewModel();
                String address = device.getAddress();
                Intrinsics.checkNotNullExpressionValue(address, "device.address");
                viewModel.saveMac(address);
                // Stops scanning once a choice is made, so no more devices are added.
                stopScan();
            }
        });
        getViewModel().getDevices().observe(this, new Observer<List<BluetoothDevice>>() {
            @Override
            public final void onChanged(List<BluetoothDevice> list) {
                // Redraws the whole list, because the view model publishes the same list object
                // after each addition.
                deviceAdapter.notifyDataSetChanged();
            }
        });
    }

    private final void enableBluetooth() {
        if (!this.bluetoothAdapter.isEnabled()) {
            // Starts the system prompt without waiting for a result; setup carries on whether or
            // not the user agrees.
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    private final void stopScan() {
        getViewModel().getScanning().setValue(false);
        this.bluetoothAdapter.stopLeScan(this.scanCallback);
    }

    @Override
    public BindingConfig getBindingConfig() {
        // 4 and 1 are the layout's binding variable ids for the view model and the list adapter
        BindingConfig config = new BindingConfig(R.layout.activity_bind);
        config.put(4, getViewModel());
        config.put(1, this.deviceAdapter);
        return config;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Bluetooth is prompted for first, the list is wired next, and permission is requested
        // last.
        enableBluetooth();
        setupListeners();
        requestLocationPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends any running scan, so the callback, which refers to this activity, stops feeding it
        // devices.
        stopScan();
    }

    public final void onRefresh(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // The flag is set before the scan starts. Each call starts a scan with the same callback.
        getViewModel().getScanning().setValue(true);
        this.bluetoothAdapter.startLeScan(this.scanCallback);
    }
}
