/*
 * Bound Android service that scans for one BLE device by address, connects over GATT, subscribes
 * to a notification characteristic and writes escaped frames to a command characteristic. Outgoing
 * commands wait in a FIFO queue where only the head is in flight. Each send posts a delayed
 * Handler message whose what is the command's code, and either a reply with that code or that
 * timeout moves the queue on. Received frames are unescaped and checked, then they feed the
 * heartbeat watchdog, complete the head command, or are broadcast and echoed back. The queue and
 * connection state are shared by GATT callbacks, binder calls and the Handler, and the queue paths
 * synchronize on the service.
 */
package com.galrafen.controller.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.UUID;

/**
 * Service for managing connection and data communication with a GATT server hosted on a
 * given Bluetooth LE device.
 */
public class BluetoothLeServiceImp extends Service implements BleController {
    private final static String TAG = BluetoothLeServiceImp.class.getSimpleName();

    private final BleServiceBinder<BluetoothLeServiceImp> binder = new BleServiceBinder<>();

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set by connect and reused by reconnect; only closeGatt clears it, after which connect
     * creates a new one.
     */
    private BluetoothGatt bluetoothGatt;

    private String deviceAddress;
    /**
     * Write target for every outgoing frame; it stays null until initCharacteristics finds the
     * service, and sendFrame refuses to write while it is null.
     */
    private BluetoothGattCharacteristic commandCharacteristic;

    /**
     * Only the head command is in flight; it leaves the queue on a matching reply or after its
     * third timeout, and a disconnect clears the whole queue.
     */
    private final ArrayDeque<BleCommand> commandQueue = new ArrayDeque<>();
    /**
     * Created by initialize; onDataReceived and onCommandTimeout dereference it, so initialize
     * must succeed before the first frame or timeout arrives.
     */
    private BleCommand heartbeatCommand;
    /**
     * sendFrame writes only while this is STATE_CONNECTED; connect and reconnect set CONNECTING,
     * and the GATT callback sets the final state.
     */
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;

    /**
     * Its delayed messages drive the 5 s connect watchdog and every command and heartbeat timeout.
     */
    private final ServiceHandler handler = new ServiceHandler(this);

    // Implements callback methods for GATT events that the app cares about.  For example,
    // connection change and services discovered.
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Cancels the 5000 ms watchdog posted by connect, so reconnect is not
                    // attempted on a live link.
                    handler.removeMessages(37);
                    connectionState = BluetoothProfile.STATE_CONNECTED;
                    broadcastAction("com.douting.tingliji.ACTION_GATT_CONNECTED");
                    // When this gatt object already knows the device's service, the
                    // characteristics are set up now and discovery is skipped. Otherwise the
                    // lookup fails, discovery runs, and setup finishes in onServicesDiscovered.
                    if (initCharacteristics()) {
                        broadcastAction("com.douting.tingliji.ACTION_GATT_SERVICES_DISCOVERED");
                        return;
                    }
                    // Attempts to discover services after successful connection.
                    if (bluetoothGatt.discoverServices()) {
                        Log.i(TAG, "Attempting to start service discovery");
                    } else {
                        Log.e(TAG, "Fail attempting to start service discovery");
                    }
                    return;
                } else if (newState != BluetoothProfile.STATE_DISCONNECTED) {
                    return;
                }
                Log.i(TAG, "Disconnected from GATT server.");
                // Every pending command is abandoned. Its delayed timeout message is not removed
                // and fires later.
                synchronized (BluetoothLeServiceImp.this) {
                    commandQueue.clear();
                }
                connectionState = BluetoothProfile.STATE_DISCONNECTED;
            } else {
                Log.i(TAG, "BluetoothGatt error status = " + status);
                synchronized (BluetoothLeServiceImp.this) {
                    commandQueue.clear();
                }
                connectionState = BluetoothProfile.STATE_DISCONNECTED;
                // On an error status the link is also dropped from this side before the
                // disconnection is broadcast.
                gatt.disconnect();
            }
            broadcastAction("com.douting.tingliji.ACTION_GATT_DISCONNECTED");
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (initCharacteristics()) {
                    broadcastAction("com.douting.tingliji.ACTION_GATT_SERVICES_DISCOVERED");
                }
            } else {
                Log.w(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            // Reads and notifications share one path; handleCharacteristic drops null or empty
            // values.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                handleCharacteristic(characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            handleCharacteristic(characteristic);
        }
    };
    /**
     * Forwards results from the LeScanCallback API to onLeScan; the same instance is passed to
     * both startLeScan and stopLeScan.
     */
    private final BluetoothAdapter.LeScanCallback scanCallback = (device, rssi, scanRecord) ->
            BluetoothLeServiceImp.this.onLeScan(device, rssi, scanRecord);

    /**
     * Writes the command and arms a 1000 ms timeout under its code. If the write is refused
     * because the link is down or no characteristic was found, the command is logged with reason
     * 42 and no timeout is posted for it, so the retry path does not run for this attempt.
     */
    private void sendCommand(BleCommand command) {
        if (sendFrame(command.getData())) {
            command.incrementRetry();
            handler.sendEmptyMessageDelayed(command.getCode(), 1000L);
        } else {
            command.logFailure(42);
        }
    }

    /**
     * Runs on the Handler for every delayed message except 37. Trace when each write is accepted:
     * the first send sets retryCount to 1, and a timeout resends it (2). Another timeout resends
     * it (3). The third timeout logs reason 44, drops the command and sends the next queued one,
     * so each command gets three writes about 1000 ms apart.
     */
    private synchronized void onCommandTimeout(Message msg) {
        int commandCode = msg.what;
        BleCommand nextCommand = commandQueue.peekFirst();
        // A heartbeat timeout means no heartbeat arrived within 1500 ms of the last one, so the
        // link is dropped and the disconnect callback clears the queue.
        if (commandCode == heartbeatCommand.getCode()) {
            disconnectGatt();
        }else if (nextCommand != null && nextCommand.getCode() == commandCode) {
            nextCommand.logTimeout();
            if (nextCommand.getRetryCount() < 3) {
                sendCommand(nextCommand);
            } else {
                nextCommand.logFailure(44);
                commandQueue.pollFirst();
                BleCommand command = commandQueue.peekFirst();
                if (command != null) {
                    sendCommand(command);
                }
            }
        }
    }

    private boolean initCharacteristics() {
        BluetoothGattService gattService = getService(UUID.fromString("d973f2e0-b19e-11e2-9e96-0800200c9a66"));
        // Returns false only when the service is missing; the characteristics are not checked
        // here.
        if (gattService == null) {
            Log.e(TAG, "Service -> FF12 is NULL");
            return false;
        }
        commandCharacteristic = getCharacteristic(gattService,
                UUID.fromString("d973f2e2-b19e-11e2-9e96-0800200c9a66"));
        BluetoothGattCharacteristic notificationCharacteristic = getCharacteristic(gattService,
                UUID.fromString("d973f2e1-b19e-11e2-9e96-0800200c9a66"));
        // Subscribes to frames from the device, which arrive through onCharacteristicChanged.
        setNotification(notificationCharacteristic, true);
        return true;
    }

    private void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        if (data != null && data.length > 0) {
            onDataReceived(data);
        }
    }

    private void broadcastAction(String action) {
        Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    /**
     * Synchronized so that matching against the queue head cannot interleave with enqueueCommand
     * or a timeout. Any FrameException drops the frame after its stack trace is printed.
     */
    private synchronized void onDataReceived(byte[] buffer) {
        try {
            // The delimiters are checked before unescape because escape never changes the first or
            // last byte.
            if (buffer[0] != 0x4e || buffer[buffer.length - 1] != 0x4e) {
                Log.w(TAG, "ERROR_0::" + BleByte.toHexString(buffer));
                throw new FrameException(1100);
            }
            buffer = ProtocolUtils.unescape(buffer);
            // Requires the 10 bytes of framing plus the unsigned payload length in byte 6; for
            // example, byte 6 = 2 needs at least 12 bytes. Extra trailing bytes still pass.
            if (buffer.length < 10 || buffer.length < (buffer[6] & 0xff) + 10) {
                Log.w(TAG, "ERROR_2::" + BleByte.toHexString(buffer));
                throw new FrameException(1102);
            }
            // Recomputes the checksum over frame.length - 4 bytes from index 1 and compares it
            // with the two bytes before the end marker, the same way ProtocolUtils builds frames.
            byte[] checksum = BleByte.checksum(buffer, 1, buffer.length - 4);
            if (buffer[buffer.length - 3] != checksum[0] || buffer[buffer.length - 2] != checksum[1]) {
                Log.w(TAG, "ERROR_3::" + BleByte.toHexString(buffer));
                throw new FrameException(1103);
            } else {
                // The received frame is wrapped only for its code, which is computed from command,
                // length and payload exactly as for outgoing commands.
                BleCommand newCommand = new BleCommand(buffer);
                BleCommand nextCommand = commandQueue.peekFirst();
                // The device's heartbeat is echoed and re-arms a 1500 ms watchdog. The service
                // sends a heartbeat only here, so the first one has to come from the device.
                if (newCommand.getCode() == heartbeatCommand.getCode()) {
                    handler.removeMessages(heartbeatCommand.getCode());
                    handler.sendEmptyMessageDelayed(heartbeatCommand.getCode(), 1500L);
                    sendFrame(heartbeatCommand.getData());
                }else if (nextCommand != null && nextCommand.getCode() == newCommand.getCode()) {
                    nextCommand.logSuccess();
                    handler.removeMessages(nextCommand.getCode());
                    commandQueue.pollFirst();
                    BleCommand command = commandQueue.peekFirst();
                    if (command != null) {
                        sendCommand(command);
                    }
                } else {
                    // Any other valid frame is data the device sent on its own.
                    handleIncomingFrame(buffer);
                }
            }
        } catch (FrameException e) {
            e.printStackTrace();
        }
    }

    private void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Compares with exact String equality, so the stored address must match the form
        // getAddress returns.
        if (device.getAddress().equals(deviceAddress)) {
            stopScan();
            connect(device.getAddress());
        }
    }

    /**
     * Broadcasts the frame's value, then acknowledges it by sending the same frame back with byte
     * 4 set to 0 and the checksum recomputed. The array is changed in place. When
     * toBroadcastIntent rejects the frame, 1101 is thrown and nothing is echoed.
     */
    private void handleIncomingFrame(byte[] frame) throws FrameException {
        Intent intent = ProtocolUtils.toBroadcastIntent(frame);
        if (intent == null) {
            throw new FrameException(1101);
        } else {
            sendBroadcast(intent);
            frame[4] = 0;
            byte[] checksum = BleByte.checksum(frame, 1, frame.length - 4);
            frame[frame.length - 3] = checksum[0];
            frame[frame.length - 2] = checksum[1];
            if (sendFrame(frame)) {
                Log.d(TAG, "R-E-P-L-Y::" + BleByte.toHexString(frame));
            } else {
                Log.w(TAG, "Connection warning!");
            }
        }
    }

    /**
     * escape copies before changing anything, so the caller's frame stays as it is. The method
     * returns true once the write is requested, not when the device confirms it.
     */
    private synchronized boolean sendFrame(byte[] data) {
        if (connectionState == BluetoothProfile.STATE_CONNECTED && commandCharacteristic != null) {
            commandCharacteristic.setValue(ProtocolUtils.escape(data));
            writeCharacteristic(commandCharacteristic);
            return true;
        }
        return false;
    }

    /**
     * Enables or disables notification on a give characteristic.
     *
     * @param characteristic Characteristic to act on.
     * @param enabled        If true, enable notification.  False otherwise.
     */
    public void setNotification(
            BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        // Both the local flag and the write to the standard Client Characteristic Configuration
        // descriptor (0x2902) are needed before the device's notifications reach
        // onCharacteristicChanged.
        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic
                .getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        descriptor.setValue(enabled
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        bluetoothGatt.writeDescriptor(descriptor);
    }

    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @param address The device address of the destination device.
     */
    public void connect(String address) {
        if (bluetoothAdapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return;
        }
        // An existing gatt object that is not connected is reused through connect() instead of
        // creating a new one.
        if (reconnect()) {
            return;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            return;
        }
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        connectionState = BluetoothProfile.STATE_CONNECTING;
        // Watchdog: if the connected callback does not cancel it within 5000 ms, the Handler calls
        // reconnect, once.
        handler.sendEmptyMessageDelayed(37, 5000L);
    }

    public void stopScan() {
        if (bluetoothAdapter == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
        } else {
            // The 10 s timer from startLeScan also lands here, so the stop broadcast can be sent a
            // second time after the device was already found.
            bluetoothAdapter.stopLeScan(scanCallback);
            broadcastAction("com.douting.tingliji.ACTION_STOP_SEARCH_BLE");
        }
    }

    public void writeCharacteristic(BluetoothGattCharacteristic writeCharacteristic) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.writeCharacteristic(writeCharacteristic);
    }

    @Override
    public boolean initialize() {
        // The manager is fetched once and the adapter on every call, so initialize can be called
        // again after a failure.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        // With Bluetooth off, the system enable prompt is started as a new task, because the
        // context is a Service, and false is returned. The caller has to call initialize again
        // once Bluetooth is on.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            enableBtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(enableBtIntent);
            return false;
        } else {
            heartbeatCommand = new BleCommand(ProtocolUtils.heartbeatFrame);
            return true;
        }
    }

    @Override
    public synchronized void enqueueCommand(BleCommand command) {
        if (command.getData() == null) {
            // A frame without data is logged with reason 43 and never queued.
            command.logFailure(43);
        } else {
            commandQueue.addLast(command);
            // Size 1 means nothing was in flight, so the command is sent now; otherwise it waits
            // until the commands ahead of it finish through onDataReceived or onCommandTimeout.
            if (commandQueue.size() == 1) {
                sendCommand(command);
            }
        }
    }

    @Override
    public void scanForDevice(String address) {
        // Stored for onLeScan to match against each scan result.
        deviceAddress = address;
        startLeScan();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The binder forwards to this service only after attach, which happens before any client
        // can receive it from onBind.
        binder.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeGatt();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // When the last client unbinds, the link is dropped; the gatt object is closed only in
        // onDestroy.
        disconnectGatt();
        return super.onUnbind(intent);
    }
	
    /**
     * After using a given BluetoothGatt connection, applications must call this method to ensure
     * resources are released properly.
     */
    public void closeGatt() {
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.close();
        bluetoothGatt = null;
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public void disconnectGatt() {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.disconnect();
    }

    public BluetoothGattCharacteristic getCharacteristic(BluetoothGattService service, UUID uuid) {
        if (service == null) {
            Log.e(TAG, "service service=null");
            return null;
        }
        return service.getCharacteristic(uuid);
    }

    public BluetoothGattService getService(UUID uuid) {
        // Requires bluetoothGatt to be set.
        return bluetoothGatt.getService(uuid);
    }

    public boolean reconnect() {
        // Returns false when there is no gatt object to reuse or the link is already up; otherwise
        // asks the existing gatt object to connect again.
        if (bluetoothGatt == null || connectionState == BluetoothProfile.STATE_CONNECTED) {
            return false;
        } else if (bluetoothGatt.connect()) {
            connectionState = BluetoothProfile.STATE_CONNECTING;
            return true;
        } else {
            return false;
        }
    }

    public void startLeScan() {
        if (bluetoothAdapter == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
        } else if (bluetoothAdapter.startLeScan(scanCallback)) {
            // Stops the scan after 10000 ms even if the device was not found. new Handler() binds
            // to the calling thread's Looper, so this must run on a thread that has one.
            new Handler().postDelayed(this::stopScan, 10000L);
            broadcastAction("com.douting.tingliji.ACTION_SEARCH_BLE");
        }
    }

    /**
     * Holds the service through a weak reference so pending delayed messages do not keep a
     * destroyed service alive; messages that arrive after it is collected are dropped.
     */
    private static class ServiceHandler extends Handler {
        private final WeakReference<BluetoothLeServiceImp> serviceRef;

        private ServiceHandler(BluetoothLeServiceImp service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            BluetoothLeServiceImp service = serviceRef.get();
            if (service != null) {
                // 37 is the reconnect message; any other code is a command timeout
                if (msg.what == 37) {
                    service.reconnect();
                }else {
                    service.onCommandTimeout(msg);
                }
            }
        }
    }
}
