package com.galrafen.mvvm;

public final class TitleBarStyleable {
    /**
     * Order matters because the index constants below are positions in this array.
     * obtainStyledAttributes returns its values in this order.
     */
    public static final int[] titleBarAttrs = {16842927, 16843072, 2130903187, 2130903241, 2130903242, 2130903276, 2130903277, 2130903278,
            2130903279, 2130903280, 2130903281, 2130903595, 2130903596, 2130903619, 2130903627, 2130903649,
            2130903650, 2130903698, 2130903781, 2130903782, 2130903783, 2130903871, 2130903873, 2130903874,
            2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880};
    /**
     * Indexes 0, 28 and 29 must stay in step with the entries of titleBarAttrs.
     */
    public static final int gravityIndex = 0;
    public static final int titleTextAppearanceIndex = 28;
    public static final int titleTextColorIndex = 29;
}
