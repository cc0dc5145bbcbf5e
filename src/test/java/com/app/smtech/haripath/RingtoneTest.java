/*
 * Robolectric tests of setting the bundled sound as the phone's ringtone from the home menu.
 * Success means copying it to external storage, adding it to the media store, making it the
 * default ringtone and turning the ringer on. The tests also cover the storage-permission and
 * write-settings paths around that. Before each test, setUpDevice registers MediaStoreProvider
 * under the media store authority, so the app's inserts land in its rows. The default ringtone can
 * then be compared with the last URI inserted.
 */
package com.app.smtech.haripath;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private MediaStoreProvider mediaStore;

    /** The device's media store, as far as setting a ringtone asks of it: rows added and their types. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Rows are kept in insertion order; each row's URI id is its list index plus one.
         */
        final List<ContentValues> rows = new ArrayList<>();
        Uri lastInserted;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Worked example: the first insert returns the given URI with /1 appended and the
            // second with /2; getType subtracts one to find the row.
            lastInserted = ContentUris.withAppendedId(uri, rows.size());
            return lastInserted;
        }

        @Override
        public String getType(Uri uri) {
            // Answers the MIME type of an inserted row; an id with no row throws
            // IndexOutOfBoundsException.
            return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null cursor: no query ever returns rows.
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUpDevice() {
        // Registered under MediaStore.AUTHORITY so the app's inserts reach it. The ringer starts
        // silent, so a normal mode afterwards can only come from the app.
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /**
     * Sets whether the app may write system settings, which decides between setting the ringtone
     * and sending the user to the settings screen.
     */
    private void setWriteSettingsAllowed(boolean allowed) {
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), context.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Stays null until something sets the default ringtone in this environment.
     */
    private Uri defaultRingtone() {
        return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
    }

    /**
     * The whole bundled sound as bytes, for comparison with the file the app copies out.
     */
    private static byte[] rawSample(Context context) throws IOException {
        try (InputStream in = context.getResources().openRawResource(R.raw.sample)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    @Test
    public void menuItemSetsTheBundledSoundAsRingtone() throws IOException {
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        setWriteSettingsAllowed(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.rtone_settings);

        // The copy must sit at this fixed folder and file name under external storage.
        File copy = new File(Environment.getExternalStorageDirectory(), "smtechappHaripath/sample.mp3");
        assertArrayEquals(rawSample(context), Files.readAllBytes(copy.toPath()));
        // Exactly one media-store row, pointing at the copy and flagged as a ringtone; its URI
        // must be the one that became the default.
        assertEquals(1, mediaStore.rows.size());
        ContentValues row = mediaStore.rows.get(0);
        assertEquals(copy.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertEquals(mediaStore.lastInserted, defaultRingtone());
        assertEquals(AudioManager.RINGER_MODE_NORMAL,
                ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
        assertEquals("रिंगटोन यशस्वीपणे सेट केले", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStoragePermissionTheItemRequestsItOrExplains() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        // Without grants, the item asks for write storage alone under code 1. Once the rationale
        // flag is set, the same item shows an explanatory toast instead, and neither path sets a
        // ringtone.
        shadow.clickMenuItem(R.id.rtone_settings);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        shadow.clickMenuItem(R.id.rtone_settings);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Write External Storage permission"));
        assertNull(defaultRingtone());
    }

    @Test
    public void grantedResultAsksForWriteSettingsOrSetsAndDeniedSetsNothing() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        ShadowActivity.PermissionsRequest atStart = shadowOf(home).getLastRequestedPermission();
        // Drained so that the null checks below see only activities started by each result.
        shadowOf(home).getNextStartedActivity(); // the start's own permission request

        // Granting the start's request is not a request to set the ringtone.
        setWriteSettingsAllowed(false);
        // Worked example: code 2 with both permissions granted and settings not writable starts
        // nothing, while code 1 under the same refusal opens the settings screen further down.
        home.onRequestPermissionsResult(atStart.requestCode, atStart.requestedPermissions, new int[] {
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(home).getNextStartedActivity());

        // Denied: no settings screen is opened and no ringtone is set.
        home.onRequestPermissionsResult(1, storage, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(defaultRingtone());

        // Granted but settings not writable: the user is sent to this package's write-settings
        // page and nothing is set.
        setWriteSettingsAllowed(false);
        home.onRequestPermissionsResult(1, storage, granted);
        Intent redirect = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, redirect.getAction());
        assertEquals("package:com.app.smtech.haripath", redirect.getDataString());
        assertNull(defaultRingtone());

        // Once settings are writable, the same granted result goes all the way to a new default
        // ringtone.
        setWriteSettingsAllowed(true);
        home.onRequestPermissionsResult(1, storage, granted);
        assertEquals(mediaStore.lastInserted, defaultRingtone());
    }
}
