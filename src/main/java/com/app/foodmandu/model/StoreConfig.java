/*
 * Holds the store entry settings as rows; get reads one back and deleteAll clears them. get
 * returns only one row, or null when none is stored. Saving again without deleteAll adds a second
 * row, and get then returns just one of the two.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** How the store entry shows on the home screen, from app info (one row). */
@Table(name = "StoreConfig")
public class StoreConfig extends Model {
    /**
     * Every column is boxed, so a missing value stays null. Unboxing such a field, as in if
     * (showStoreMenu), throws a NullPointerException.
     */
    @Column(name = "ShowStoreMenu") public Boolean showStoreMenu;
    @Column(name = "Image") public String image;
    @Column(name = "SubTitle") public String subTitle;
    @Column(name = "OutOfService") public Boolean outOfService;
    @Column(name = "StoreId") public Integer storeId;
    @Column(name = "Title") public String title;
    @Column(name = "ButtonText") public String buttonText;
    @Column(name = "VendorId") public Integer vendorId;

    /**
     * ActiveAndroid needs this no-argument constructor to build the row that get reads.
     */
    public StoreConfig() {
    }

    public StoreConfig(Boolean showStoreMenu, String image, String subTitle, Boolean outOfService,
                       Integer storeId, String title, String buttonText, Integer vendorId) {
        this.showStoreMenu = showStoreMenu;
        this.image = image;
        this.subTitle = subTitle;
        this.outOfService = outOfService;
        this.storeId = storeId;
        this.title = title;
        this.buttonText = buttonText;
        this.vendorId = vendorId;
    }

    public static StoreConfig get() {
        return new Select().from(StoreConfig.class).executeSingle();
    }

    public static void deleteAll() {
        new Delete().from(StoreConfig.class).execute();
    }
}
