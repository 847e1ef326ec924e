// Stand-in for the ActiveAndroid library, written for this project.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** Base class of stored classes: one row per instance, keyed by the "Id" column. */
public class Model {
    Long mId;

    public Model() {
    }

    public Long getId() {
        return mId;
    }

    /** Inserts the row when it has no id (or its row is gone), else updates it; returns the id. */
    public Long save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = info.database();
        String table = TableInfo.quote(info.getName());
        ContentValues values = info.toValues(this);
        // ActiveAndroid just updates when an id is set; here a row that is gone is inserted again
        // with the same id.
        if (mId != null && db.update(table, values, "Id=?", new String[] {mId.toString()}) > 0) {
            return mId;
        }
        values.put("Id", mId);
        mId = db.insertOrThrow(table, null, values);
        return mId;
    }

    public void delete() {
        if (mId != null) {
            delete(getClass(), mId);
        }
    }

    public static <T extends Model> T load(Class<T> type, long id) {
        return new Select().from(type).where("Id=?", id).executeSingle();
    }

    public static void delete(Class<? extends Model> type, long id) {
        new Delete().from(type).where("Id=?", id).execute();
    }
}
