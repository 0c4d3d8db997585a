package com.galrafen.controller.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import c.n.c.g;
import c.n.c.h;

/**
 * Supplies the activity's ViewModelStore, so the view model lives as long as that store.
 */
public final class ViewModelStoreProvider extends h implements c.n.b.a_2<ViewModelStore> {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        g.b(store, "viewModelStore");
        return store;
    }
}
