/*
 * Stores what each "See more" opens, keyed by SettingId, which HomeCategoryItems.getsettings
 * matches. getLinkInfo then turns linkId into its Link row, or null.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** What a row's "See more" opens. */
@Table(name = "SeeMoreSetting")
public class SeeMoreSetting extends Model {
    @Column(name = "SettingId") public int settingId;
    @Column(name = "LinkId") public long linkId;

    public long getLinkId() { return linkId; }

    /**
     * Does the same lookup as ReferenceItem.getLinkInfo but takes a primitive long, so it cannot
     * be passed null.
     */
    public static Link getLinkInfo(long linkId) {
        return new Select().from(Link.class).where("LinkId = ?", linkId).executeSingle();
    }

    public static void deleteAll() {
        new Delete().from(SeeMoreSetting.class).execute();
    }
}
