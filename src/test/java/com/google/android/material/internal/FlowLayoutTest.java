/*
 * Lays out a FlowLayout with four 40 by 20 children, one of them GONE, in a 100 pixel wide box
 * with 10 px between items and 5 px between rows. Checks the child bounds and row indices for
 * wrapping, single-line and right-to-left layouts. The test lives in the material library's
 * internal package so it can reach FlowLayout and its row index.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;

import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.google.android.material.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    private FlowLayout flow;
    private View first;
    private View gone;
    private View second;
    private View third;

    @Before
    public void setUp() {
        // 10 px between items in a row and 5 px between rows.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemSpacing, "10px")
                .addAttribute(R.attr.lineSpacing, "5px")
                .build();
        flow = new FlowLayout(RuntimeEnvironment.getApplication(), attrs);
        first = child();
        gone = child();
        gone.setVisibility(View.GONE);
        second = child();
        third = child();
    }

    /**
     * Adds a 40 by 20 child with margin params in the order the fields are set.
     */
    private View child() {
        View view = new View(RuntimeEnvironment.getApplication());
        flow.addView(view, new ViewGroup.MarginLayoutParams(40, 20));
        return view;
    }

    private void layOut() {
        // Exact width and unspecified height, so the measured height comes only from the rows.
        flow.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
    }

    private static void assertBounds(View view, int left, int top, int right, int bottom) {
        assertEquals(left, view.getLeft());
        assertEquals(top, view.getTop());
        assertEquals(right, view.getRight());
        assertEquals(bottom, view.getBottom());
    }

    @Test
    public void childrenWrapIntoRowsAtTheWidth() {
        layOut();
        // Row 0: first at 0-40, gone skipped, second at 10 + 40 = 50-90; third would end at 140,
        // past 100, so it wraps to top 20 + 5 = 25, height 45.
        assertEquals(45, flow.getMeasuredHeight());
        assertBounds(first, 0, 0, 40, 20);
        assertBounds(second, 50, 0, 90, 20);
        assertBounds(third, 0, 25, 40, 45);
        assertEquals(0, flow.getRowIndex(first));
        // A GONE child belongs to no row and reports -1.
        assertEquals(-1, flow.getRowIndex(gone));
        assertEquals(0, flow.getRowIndex(second));
        assertEquals(1, flow.getRowIndex(third));
    }

    @Test
    public void singleLineDoesNotWrap() {
        flow.setSingleLine(true);
        layOut();
        assertEquals(20, flow.getMeasuredHeight());
        // Single-line never wraps: third sits at 100-140 outside the width, and the height is one
        // row of 20.
        assertBounds(third, 100, 0, 140, 20);
        assertEquals(0, flow.getRowIndex(third));
    }

    @Test
    public void rightToLeftMirrorsTheRows() {
        // the manifest does not declare android:supportsRtl, without which views stay left to right
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        flow.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        layOut();
        // Mirrored rows start at the right edge: first at 100 - 40 = 60, second at 60 - 10 - 40 =
        // 10, third on the next row at 60.
        assertBounds(first, 60, 0, 100, 20);
        assertBounds(second, 10, 0, 50, 20);
        assertBounds(third, 60, 25, 100, 45);
    }
}
