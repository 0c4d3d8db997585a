/*
 * Drives BindActivity under Robolectric through the shadow Bluetooth adapter: a scan started by
 * button, results fed through the LE scan callback, and a tap on a row that stores the device in
 * AppPrefs. It also checks that leaving the screen stops the scan, and which requests the screen
 * makes at startup depending on whether Bluetooth is on and location is granted.
 */
package com.galrafen.controller.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrafen.controller.AppPrefs;
import com.galrafen.controller.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {

    /**
     * The address the single row must show and the tap must store.
     */
    private static final String MAC = "00:11:22:33:44:55";

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Builds a shadow device carrying the advertised name the list shows.
     */
    private static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    /**
     * Depth-first search through the view tree that returns the first RecyclerView found, or null
     * when there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs every pending main-looper task without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanListsTheModuleAndTappingItBindsIt() {
        // With the adapter enabled, the screen starts without asking to turn Bluetooth on.
        shadowOf(adapter).setEnabled(true);
        BindActivity activity = Robolectric.buildActivity(BindActivity.class).setup().get();
        idle();
        View loading = activity.findViewById(R.id.loading_bar);
        TextView status = activity.findViewById(R.id.status_text);
        TextView title = activity.findViewById(R.id.title_text);
        // The status text stays hidden until a scan result arrives.
        assertEquals(View.INVISIBLE, status.getVisibility());

        activity.findViewById(R.id.scan_button).performClick();
        idle();
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
        assertEquals(View.VISIBLE, loading.getVisibility());

        BluetoothAdapter.LeScanCallback callback = shadowOf(adapter).getSingleLeScanCallback();
        // The same address reported twice must end up as one row, and the device with the other
        // name must not be listed.
        callback.onLeScan(device(MAC, "ATK-BLE01"), -40, new byte[0]);
        callback.onLeScan(device(MAC, "ATK-BLE01"), -42, new byte[0]);
        callback.onLeScan(device("00:11:22:33:44:66", "Headphones"), -50, new byte[0]);
        idle();
        RecyclerView list = findList(activity.getWindow().getDecorView());
        // A RecyclerView creates child rows only after measure and layout, so the rows are counted
        // only after 480 by 800 is forced here.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        idle();
        assertEquals(1, list.getChildCount());
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals("ATK-BLE01", ((TextView) row.findViewById(R.id.name_label)).getText().toString());
        // The row's second child holds the address.
        assertEquals(MAC, ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());

        row.performClick();
        idle();
        assertEquals(MAC, AppPrefs.instance.getBindDevice());
        assertEquals("Bound device: " + MAC, title.getText().toString());
        // Binding a device stops the scan and hides the progress bar.
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertEquals(View.INVISIBLE, loading.getVisibility());
    }

    @Test
    public void leavingTheScreenStopsTheScan() {
        shadowOf(adapter).setEnabled(true);
        ActivityController<BindActivity> controller = Robolectric.buildActivity(BindActivity.class).setup();
        controller.get().findViewById(R.id.scan_button).performClick();
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
        // Full teardown must unregister the scan callback.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void asksToEnableBluetoothAndForLocation() {
        // With the adapter off and no location grant, the screen both asks for Bluetooth to be
        // enabled and requests fine location.
        shadowOf(adapter).setEnabled(false);
        ShadowActivity activity = shadowOf(Robolectric.buildActivity(BindActivity.class).setup().get());
        List<String> started = new ArrayList<>();
        // Drains every started activity, because the enable request need not be the first one.
        for (Intent intent; (intent = activity.getNextStartedActivity()) != null; ) {
            started.add(intent.getAction());
        }
        assertTrue(started.contains(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        List<String> asked = Arrays.asList(activity.getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void asksNothingWhenBluetoothIsOnAndLocationGranted() {
        shadowOf(adapter).setEnabled(true);
        // With location already granted and the adapter on, the screen neither starts an activity
        // nor requests a permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowActivity activity = shadowOf(Robolectric.buildActivity(BindActivity.class).setup().get());
        assertNull(activity.getNextStartedActivity());
        assertNull(activity.getLastRequestedPermission());
    }
}
