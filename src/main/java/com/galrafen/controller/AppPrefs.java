package com.galrafen.controller;

import c.n.c.g;

import com.tencent.mmkv.MMKV;

public final class AppPrefs {

    public static final AppPrefs instance = new AppPrefs();

    private AppPrefs() {
    }

    public final String getLanguage() {
        String value = MMKV.f().c("language");
        // Falls back to "en" when no language has been stored.
        return value != null ? value : "en";
    }

    public final void toggleLanguage() {
        // Any value other than "en" switches to "en", so repeated calls alternate between "en" and
        // "pl".
        if (!"en".equals(getLanguage())) {
            MMKV.f().j("language", "en");
        } else {
            MMKV.f().j("language", "pl");
        }
    }

    public final void setBindDevice(String mac) {
        g.e(mac, "mac");
        MMKV.f().j("bind_device", mac);
    }

    public final String getBindDevice() {
        String bindDevice = MMKV.f().c("bind_device");
        // An empty string means no device is bound.
        return bindDevice != null ? bindDevice : "";
    }

}
