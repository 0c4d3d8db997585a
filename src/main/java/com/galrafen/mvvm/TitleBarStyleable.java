/*
 * Gathers the toolbar styleable attribute array and the indexes into it for gravity, title text
 * appearance and title text color, which title bars read when inflated.
 */
package com.galrafen.mvvm;

public final class TitleBarStyleable {
    public static final int[] titleBarAttrs = R.styleable.Toolbar;
    public static final int gravityIndex = R.styleable.Toolbar_android_gravity;
    public static final int titleTextAppearanceIndex = R.styleable.Toolbar_titleTextAppearance;
    public static final int titleTextColorIndex = R.styleable.Toolbar_titleTextColor;
}
