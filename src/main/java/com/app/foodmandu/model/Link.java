/*
 * Stores tap targets as rows keyed by the LinkId column, which is separate from the row's own Id.
 * ReferenceItem.getLinkInfo and SeeMoreSetting.getLinkInfo both look up a row by that column. The
 * target ids are primitive longs, so an unset one reads as 0.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;

/** Where a tap leads: a vendor, a category, a menu, a product, an order or a web page. */
@Table(name = "Link")
public class Link extends Model {
    /**
     * Lookups match on this value, so if two rows share a LinkId, a lookup returns only one of
     * them.
     */
    @Column(name = "LinkId") public long linkId;
    @Column(name = "VendorId") public long vendor_id;
    @Column(name = "MenuId") public long menu_id;
    @Column(name = "LayoutName") public String layoutName;
    @Column(name = "Type") public String type;
    @Column(name = "Keyword") public String keyword;
    @Column(name = "Action") public String action;
    @Column(name = "ProductId") public long productId;
    @Column(name = "CategoryId") public long category_id;
    @Column(name = "Url") public String url;
    @Column(name = "MenuCategoryId") public long menuCategoryId;
    @Column(name = "OrderId") public long orderId;

    public String getLayoutName() { return layoutName; }

    public static void deleteAll() {
        new Delete().from(Link.class).execute();
    }
}
