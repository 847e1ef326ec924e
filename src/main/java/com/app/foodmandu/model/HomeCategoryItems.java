/*
 * Stores the home page's rows. A row can point through seeMoreSettingId to a SeeMoreSetting, and
 * getsettings fetches that setting. deleteAll removes every row at once.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** One row of the home page layout: its title, how it is shown and its "See more". */
@Table(name = "HomeCategoryItems")
public class HomeCategoryItems extends Model {
    @Column(name = "LayoutId") public int layoutId;
    @Column(name = "Title") public String title;
    @Column(name = "DisplayType") public String displayType;
    /**
     * Boxed so that a row without "See more" can hold null, and getsettings then returns null
     * without a query.
     */
    @Column(name = "SeeMoreSettingId") public Integer seeMoreSettingId;

    public int getLayoutId() { return layoutId; }
    public Integer getSeeMoreSettingId() { return seeMoreSettingId; }

    /** The "See more" setting of that id, or null when the row has none. */
    public static SeeMoreSetting getsettings(Integer seeMoreSettingId) {
        if (seeMoreSettingId == null) return null;
        // With an id of 4, this selects the SeeMoreSetting whose SettingId is 4. executeSingle
        // yields one row, or null when none matches.
        return new Select().from(SeeMoreSetting.class).where("SettingId = ?", seeMoreSettingId).executeSingle();
    }

    public static void deleteAll() {
        new Delete().from(HomeCategoryItems.class).execute();
    }
}
