/*
 * Keeps the device list screen in step with a DeviceViewModel and a DevicesListAdapter. The title
 * shows the selected MAC, the status text shows when devices exist, the loading bar shows while
 * scanning, and the RecyclerView gets the adapter. Setters and LiveData change callbacks only OR
 * bits into dirtyFlags under a lock and request a rebind. executeBindings later takes and clears
 * those bits and touches only the views whose inputs changed. It re-registers the LiveData sources
 * in slots 0 to 2 on each pass that reads them, and onFieldChange routes a change in a slot back
 * to that slot's bit.
 */
package com.galrafen.controller.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.galrafen.controller.R;
import com.galrafen.controller.adapter.DevicesListAdapter;
import com.galrafen.controller.bind.DeviceViewModel;

public class ControllerListBindingImpl extends ControllerListBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   private static final SparseIntArray viewsWithIds;
   // Dirty bits: 1 selected MAC, 2 has devices, 4 scanning, 8 view model, 16 adapter, 32 everything
   private long dirtyFlags;
   private final ConstraintLayout rootLayout;

   static {
      // Only the scan button is located through this id table, landing in bindings[5].
      SparseIntArray ids = new SparseIntArray();
      viewsWithIds = ids;
      ids.put(R.id.scan_button, 5);
   }

   public ControllerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // Six slots, as cast in the private constructor: 0 root layout, 1 title, 2 status, 3 list, 4
      // loading bar, 5 scan button.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
   }

   private ControllerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Three local fields: selected MAC, has devices and scanning, matching the cases in onFieldChange.
      super(bindingComponent, root, 3, (TextView)bindings[2], (TextView)bindings[1], (ProgressBar)bindings[4], (RecyclerView)bindings[3], (Button)bindings[5]);
      // -1 sets every bit until markAllDirty below narrows it to the all-dirty bit.
      this.dirtyFlags = -1L;
      this.statusText.setTag(null);
      this.titleText.setTag(null);
      this.loadingBar.setTag(null);
      this.deviceList.setTag(null);
      ConstraintLayout layout = (ConstraintLayout)bindings[0];
      this.rootLayout = layout;
      layout.setTag(null);
      this.setRootTag(root);
      // Ends with the all-dirty bit set, so the first executeBindings pass fills every view.
      this.markAllDirty();
   }

   /**
    * Slot 0 callback for the selected MAC LiveData. fieldId 0 means the whole value changed, and
    * returning true lets the base class schedule a rebind; other field ids are ignored.
    */
   private boolean onTitleChanged(MutableLiveData<String> liveData, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized (this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      }
   }

   /**
    * Slot 2 callback. Setting bit 4 makes the next pass recompute only the loading bar.
    */
   private boolean onLoadingChanged(MutableLiveData<Boolean> liveData, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized (this) {
            this.dirtyFlags |= 4L;
         }

         return true;
      }
   }

   /**
    * Slot 1 callback. Setting bit 2 makes the next pass recompute only the status text visibility.
    */
   private boolean onHasDevicesChanged(LiveData<Boolean> liveData, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized (this) {
            this.dirtyFlags |= 2L;
         }

         return true;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      if (4 == variableId) {
         this.setViewModel((DeviceViewModel)variable);
      } else if (1 == variableId) {
         this.setAdapter((DevicesListAdapter)variable);
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Bit 32 is included in every mask used by executeBindings, so the next pass refreshes every view.
    */
   public void markAllDirty() {
      synchronized (this) {
         this.dirtyFlags = 32L;
      }

      this.requestRebind();
   }

   /**
    * Bit 16 is tested only by the 48 mask, so swapping the adapter re-runs setAdapter on the list
    * without recomputing the title or visibilities.
    */
   public void setAdapter(DevicesListAdapter adapter) {
      this.adapter = adapter;
      synchronized (this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   /**
    * Bit 8 is in masks 41, 42 and 44, so a new view model recomputes the title, status text and
    * loading bar and re-registers all three LiveData slots.
    */
   public void setViewModel(DeviceViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(4);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirty;
      synchronized (this) {
         // Reading and zeroing under the same lock means a bit set by a callback during this pass
         // survives for the next pass instead of being lost.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      DeviceViewModel viewModel = this.viewModel;
      DevicesListAdapter adapter = this.adapter;
      int loadingVisibility = 0;
      int statusVisibility = 0;
      String title = null;
      // 47 is 32|8|4|2|1, any input feeding the title or a visibility. For example, dirty = 16
      // after only setAdapter skips this block and reaches just the 48 check.
      if ((dirty & 47L) != 0L) {
         // 41 is 32|8|1. With dirty = 1, only this branch of the three runs.
         if ((dirty & 41L) != 0L) {
            LiveData selectedMac;
            if (viewModel != null) {
               selectedMac = viewModel.getSelectedMac();
            } else {
               // With no view model the slot is registered with null, which drops any earlier
               // observer, and the title is then formatted with a null MAC.
               selectedMac = null;
            }

            // The slot passed here must match case 0 in onFieldChange.
            this.updateLiveDataRegistration(0, selectedMac);
            String mac;
            if (selectedMac != null) {
               mac = (String)selectedMac.getValue();
            } else {
               mac = null;
            }

            // The MAC is the format argument of the bind_title string resource.
            title = this.titleText.getResources().getString(R.string.bind_title, mac);
         }

         // 42 is 32|8|2.
         if ((dirty & 42L) != 0L) {
            LiveData<Boolean> hasDevices;
            if (viewModel != null) {
               hasDevices = viewModel.getHasDevices();
            } else {
               hasDevices = null;
            }

            this.updateLiveDataRegistration(1, hasDevices);
            Boolean hasDevicesValue;
            if (hasDevices != null) {
               hasDevicesValue = hasDevices.getValue();
            } else {
               hasDevicesValue = null;
            }

            // safeUnbox maps a null value to false, and so does a missing LiveData, so the status
            // text stays invisible until hasDevices reports true.
            boolean anyDevices = safeUnbox(hasDevicesValue);
            if ((dirty & 42L) != 0L) {
               if (anyDevices) {
                  dirty |= 128L;
               } else {
                  dirty |= 64L;
               }
            }

            if (!anyDevices) {
               // INVISIBLE, so the status text keeps its layout space. It shows only when devices
               // exist.
               statusVisibility = View.INVISIBLE;
            } else {
               statusVisibility = View.VISIBLE;
            }
         }

         // 44 is 32|8|4.
         if ((dirty & 44L) != 0L) {
            LiveData scanning;
            if (viewModel != null) {
               scanning = viewModel.getScanning();
            } else {
               scanning = null;
            }

            this.updateLiveDataRegistration(2, scanning);
            Boolean scanningValue;
            if (scanning != null) {
               scanningValue = (Boolean)scanning.getValue();
            } else {
               scanningValue = null;
            }

            // As above, a null value counts as not scanning.
            boolean isScanning = safeUnbox(scanningValue);
            if ((dirty & 44L) != 0L) {
               if (isScanning) {
                  dirty |= 512L;
               } else {
                  dirty |= 256L;
               }
            }

            if (isScanning) {
               loadingVisibility = View.VISIBLE;
            } else {
               // INVISIBLE rather than GONE, so the bar keeps its layout space when hidden.
               loadingVisibility = View.INVISIBLE;
            }
         }
      }

      // 48 is 32|16. A view model change alone does not reset the list's adapter.
      if ((dirty & 48L) != 0L) {
         this.deviceList.setAdapter(adapter);
      }

      // Each view is written under the same mask that computed its value, so defaults from a
      // skipped branch are never applied.
      if ((dirty & 42L) != 0L) {
         this.statusText.setVisibility(statusVisibility);
      }

      if ((dirty & 41L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
      }

      if ((dirty & 44L) != 0L) {
         this.loadingBar.setVisibility(loadingVisibility);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      // True while any bit is set, including one set after a pass has started.
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot numbers match the second argument given to updateLiveDataRegistration in executeBindings.
      switch(localFieldId) {
      case 0:
         return this.onTitleChanged((MutableLiveData)object, fieldId);
      case 1:
         return this.onHasDevicesChanged((LiveData)object, fieldId);
      case 2:
         return this.onLoadingChanged((MutableLiveData)object, fieldId);
      // Unknown slots report no change, so no rebind follows.
      default:
         return false;
      }
   }
}
