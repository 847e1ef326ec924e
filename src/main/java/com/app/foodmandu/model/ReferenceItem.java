/*
 * Stores home layout elements as rows. Each element points by its LinkId value to a Link row,
 * which getLinkInfo fetches. The ids are primitive, so an unset one reads as 0.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** One element of a home page layout row (a vendor, a banner, a category), with its link. */
@Table(name = "ReferenceItem")
public class ReferenceItem extends Model {
    @Column(name = "LayoutItemId") public int layoutItemId;
    @Column(name = "LayoutId") public int layoutId;
    @Column(name = "LinkId") public long linkId;
    @Column(name = "Name") public String name;
    @Column(name = "Image") public String image;

    public int getLayoutItemId() { return layoutItemId; }
    public long getLinkId() { return linkId; }

    /** The link the element leads to, or null when none was kept. */
    public static Link getLinkInfo(Long linkId) {
        // Matches on Link's LinkId column, not its row Id. If several rows match, executeSingle
        // returns only one.
        return new Select().from(Link.class).where("LinkId = ?", linkId).executeSingle();
    }

    public static void deleteAll() {
        new Delete().from(ReferenceItem.class).execute();
    }
}
