// Stand-in for the ActiveAndroid library, written for this project.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the app database. Tables are created lazily by TableInfo. */
public final class ActiveAndroid {
    public static final String DATABASE_NAME = "foodmandu.db";

    private static SQLiteOpenHelper helper;

    private ActiveAndroid() {
    }

    /**
     * ActiveAndroid reads the database name and version from the manifest and ignores repeat
     * calls; this stub uses fixed ones and reopens.
     */
    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = new SQLiteOpenHelper(app, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        helper.getWritableDatabase();
    }

    /** The open database; throws if initialize(Context) was not called. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid not initialized");
        }
        return helper.getWritableDatabase();
    }
}
