/*
 * Maps layouts to data-binding classes for this module and lists the mappers of its library
 * dependencies, which the data-binding runtime also consults. Both lookup tables start empty and
 * no code here fills them. So every binder lookup returns null and every tag lookup returns 0.
 */
package com.galrafen.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

    private static class NameIdMap {
        static final HashMap<String, Integer> nameToId = new HashMap<>(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two dependency mappers added below; the first covers the base
        // data-binding adapters.
        ArrayList<DataBinderMapper> dataBinderMappers = new ArrayList<>(2);
        dataBinderMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dataBinderMappers.add(new com.chad.library.DataBinderMapperImpl());
        return dataBinderMappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so only layouts stored with a positive
        // value require a tagged root view.
        if (tagRequiredLayouts.get(layoutId) > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array skips the tag check; otherwise only the first view's tag is
        // examined.
        if (views != null && views.length != 0 && tagRequiredLayouts.get(layoutId) > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag falls back to 0, the same result as a null tag.
        Integer tmpInt = NameIdMap.nameToId.get(tag);
        return tmpInt == null ? 0 : tmpInt;
    }
}
