/*
 * Lets the application act as a ViewModelStoreOwner, so view models can be scoped to the whole
 * process. The store is built on the first request through the shared lazy initializer, and later
 * requests return that same store.
 */
package com.galrafen.mvvm.app;

import android.app.Application;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.LazyKt;

public class ViewModelApplication extends Application implements ViewModelStoreOwner {
    private final Lazy<ViewModelStore> storeLazy;

    private final ViewModelStore getStore() {
        return this.storeLazy.getValue();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return this.getStore();
    }

    public ViewModelApplication() {
        super();
        this.storeLazy = LazyKt.lazy(StoreInitializer.INSTANCE);
    }
}
