// Stand-in for the ActiveAndroid library (com.activeandroid): only the members this app calls.
package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's SQLite database as the manifest meta-data describes it: AA_DB_NAME, AA_DB_VERSION
 * and AA_MODELS (comma-separated Model classes, whose tables are created with the database).
 */
public final class ActiveAndroid {

    private static SQLiteOpenHelper sHelper;

    private ActiveAndroid() {
    }

    /** Each call starts afresh (a test's new Application gets its own helper). */
    public static synchronized void initialize(Context context) {
        Bundle meta;
        final List<Class<?>> models = new ArrayList<>();
        try {
            meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            for (String name : meta.getString("AA_MODELS", "").split(",")) {
                if (!name.trim().isEmpty()) {
                    models.add(Class.forName(name.trim(), false, context.getClassLoader()));
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (sHelper != null) {
            sHelper.close();
        }
        sHelper = new SQLiteOpenHelper(context, meta.getString("AA_DB_NAME", "Application.db"), null,
                meta.getInt("AA_DB_VERSION", 1)) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<?> model : models) {
                    db.execSQL(TableInfo.get(model).createSql());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        };
    }

    /** Reopens the database if a caller closed it. */
    public static synchronized SQLiteDatabase getDatabase() {
        return sHelper.getWritableDatabase();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
