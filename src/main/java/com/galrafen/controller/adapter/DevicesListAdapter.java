/*
 * Feeds BluetoothDevice items to a RecyclerView. Each row is inflated from item_bluetooth_device,
 * and its device is handed to the row's DeviceItemBinding, whose setDevice schedules the name and
 * address update.
 */
package com.galrafen.controller.adapter;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.galrafen.controller.R;
import com.galrafen.controller.binding.DeviceItemBinding;

public final class DevicesListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<BluetoothDevice, BaseDataBindingHolder<DeviceItemBinding>> {
   public DevicesListAdapter() {
      super(R.layout.item_bluetooth_device);
   }

   // Binds the device to the item's layout.
   @Override
   protected void convert(BaseDataBindingHolder<DeviceItemBinding> holder, BluetoothDevice item) {
      Log.d("DevicesListAdapter", "convert");
      DeviceItemBinding dataBinding = holder.getDataBinding();
      // A holder without a binding is left as it was, and nothing is shown for that item.
      if (dataBinding != null) {
         dataBinding.setDevice(item);
      }

   }
}
