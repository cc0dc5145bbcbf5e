/*
 * Home screen: a two-column grid of the six sections, a promotional image that opens another app's
 * store page, and an options menu. The menu's ringtone item runs a chain of checks before
 * setDefaultRingtone. First it checks storage write permission, requested with code 1 and resumed
 * in onRequestPermissionsResult. Then, on API 23 and later, it checks system write-settings
 * access, which only opens the settings screen. setDefaultRingtone copies the raw sample sound to
 * external storage, registers it in MediaStore and sets it as the default phone ringtone. The
 * other items open the alarm screen, share a recommendation or open store pages, and Back asks for
 * confirmation before finishing.
 */
package com.app.smtech.haripath;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends AppCompatActivity {
    /**
     * Names the copy made on external storage; ringtoneUri below points at the bundled raw sample
     * resource in this package.
     */
    private String ringtoneFileName =  "sample.mp3";

    private String ringtoneUri = "android.resource://com.app.smtech.haripath/raw/sample";


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs as soon as the base context is attached and before other app
        // classes load, so builds over the single-dex method limit can run on older platform
        // versions.
        MultiDex.install(this);
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The positive button finishes the screen; the negative button has no listener, so it only
        // dismisses the dialog.
        builder.setMessage("आपण अनुप्रयोग बंद करू इच्छिता?").setTitle("हरिपाठ").setIcon(R.mipmap.ic_launcher)
                .setPositiveButton("हो", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i) {
                        //Stop the activity
                        MainActivity.this.finish();
                        return;
                    }
                }).setNegativeButton("नाही", null).show();

    }

    ImageView adImageView;
    /**
     * Six drawables and six names are passed together to ImageGridAdapter, so keep both arrays the
     * same length. The names and their order match Main2Activity's sectionNames, where the
     * position is the section index.
     */
    private int imageIds[] = {R.drawable.i1, R.drawable.i5
            , R.drawable.i4, R.drawable.i3, R.drawable.i2, R.drawable.i6};
    String sectionNames[] = {"श्री ज्ञानेश्वर हरिपाठ", "श्री तुकाराम हरिपाठ", "श्री एकनाथ हरिपाठ",
            "श्री नामदेव हरिपाठ", "श्री निवृत्तीनाथ हरिपाठ", "आरती संग्रह"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

		ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        ColorDrawable colorDrawable = new ColorDrawable(
                Color.parseColor("#02577C"));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.ic_launcher);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
       actionBar.setTitle("\tहरिपाठ");

        // From API 23 both storage permissions are requested at launch if either is missing; on
        // older versions they are granted at install time.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Code 2, so that the result is not taken for the ringtone item's request (code 1).
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        2);

            }
        }


        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Tells the RecyclerView that item changes never alter its own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);

        // use a grid layout manager
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        // specify an adapter
        ImageGridAdapter mAdapter = new ImageGridAdapter(this, imageIds, sectionNames);
        recyclerView.setAdapter(mAdapter);
        adImageView = (ImageView) findViewById(R.id.adi);
        adImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The market scheme needs a store app; with none installed the web page opens.
                i.setData(Uri.parse("market://details?id=com.app.smtech.swamisamarthstories"));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.app.smtech.swamisamarthstories")));
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.setting_menu,
                menu);
        return super.onCreateOptionsMenu(menu);
    }

    private GridLayoutManager layoutManager;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();

        // On API 23 and later, storage permission is requested first if missing, and its result
        // arrives as code 1. With storage granted but no write-settings access, the system
        // settings screen opens, and the user must choose this item again after allowing it. With
        // both, the ringtone is set; below API 23 it is set directly.
        if (id == R.id.rtone_settings) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!hasStoragePermission())
                    requestStoragePermission();
                else {
                    // Write-settings access is required because setActualDefaultRingtoneUri
                    // changes a system setting.
                    if (!Settings.System.canWrite(this)) {
                        startActivity(
                                new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                        .setData(Uri.parse("package:" + this.getPackageName()))
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return true;
                    } else {
                        setDefaultRingtone();
                    }
                }
            } else
                setDefaultRingtone();
            return true;
        }
        if (id == R.id.action_settings) {
            intent = new Intent(MainActivity.this, Alarm_Activity.class);
            startActivity(intent);
            return true;

        }
        if (id == R.id.share_settings) {
            // If starting the share fails, for example because no app accepts plain text, the
            // exception is swallowed and the item still counts as handled.
            try {
                Intent sentNoteIntent = new Intent();
                sentNoteIntent.setAction(Intent.ACTION_SEND);
                sentNoteIntent
                        .putExtra(
                                Intent.EXTRA_TEXT,
                                "Let me recommend you this application at: https://play.google.com/store/apps/details?id=com.app.smtech.haripath");
                sentNoteIntent.setType("text/plain");
                startActivity(sentNoteIntent);

            } catch (Exception e) {

            }

            return true;
        }

        if (id == R.id.rate_settings) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.smtech.haripath"));
            // Falls back to the web page when no store app handles the market link.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.app.smtech.haripath")));
            }
            return true;
        }

        if (id == R.id.otherapp_settings) {
            // Both attempts are web links; when the first cannot be opened, the second, which
            // differs in using plain http, is tried.
            try {
                startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/developer?id=SMTech+Apps&hl=en")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/developer?id=SMTech+Apps")));
            }
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {

        super.onPause();

    }


    /**
     * Only the write permission is checked; the ringtone flow treats it as enough to go on.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // Ask runtime permission
    private void requestStoragePermission() {

        // shouldShowRequestPermissionRationale is true after an earlier denial, and then only the
        // toast appears. Otherwise the request goes out with code 1, which
        // onRequestPermissionsResult handles.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this,
                    "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.",
                    Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only code 1, from the ringtone flow, is acted on; the launch-time request with code 2
        // passes through with nothing done.
        switch (requestCode) {

            case 1:

                // If request is cancelled, the result arrays are empty.

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can save image .");
                    // Once storage is granted, the flow continues the same way as the menu item:
                    // open the write-settings screen if access is missing, otherwise set the
                    // ringtone.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!Settings.System.canWrite(this)) {
                            startActivity(
                                    new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                            .setData(Uri.parse("package:" + this.getPackageName()))
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            setDefaultRingtone();
                        }
                    }
                } else {
                    Log.e("value", "Permission Denied, You cannot save image.");
                }

                break;

        }
    }

    private void setDefaultRingtone() {
        // Set audio manager mode

        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Puts the ringer in normal mode so the new ringtone is audible, not silenced or on
        // vibrate.
        am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        // Create the file to save the ringtone in

        File dir = new File(Environment.getExternalStorageDirectory() + "/smtechappHaripath", ringtoneFileName);

        if (!dir.getParentFile().exists())

            dir.getParentFile().mkdirs();

        // An existing copy is kept here and overwritten below, because FileOutputStream truncates
        // the file on open.
        if (!dir.exists())
            try {
                dir.createNewFile();

            } catch (IOException e) {

                e.printStackTrace();

            }

        // The android.resource URI names the raw sample resource, which the content resolver can
        // open as an asset file descriptor.
        Uri ringUri = Uri.parse(ringtoneUri);

        ContentResolver cr = this.getContentResolver();

        AssetFileDescriptor in = null;

        try {
            in = cr.openAssetFileDescriptor(ringUri, "r");

        } catch (FileNotFoundException e) {

        }

        // Closing the input stream also closes the asset descriptor it reads from.
        try (FileInputStream is = in.createInputStream();
             FileOutputStream outStream = new FileOutputStream(dir)) {
            // Copies in 1 KB chunks. read returns how many bytes it actually filled, and only that
            // many are written: a 2500-byte file gives writes of 1024, 1024 and 452.
            byte[] buff = new byte[1024];

            int read = 0;

            while ((read = is.read(buff)) != -1) {

                outStream.write(buff, 0, read);

            }

        } catch (IOException e) {

            e.printStackTrace();
            // A failed copy is not registered or set as the ringtone.
            Toast.makeText(this, "रिंगटोन वैशिष्ट्य कार्य करत नाही", Toast.LENGTH_LONG).show();
            return;

        }

        // The row marks the file as a ringtone only, with its path, its size measured after the
        // copy, and the app name as artist.
        ContentValues values = new ContentValues();

        values.put(MediaStore.MediaColumns.DATA, dir.getAbsolutePath());

        values.put(MediaStore.MediaColumns.TITLE, "nkDroid ringtone");

        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");

        values.put(MediaStore.MediaColumns.SIZE, dir.length());

        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));

        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);

        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);

        values.put(MediaStore.Audio.Media.IS_ALARM, false);

        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        try {
            // getContentUriForPath chooses the internal or external audio table from the path;
            // this path is on external storage.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(dir.getAbsolutePath());

            Uri newUri = cr.insert(uri, values);

            // A row already registered for this path makes insert return null; that row is used.
            if (newUri == null) {
                // Finds the existing row by its DATA path and builds its content URI from the _ID;
                // if no row matches, newUri stays null.
                Cursor row = cr.query(uri, new String[]{MediaStore.MediaColumns._ID},
                        MediaStore.MediaColumns.DATA + "=?", new String[]{dir.getAbsolutePath()}, null);
                if (row.moveToFirst())
                    newUri = ContentUris.withAppendedId(uri, row.getLong(0));
                row.close();
            }

            // Needs write-settings access on API 23 and later, which the menu flow checks before
            // calling here. Any exception, including a security failure, lands in the catch below.
            RingtoneManager.setActualDefaultRingtoneUri(
                    getBaseContext(),
                    RingtoneManager.TYPE_RINGTONE,
                    newUri);

            Toast.makeText(this, "रिंगटोन यशस्वीपणे सेट केले", Toast.LENGTH_LONG).show();

        } catch (Throwable th) {
            Toast.makeText(this, "रिंगटोन वैशिष्ट्य कार्य करत नाही", Toast.LENGTH_LONG).show();

        }

    }
}
