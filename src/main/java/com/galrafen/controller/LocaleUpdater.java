/*
 * Writes the language saved in AppPrefs into a context's resource configuration, so later resource
 * lookups through that context use "pl" or English.
 */
package com.galrafen.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LocaleUpdater {

    public static final LocaleUpdater instance = new LocaleUpdater();

    private LocaleUpdater() {
    }

    /**
     * Must run before resources are loaded for the content that should be localised; BaseActivity
     * calls it ahead of its super.onCreate.
     */
    public final void applyLocale(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(resolveLocale());
        // Display metrics are passed back unchanged; only the locale in the configuration differs.
        resources.updateConfiguration(configuration, displayMetrics);
    }

    private Locale resolveLocale() {
        String language = AppPrefs.instance.getLanguage();
        // Any stored value other than "pl" falls back to English.
        if (language.equals("pl")) {
            return new Locale("pl");
        }
        return Locale.ENGLISH;
    }

}
