package com.galrafen.mvvm;

public final class TitleBarStyleable {
    /**
     * Order matters because the index constants below are positions in this array.
     * obtainStyledAttributes returns its values in this order.
     */
    public static final int[] titleBarAttrs = {16842927, 16843072, 2130772115, 2130772169, 2130772170, 2130772204, 2130772205, 2130772206,
            2130772207, 2130772208, 2130772209, 2130772523, 2130772524, 2130772547, 2130772555, 2130772577,
            2130772578, 2130772626, 2130772709, 2130772710, 2130772711, 2130772799, 2130772801, 2130772802,
            2130772803, 2130772804, 2130772805, 2130772806, 2130772807, 2130772808};
    /**
     * Indexes 0, 28 and 29 must stay in step with the entries of titleBarAttrs.
     */
    public static final int gravityIndex = 0;
    public static final int titleTextAppearanceIndex = 28;
    public static final int titleTextColorIndex = 29;
}
