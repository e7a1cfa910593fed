/*
 * Registers as a content provider only to capture the Context it is created with into the static
 * field e, which Android does when the app process starts. Every data operation is a stub that
 * returns null or 0.
 */
package com.github.weltemex.guru;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class GuruProvider extends ContentProvider {
	@SuppressLint("StaticFieldLeak")
	public static Context e;

	@Override
	public boolean onCreate() {
		e = getContext();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
}
