// A plain stand-in for the robot's Bluetooth LE module, a device, under Robolectric's Bluetooth shadows.
package com.galrafen.controller.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galrafen.controller.ble.BleByte;
import com.galrafen.controller.ble.ProtocolUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public final class RobotModule {
    public final String address = "A4:C1:38:5B:10:01";
    // Every frame the app wrote, unescaped
    public final List<byte[]> received = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic command;
    private final BluetoothGattCharacteristic notification;
    // The settings by code, as they go on the wire (little-endian)
    private final Map<Byte, byte[]> values = new HashMap<>();

    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private boolean connected;
    private boolean accepting = true;
    private boolean answering = true;
    private boolean silent;

    private final Runnable advertising = new Runnable() {
        @Override
        public void run() {
            advertise();
            handler.postDelayed(this, 1000);
        }
    };

    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            if (!silent) {
                send(ProtocolUtils.heartbeatFrame.clone());
            }
            handler.postDelayed(this, 1000);
        }
    };

    public RobotModule() {
        Context context = RuntimeEnvironment.getApplication();
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The adapter hands out one device object per address: the app's getRemoteDevice gets this one.
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName("ATK-BLE01");
        shadowOf(device).setGattConnectionInterceptor(this::attach);

        service = new BluetoothGattService(UUID.fromString("d973f2e0-b19e-11e2-9e96-0800200c9a66"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        command = new BluetoothGattCharacteristic(UUID.fromString("d973f2e2-b19e-11e2-9e96-0800200c9a66"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notification = new BluetoothGattCharacteristic(UUID.fromString("d973f2e1-b19e-11e2-9e96-0800200c9a66"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notification.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(command);
        service.addCharacteristic(notification);

        values.put((byte) 0x11, new byte[]{45, 0});                    // duration 45
        values.put((byte) 0x12, new byte[]{(byte) 0xb0, 0x04});        // distance 1200
        values.put((byte) 0x13, new byte[]{20, 0});                    // threshold 20
        values.put((byte) 0x41, new byte[]{60});                       // speed 60
        values.put((byte) 0x42, new byte[]{2});                        // level 2
        values.put((byte) 0x43, new byte[]{3});                        // sessions 3
        values.put((byte) 0x44, new byte[]{10});                       // laps 10
    }

    // Switches the module on: it advertises now and every second.
    public void on() {
        handler.post(advertising);
    }

    // Offers the module once to every scan running on the phone.
    public void advertise() {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, -60, new byte[0]);
        }
    }

    public void setAccepting(boolean accepting) {
        this.accepting = accepting;
    }

    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    // The setting under code, as a number
    public int setting(int code) {
        byte[] value = values.get((byte) code);
        int number = 0;
        for (int i = value.length - 1; i >= 0; i--) {
            number = number << 8 | (value[i] & 0xff);
        }
        return number;
    }

    public void sendRunTime(int minutes) {
        send(report((byte) 0x30, new byte[]{(byte) minutes, (byte) (minutes >> 8), (byte) (minutes >> 16), (byte) (minutes >> 24)}));
    }

    // Sends bytes as they are, as a notification to the app
    public void send(byte[] wire) {
        notification.setValue(wire);
        app.onCharacteristicChanged(gatt, notification);
    }

    // A report frame of code with data, escaped for the wire
    private static byte[] report(byte code, byte[] data) {
        byte[] frame = ProtocolUtils.buildFrameWithData(code, data);
        frame[3] = (byte) 0xc3;
        byte[] checksum = BleByte.checksum(frame, 1, frame.length - 4);
        System.arraycopy(checksum, 0, frame, frame.length - 3, checksum.length);
        return ProtocolUtils.escape(frame);
    }

    // connectGatt on the module's device: the module takes the link's callbacks to see what the app does.
    private void attach(BluetoothGatt newGatt) {
        gatt = newGatt;
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new Link());
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notification);
        requestConnection();
    }

    private void requestConnection() {
        if (!accepting) {
            return;
        }
        handler.post(() -> {
            connected = true;
            // Marks the link connected in the shadow too, which reports it to the app
            shadowOf(gatt).notifyConnection(address);
            handler.postDelayed(heartbeat, 1000);
        });
    }

    private void receive(byte[] frame) {
        byte type = frame[3];
        if (silent || !answering || (type != (byte) 0xc1 && type != (byte) 0xc2)) {
            return;
        }
        byte code = frame[5];
        byte[] data = Arrays.copyOfRange(frame, 7, 7 + frame[6]);
        if (type == (byte) 0xc1) {
            values.put(code, data);
        }
        byte[] value = values.getOrDefault(code, data);
        byte[] ack = ProtocolUtils.escape(frame);
        handler.post(() -> {
            send(ack);
            if (type == (byte) 0xc2) {
                send(report(code, value));
            }
        });
    }

    // What the shadow calls on the link: the app's requests, seen by the module, then passed on to the app.
    private final class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && !connected) {
                // The app's gatt.connect(): the module answers it when it accepts.
                requestConnection();
                return;
            }
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                handler.removeCallbacks(heartbeat);
            }
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] frame = ProtocolUtils.unescape(characteristic.getValue().clone());
            received.add(frame);
            receive(frame);
            app.onCharacteristicWrite(gatt, characteristic, status);
        }
    }
}
