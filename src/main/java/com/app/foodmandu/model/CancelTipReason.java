/*
 * Caches the question title as an ActiveAndroid row, read back through getFirst.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** The title of the cancel-tip question (cached from app info). */
@Table(name = "CancelTipReason")
public class CancelTipReason extends Model {
    @Column(name = "Title") public String title;

    /**
     * Returns null when no row is stored; with several rows, which one comes back is up to the
     * database, since no order is given.
     */
    public static CancelTipReason getFirst() {
        return new Select().from(CancelTipReason.class).executeSingle();
    }

    public static void deleteAll() {
        new Delete().from(CancelTipReason.class).execute();
    }
}
