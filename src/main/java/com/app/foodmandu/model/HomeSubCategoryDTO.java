/*
 * Holds one vendor's display values in memory only. It has no table, and callers set every public
 * field directly.
 */
package com.app.foodmandu.model;

/** A vendor as a list shows it: a category's vendors, search results, favourites. */
public class HomeSubCategoryDTO {
    public int vendorId;
    public String name;
    public String vendorLocation;
    public double distance;
    public String cuisine;
    public String openingHours;
    public String vendorNotice;
    public boolean isFavourite;
    public String logo;
    /**
     * Kept as an int rather than a boolean.
     */
    public int vendorClosed;
    public String image;
    public String promoText;
    public String vendorCloseLabel;
    public String estimatedTime;
    public String deliveryCharge;
    public String vendorRatingString;
    public String deliveryDistanceString;

    /**
     * Takes a boolean despite its name and only sets isFavourite.
     */
    public void setIsFavouriteInt(boolean favourite) {
        this.isFavourite = favourite;
    }
}
