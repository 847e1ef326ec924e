/*
 * Caches the reasons offered for cancelling a rider tip as ActiveAndroid rows, each an id with its
 * shown text.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

/** A reason the user may give for cancelling a rider tip (cached from app info); selected while picked. */
@Table(name = "CancelTipFeedback")
public class CancelTipFeedback extends Model {
    @Column(name = "Fid") public String fid;
    @Column(name = "Value") public String value;
    /**
     * Not a column, so it is never stored; every row loaded by getAll starts unselected, and the
     * choice lives only on the in-memory objects.
     */
    private boolean selected;

    /**
     * ActiveAndroid needs this constructor to build loaded rows.
     */
    public CancelTipFeedback() {
    }

    public CancelTipFeedback(String fid, String value) {
        this.fid = fid;
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static List<CancelTipFeedback> getAll() {
        return new Select().from(CancelTipFeedback.class).execute();
    }

    public static void deleteAll() {
        new Delete().from(CancelTipFeedback.class).execute();
    }
}
