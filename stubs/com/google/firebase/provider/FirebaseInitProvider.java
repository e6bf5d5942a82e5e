// Stand-in for Firebase's com.google.firebase.provider.FirebaseInitProvider, not the real library:
// the manifest's init provider, created before the Application's onCreate; as the real one does, it
// keeps the application context, which the remote config stand-in needs (its getInstance() takes no
// Context) to read its XML defaults. It serves no data. Robolectric creates no manifest provider
// before the Application's onCreate (unlike a device), so until this one has run, the process's
// current application stands in for the kept context.
package com.google.firebase.provider;

import android.app.ActivityThread;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class FirebaseInitProvider extends ContentProvider {
    private static Context applicationContext;

    /** The application context kept when the provider was created, else the current application. */
    public static Context getApplicationContextOfApp() {
        return applicationContext != null ? applicationContext : ActivityThread.currentApplication();
    }

    @Override
    public boolean onCreate() {
        applicationContext = getContext().getApplicationContext();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
