/*
 * Robolectric tests of the home screen: the section grid, the permission request made at start,
 * the promotional image, the exit confirmation and the options-menu links. Before each test,
 * launch sets up a new MainActivity and idles the main looper. Started intents and dialogs are
 * read back through shadows instead of being run.
 */
package com.app.smtech.haripath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridCellOpensItsSection() {
        assertEquals("\tहरिपाठ", activity.getSupportActionBar().getTitle().toString());
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Two columns holding six cells.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(6, grid.getAdapter().getItemCount());

        // Cell 4 is checked for its drawable, its label and the index it sends, which ties grid
        // position to section index 4.
        android.view.View cell = grid.findViewHolderForAdapterPosition(4).itemView;
        assertEquals(R.drawable.i2, shadowOf(((ImageView) cell.findViewById(R.id.grid_image)).getDrawable())
                .getCreatedFromResId());
        assertEquals("श्री निवृत्तीनाथ हरिपाठ", ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
        cell.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("index", -1));
    }

    @Test
    public void startRequestsStoragePermissionsAndAdImageOpensStore() {
        // Request code 2 covers the two storage permissions asked for at start. The ringtone menu
        // asks with code 1, and the result handler tells the two apart by that code.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[1]);

        // The image view adi must open another app's store listing through a market: URI.
        activity.findViewById(R.id.adi).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.app.smtech.swamisamarthstories", started.getDataString());
    }

    @Test
    public void backAsksBeforeClosing() {
        // The first back press only opens the confirm dialog. The negative button keeps the
        // activity open; a second back press and the positive button finish it.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("आपण अनुप्रयोग बंद करू इच्छिता?",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idled so the button's click handling, and any finish it posts, has run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuLinks() {
        ShadowActivity shadow = shadowOf(activity);
        // Each clickMenuItem queues one started intent, and getNextStartedActivity reads them back
        // in order.
        shadow.clickMenuItem(R.id.action_settings);
        assertEquals(Alarm_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        shadow.clickMenuItem(R.id.share_settings);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.app.smtech.haripath"));

        shadow.clickMenuItem(R.id.rate_settings);
        assertEquals("market://details?id=com.app.smtech.haripath", shadow.getNextStartedActivity().getDataString());

        shadow.clickMenuItem(R.id.otherapp_settings);
        // Activity checks are off here, so starting the https intent succeeds and no fallback
        // takes place.
        assertEquals("https", shadow.getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void otherAppsFallsBackToHttpWhenHttpsHasNoHandler() {
        Intent http = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/developer?id=SMTech+Apps"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the http URI has a resolving activity, and with checkActivities on, starting the
        // https intent throws. The menu handler is expected to catch that and open the http
        // address.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(http, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        shadowOf(activity).clickMenuItem(R.id.otherapp_settings);
        assertEquals(http.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
