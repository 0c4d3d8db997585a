/*
 * Binder returned from onBind; each call forwards to the controller set by attach, so attach must
 * run before any client call.
 */
package com.galrafen.controller.ble;

import android.os.Binder;

public class BleServiceBinder<T extends BleController> extends Binder {
    private BleController controller;

    public void scanForDevice(String address) {
        controller.scanForDevice(address);
    }

    public void enqueueCommand(BleCommand command) {
        controller.enqueueCommand(command);
    }

    public boolean initialize() {
        return controller.initialize();
    }

    public void attach(T controller) {
        this.controller = controller;
    }
}
