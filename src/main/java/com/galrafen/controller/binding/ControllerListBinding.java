/*
 * Holds the device list screen's views and its two variables, the adapter and the view model, for
 * ControllerListBindingImpl to fill and keep updated.
 */
package com.galrafen.controller.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrafen.controller.adapter.DevicesListAdapter;
import com.galrafen.controller.bind.DeviceViewModel;

public abstract class ControllerListBinding extends ViewDataBinding {
   public final RecyclerView deviceList;
   public final ProgressBar loadingBar;
   public final TextView statusText;
   public final TextView titleText;
   /**
    * Written by the subclass setters and read at the start of each executeBindings pass. A null
    * adapter is passed on as is, leaving the list without one.
    */
   protected DevicesListAdapter adapter;
   protected DeviceViewModel viewModel;

   protected ControllerListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView statusText, TextView titleText, ProgressBar loadingBar, RecyclerView deviceList, Button scanButton) {
      super(_bindingComponent, _root, _localFieldCount);
      this.statusText = statusText;
      this.titleText = titleText;
      this.loadingBar = loadingBar;
      this.deviceList = deviceList;
   }
}
