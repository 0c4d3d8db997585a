/*
 * Keeps the address inside the shared DeviceStatus in step with an address LiveData. Each new
 * address is written into the current status object, and the mediator is then set to that same
 * object again.
 */
package com.galrafen.controller.bind;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.galrafen.controller.status.DeviceStatus;

// Copies the bound address into the device status and publishes the status again
final class AddressObserver implements Observer<String> {
    final MediatorLiveData status;

    AddressObserver(MediatorLiveData status) {
        this.status = status;
    }

    @Override
    public final void onChanged(String address) {
        DeviceStatus deviceStatus = (DeviceStatus) this.status.getValue();
        if (deviceStatus != null) {
            Intrinsics.checkNotNullExpressionValue(address, "it");
            deviceStatus.setAddress(address);
        }
        // Only re-setting the same object notifies observers, because changing the status in place
        // tells nobody.
        this.status.setValue(this.status.getValue());
    }
}
