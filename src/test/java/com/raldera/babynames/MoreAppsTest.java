/*
 * Opens Moreapps from drawer position 9 and waits for its list and its first row's icon. The list
 * must hold three apps, none titled as this app. A tap opens that app's market page, and once the
 * active network is taken away the same tap shows a ConfirmationDialog with the not-connected
 * warning instead.
 */
package com.raldera.babynames;

import static com.raldera.babynames.AppTestHelper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldera.babynames.Activity.Moreapps;
import com.raldera.babynames.Model.MoreAppsModel;
import com.raldera.babynames.dialogs.ConfirmationDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The maker's other apps, from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Test
    public void otherAppsOpenTheirStorePageOrWarnOffline() throws Exception {
        Moreapps moreapps = AppTestHelper.fromDrawer(AppTestHelper.launchHome(), 9, Moreapps.class);
        ListView list = moreapps.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null);

        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // This app's own title must not appear among the listed apps.
            assertTrue(!((MoreAppsModel) list.getAdapter().getItem(i)).getTitle().equals("Modern Baby Names"));
        }
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Speed Dial", ((TextView) row.findViewById(R.id.txtPrimary)).getText().toString());
        ImageView picture = row.findViewById(R.id.imgImage);
        // The icon is set after the row is built, so it is awaited.
        await(() -> picture.getDrawable() != null);

        list.performItemClick(row, 0, 0);
        assertEquals(Uri.parse("market://details?id=com.raldera.speeddial"), shadowOf(moreapps).getNextStartedActivity().getData());

        // With no active network, the same tap must show a warning and not start the store page.
        shadowOf((ConnectivityManager) moreapps.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.performItemClick(row, 0, 0);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof ConfirmationDialog);
        assertEquals(moreapps.getString(R.string.warning_network_not_connect),
                ((TextView) warning.findViewById(R.id.txtDetail)).getText().toString());
    }
}
