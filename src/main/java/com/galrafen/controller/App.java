/*
 * Initializes MMKV storage when the application starts, after the base application setup
 * completes.
 */
package com.galrafen.controller;

import com.galrafen.mvvm.app.ViewModelApplication;

import com.tencent.mmkv.MMKV;

public final class App extends ViewModelApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
    }
}
