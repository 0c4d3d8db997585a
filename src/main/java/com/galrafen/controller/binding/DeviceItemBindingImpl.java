/*
 * Shows one BluetoothDevice in a list item. setDevice stores the device, sets dirty bit 1 and
 * requests a rebind, and executeBindings copies the device name and address into two labels. No
 * LiveData is observed, so only setDevice or markAllDirty trigger an update.
 */
package com.galrafen.controller.binding;

import android.bluetooth.BluetoothDevice;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class DeviceItemBindingImpl extends DeviceItemBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   private static final SparseIntArray viewsWithIds = null;
   // Dirty bits: 1 device, 2 everything
   private long dirtyFlags;
   private final ConstraintLayout rootLayout;

   public DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // Three slots, matching the casts below: 0 root layout, 1 name label, 2 address label. No id
      // table is used.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
   }

   private DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Zero local fields, which is why onFieldChange can always return false.
      super(bindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[1]);
      this.dirtyFlags = -1L;
      this.addressLabel.setTag(null);
      this.nameLabel.setTag(null);
      ConstraintLayout layout = (ConstraintLayout)bindings[0];
      this.rootLayout = layout;
      layout.setTag(null);
      this.setRootTag(root);
      // Sets bit 2, so the first pass fills both labels even before any device is set.
      this.markAllDirty();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      // Id 2 matches notifyPropertyChanged(2) in setDevice; any other id returns false.
      if (2 == variableId) {
         this.setDevice((BluetoothDevice)variable);
      } else {
         handled = false;
      }

      return handled;
   }

   public void markAllDirty() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      BluetoothDevice device = this.device;
      String address = null;
      // Mask 3 covers bit 1 (device) and bit 2 (everything).
      long changed = dirty & 3L;
      String name;
      // With a null device, both labels are set to null text, clearing any earlier text.
      if (changed != 0L && device != null) {
         name = device.getName();
         address = device.getAddress();
      } else {
         name = null;
      }

      if (changed != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressLabel, address);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameLabel, name);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void setDevice(BluetoothDevice device) {
      this.device = device;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(2);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
