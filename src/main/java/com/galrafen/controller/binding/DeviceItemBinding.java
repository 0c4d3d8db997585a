/*
 * Declares the item binding's two labels and its device field, leaving setDevice abstract so
 * DeviceItemBindingImpl can store the device and schedule the label update.
 */
package com.galrafen.controller.binding;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceItemBinding extends ViewDataBinding {
   public final TextView addressLabel;
   protected BluetoothDevice device;
   public final TextView nameLabel;

   protected DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addressLabel, TextView nameLabel) {
      super(_bindingComponent, _root, _localFieldCount);
      this.addressLabel = addressLabel;
      this.nameLabel = nameLabel;
   }

   public abstract void setDevice(BluetoothDevice bluetoothDevice);
}
