/*
 * Holds the view id that activities look up to find their title bar.
 */
package com.galrafen.mvvm;

public final class TitleBarIds {
    public final static int titleBarId;

    static {
        titleBarId = R.id.title_bar;
    }
}
