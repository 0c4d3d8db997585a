/*
 * Checks that TitleBar, used as BindActivity's action bar, shows the screen title in a centred
 * TextView child instead of the toolbar's own title, follows setTitle calls from the action bar
 * and from the bar itself, and lets its up button finish the activity. A bar constructed without
 * attributes keeps the toolbar's normal title handling instead.
 */
package com.galrafen.mvvm.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galrafen.controller.ui.BindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    /**
     * Returns the sole child of the given type, failing if there is a second; returns null if
     * there is none.
     */
    private static <T extends View> T onlyChild(TitleBar bar, Class<T> type) {
        T found = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (type.isInstance(bar.getChildAt(i))) {
                assertNull(found);
                found = type.cast(bar.getChildAt(i));
            }
        }
        return found;
    }

    @Test
    public void screenTitleShowsCentredInTheActionBar() {
        AppCompatActivity activity = Robolectric.buildActivity(BindActivity.class).setup().get();
        TitleBar bar = activity.findViewById(com.galrafen.mvvm.R.id.title_bar);
        TextView centre = onlyChild(bar, TextView.class);
        assertEquals("Bind device", centre.getText().toString());
        // The centred view holds the title, so the toolbar's own title stays null.
        assertNull(bar.getTitle());

        activity.getSupportActionBar().setTitle("Pairing");
        assertEquals("Pairing", centre.getText().toString());
        bar.setTitle("");
        // An empty title detaches the centred view from the bar; a non-empty one puts it back.
        assertNull(centre.getParent());
        bar.setTitle("Again");
        assertSame(bar, centre.getParent());
        assertEquals("Again", bar.getCenterTitle());

        // the up button leaves the screen
        onlyChild(bar, ImageButton.class).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void defaultGravityUsesToolbarsOwnTitle() {
        AppCompatActivity activity = Robolectric.buildActivity(BindActivity.class).setup().get();
        // Built without attributes the bar uses default gravity, so setTitle goes to the toolbar's
        // own title and there is no centred title.
        TitleBar bar = new TitleBar(activity, null);
        bar.setTitle("Plain");
        assertEquals("Plain", bar.getTitle());
        assertNull(bar.getCenterTitle());
    }
}
