/*
 * A Robolectric test for the confirm-cast screen. It builds a ScanInfo, starts the screen with it,
 * and checks the shown name and net names, the IPs that confirm hands to the shared
 * ScreenShowManager, the duplicate warning and the toolbar's back action.
 */
package com.elnoren.mobile.intelligentclassroom;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elnoren.library.widget.CToolbar;
import com.elnoren.mobile.R;

import lib.app.mobile.screen.ScreenShowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConfirmScreenActivityTest {

    private static ConfirmScreenActivity launch(String name, String... ips) {
        ScanInfo scanInfo = new ScanInfo();
        scanInfo.setName(name);
        // With no IPs the list is null rather than empty, so the screen's null-data path is what
        // gets tested.
        scanInfo.setData(ips.length == 0 ? null : new java.util.ArrayList<>());
        for (String ip : ips) {
            NetInfo netInfo = new NetInfo();
            netInfo.setIp(ip);
            netInfo.setNetname("net " + ip);
            scanInfo.getData().add(netInfo);
        }
        Intent intent = new Intent().putExtra(ConfirmScreenActivity.EXTRA_SCAN_INFO, scanInfo);
        return Robolectric.buildActivity(ConfirmScreenActivity.class, intent).setup().get();
    }

    @Test
    public void confirmShowsOnEveryScannedIpOnce() {
        // With an empty name and no IPs, the name view is hidden and confirm must not start
        // showing.
        ConfirmScreenActivity none = launch("");
        assertEquals(View.GONE, none.findViewById(R.id.screen_name).getVisibility());
        none.findViewById(R.id.confirm_screen).performClick();
        assertFalse(ScreenShowManager.getInstance().isShowing());

        // Order matters because the manager is a static single instance: this cast fills it, and
        // the later cast then finds it already showing.
        ConfirmScreenActivity activity = launch("A101", "10.0.0.5", "10.0.1.5");
        assertEquals("A101", ((TextView) activity.findViewById(R.id.screen_name)).getText().toString());
        // Net names are joined one per line, in scan order.
        assertEquals("net 10.0.0.5\nnet 10.0.1.5", ((TextView) activity.findViewById(R.id.network_name)).getText().toString());
        activity.findViewById(R.id.confirm_screen).performClick();
        assertEquals(Arrays.asList("10.0.0.5", "10.0.1.5"), ScreenShowManager.getInstance().getIps());

        // Confirming a second scan while a cast is on gives the duplicate toast and leaves the two
        // earlier IPs in place.
        launch("B202", "10.0.0.6").findViewById(R.id.confirm_screen).performClick();
        assertEquals(activity.getString(R.string.ic_student_show_duplicate), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ScreenShowManager.getInstance().getIps().size());

        ((CToolbar) activity.findViewById(R.id.tool_bar)).getLeftAction().performClick();
        // The toolbar's left action must finish the screen.
        assertTrue(activity.isFinishing());
    }
}
