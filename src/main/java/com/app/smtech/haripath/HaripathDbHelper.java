/*
 * Opens the prepackaged haripaath.db database through SQLiteAssetHelper and reads the text rows of
 * one section. getDataForType returns the data column of every row whose typeid matches, in cursor
 * order, or an empty list when no row matches.
 */
package com.app.smtech.haripath;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class HaripathDbHelper extends SQLiteAssetHelper {
	SharedPreferences preferences;
	private int userId;

	public HaripathDbHelper(Context context) {
		super(context, "haripaath.db", null, 1);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		userId = preferences.getInt("id", 0);
	}

	public List<String> getDataForType(int type) {
		List<String> list = new ArrayList<String>();
		String sql = "Select data from haripaath where typeid=" + type;
		// On first open SQLiteAssetHelper copies the database out of the app's assets. The cursor
		// is closed before returning, while the database itself stays open inside the helper for
		// reuse.
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getString(0));

			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		sqLiteDatabase.execSQL("haripaath");
		onCreate(sqLiteDatabase);
	}

}
