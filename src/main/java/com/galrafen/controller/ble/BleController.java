/*
 * Operations the service exposes through its binder: setup, queued command sending and scanning
 * for one address.
 */
package com.galrafen.controller.ble;

public interface BleController {

    boolean initialize();

    void enqueueCommand(BleCommand command);

    void scanForDevice(String address);
}
