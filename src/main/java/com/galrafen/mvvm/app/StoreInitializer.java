/*
 * A zero-argument function object that creates a new ViewModelStore on every call; its single
 * shared instance serves as a lazy initializer.
 */
package com.galrafen.mvvm.app;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StoreInitializer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public static final StoreInitializer INSTANCE;

    public final ViewModelStore invoke() {
        return new ViewModelStore();
    }

    StoreInitializer() {
        super(0);
    }

    static {
        INSTANCE = new StoreInitializer();
    }
}
