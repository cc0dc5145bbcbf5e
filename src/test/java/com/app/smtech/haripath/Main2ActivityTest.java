/*
 * Robolectric tests of a section screen reached from the home grid. They cover the pages it loads,
 * sharing the page on screen, the info link into a WebView, and the interstitial shown as pages
 * change. openSection taps a real grid cell, so each test gets the intent home actually sends. It
 * then idles the main looper so work posted during setup has finished.
 */
package com.app.smtech.haripath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /** Taps home grid cell n and starts the intent it sent. */
    private static Main2Activity openSection(int n) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.recycler_view);
        grid.findViewHolderForAdapterPosition(n).itemView.performClick();
        Intent sent = shadowOf(home).getNextStartedActivity();
        Main2Activity section = Robolectric.buildActivity(Main2Activity.class, sent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return section;
    }

    /**
     * Picks by position in the inflated options menu, not by id: index 0 is share and index 1 is
     * info, so reordering the menu changes what each test taps.
     */
    private static void pickMenuItem(Main2Activity section, int index) {
        ((MenuItemImpl) shadowOf(section).getOptionsMenu().getItem(index)).invoke();
    }

    @Test
    public void sectionShowsItsPagesFromTheDatabase() {
        Main2Activity section = openSection(2);
        assertEquals("\tश्री एकनाथ हरिपाठ", section.getSupportActionBar().getTitle().toString());
        ViewPager pager = (ViewPager) section.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Child 0 is position 0, because the pager builds the current page first and then its
        // neighbours.
        TextView firstPage = (TextView) pager.getChildAt(0).findViewById(R.id.page_text);
        assertEquals("श्री एकनाथ हरिपाठ\nपान 1", firstPage.getText().toString());
    }

    @Test
    public void shareSendsTheShownPage() {
        Main2Activity section = openSection(0);
        // Moves to position 1, so the shared text must be the second page's.
        section.viewPager.setCurrentItem(1);
        pickMenuItem(section, 0);
        Intent chooser = shadowOf(section).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("श्री ज्ञानेश्वर हरिपाठ\nपान 2", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void infoOpensTheSectionsWikipediaPage() {
        Main2Activity section = openSection(3);
        pickMenuItem(section, 1);
        Intent info = shadowOf(section).getNextStartedActivity();
        // The info screen receives the section position as the int extra "grid"; -1 here would
        // mean the extra is missing.
        assertEquals(3, info.getIntExtra("grid", -1));

        WebView_Activity web = Robolectric.buildActivity(WebView_Activity.class, info).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.webView_act_viewer);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals("https://mr.wikipedia.org/wiki/नामदेव", shadowWebView.getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // Finishes the load by hand, since no real page loads here. This must dismiss the loading
        // dialog and load a javascript: URL into the same view.
        shadowWebView.getWebViewClient().onPageFinished(webView, shadowWebView.getLastLoadedUrl());
        assertFalse(loading.isShowing());
        assertTrue(shadowWebView.getLastLoadedUrl().startsWith("javascript:"));

        web.onBackPressed();
        assertTrue(web.isFinishing());
        section.onBackPressed();
        assertTrue(section.isFinishing());
    }

    @Test
    public void everyFifthPageShowsTheInterstitialWhenLoaded() {
        // Loading the interstitial takes effect at once, so the closed count equals the number of
        // times the ad was shown.
        Main2Activity section = openSection(0);
        final int[] closed = {0};
        section.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        });
        // Worked example: page 3 shows nothing, while page 5 shows the loaded ad once, which
        // closes it and raises the count to 1.
        section.viewPager.setCurrentItem(3);
        assertEquals(0, closed[0]);
        section.viewPager.setCurrentItem(5);
        assertEquals(1, closed[0]);

        ShadowLog.clear();
        // Back on page 0, the show attempt finds the ad no longer loaded, because showing it
        // cleared the flag and no new load followed. So only the log line under tag "TAG" is
        // written.
        section.viewPager.setCurrentItem(0);
        assertEquals(1, closed[0]);
        assertEquals(" Interstitial not loaded", ShadowLog.getLogsForTag("TAG").get(0).msg);
    }
}
