/*
 * Resolves data-binding classes for three layouts of this module. getDataBinder converts a
 * framework layout resource id to a small internal constant through a SparseIntArray, checks that
 * the root view carries the expected layout tag, and constructs the matching binding; ids it does
 * not know return null. getLayoutId performs the reverse lookup from a tag string to the layout
 * resource id, and collectDependencies names the library mappers that handle other layouts.
 */
package com.galrafen.controller;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.galrafen.controller.binding.DeviceItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal constants start at 1 because SparseIntArray.get returns 0 for missing keys, which
     * getDataBinder reads as a layout outside this module.
     */
    private static final int LAYOUT_ACTIVITYBIND = 1;

    private static final int LAYOUT_ACTIVITYCONTROLLER = 2;

    private static final int LAYOUT_ITEMBLUETOOTHDEVICE = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind, LAYOUT_ACTIVITYBIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_controller, LAYOUT_ACTIVITYCONTROLLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bluetooth_device, LAYOUT_ITEMBLUETOOTHDEVICE);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists the mappers of other libraries so that their layouts are resolved by those mappers
        // rather than this one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.galrafen.mvvm.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Unknown ids give 0 and skip to the null return at the end.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout without a tag is a hard error, not a null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYBIND: {
                    // Only the _0 tag is accepted; for example, a view tagged
                    // layout/activity_bind_1 reaches the IllegalArgumentException below.
                    if ("layout/activity_bind_0".equals(tag)) {
                        return new com.galrafen.controller.binding.ControllerListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bind is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCONTROLLER: {
                    if ("layout/activity_controller_0".equals(tag)) {
                        return new com.galrafen.controller.binding.ControllerPanelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_controller is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBLUETOOTHDEVICE: {
                    if ("layout/item_bluetooth_device_0".equals(tag)) {
                        return new DeviceItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_bluetooth_device is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Multi-root overload: a known layout still needs a tag on its first view, but no binding
        // is constructed, so every path ends in null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null or unrecognised tags give 0, meaning no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.tagToId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Nested holder: the tag map is filled on the first call to getLayoutId, not when this mapper
     * class loads.
     */
    private static class LayoutTagMap {

        static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(3);

        static {
            tagToId.put("layout/activity_bind_0", R.layout.activity_bind);
            tagToId.put("layout/activity_controller_0", R.layout.activity_controller);
            tagToId.put("layout/item_bluetooth_device_0", R.layout.item_bluetooth_device);
        }
    }
}
