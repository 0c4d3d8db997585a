/*
 * Reads and writes two settings in the default MMKV store: the interface language code and the
 * address of a bound device. Missing keys read as "en" and as an empty string, so neither getter
 * returns null.
 */
package com.galrafen.controller;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.mmkv.MMKV;

public final class AppPrefs {

    public static final AppPrefs instance = new AppPrefs();

    private AppPrefs() {
    }

    public final String getLanguage() {
        String value = MMKV.defaultMMKV().decodeString("language");
        return value != null ? value : "en";
    }

    /**
     * An unset key reads as "en", so the first toggle stores "pl".
     */
    public final void toggleLanguage() {
        if (!"en".equals(getLanguage())) {
            MMKV.defaultMMKV().encode("language", "en");
        } else {
            MMKV.defaultMMKV().encode("language", "pl");
        }
    }

    public final void setBindDevice(String mac) {
        Intrinsics.checkNotNullParameter(mac, "mac");
        MMKV.defaultMMKV().encode("bind_device", mac);
    }

    public final String getBindDevice() {
        String bindDevice = MMKV.defaultMMKV().decodeString("bind_device");
        return bindDevice != null ? bindDevice : "";
    }

}
