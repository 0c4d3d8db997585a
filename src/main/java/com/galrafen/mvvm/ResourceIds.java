/*
 * Exposes the toolbar style attribute as the default style for title bars built without one.
 */
package com.galrafen.mvvm;

public final class ResourceIds {
    public final static int defaultStyleId;

    static {
        defaultStyleId = R.attr.toolbarStyle;
    }
}
