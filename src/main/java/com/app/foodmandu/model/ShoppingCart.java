/*
 * Stores one row per cart, holding the vendor's details, the item count and the total price in
 * private fields. findByRestaurantId finds a cart by vendor id, getTotalCarts counts the rows, and
 * deleteAll clears them. The row's own Id, restaurantId and shoppingCartId are three separate
 * values.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** The local copy of one vendor's cart on the server (its items are CartItem and Food rows). */
@Table(name = "ShoppingCart")
public class ShoppingCart extends Model {
    @Column(name = "RestaurantId") private int restaurantId;
    /**
     * Only its setter fills this field; neither constructor does, so a new row holds 0 until the
     * setter is called.
     */
    @Column(name = "ShoppingCartId") private int shoppingCartId;
    @Column(name = "VendorName") private String vendorName;
    @Column(name = "VendorAddress") private String vendorAddress;
    @Column(name = "VendorLogo") private String vendorLogo;
    @Column(name = "VendorType") private String vendorType;
    @Column(name = "ItemCount") private int itemCount;
    @Column(name = "TotalPrice") private double totalPrice;

    public ShoppingCart() {
    }

    /**
     * Sets only the vendor id. The count and the total start at 0, and the text fields start at
     * null.
     */
    public ShoppingCart(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    /** The cart of the vendor whose id is given as text, or null. */
    public static ShoppingCart findByRestaurantId(String restaurantId) {
        if (restaurantId == null) return null;
        // The id is bound as text and compared with an integer column. SQLite's affinity rules
        // compare "12" as 12, so findByRestaurantId("12") finds the row whose RestaurantId is 12.
        // Only one row is returned, even if several match.
        return new Select().from(ShoppingCart.class).where("RestaurantId=?", restaurantId).executeSingle();
    }

    public static int getTotalCarts() {
        // Counts every row, so the result is 0 when no cart is stored.
        return new Select().from(ShoppingCart.class).count();
    }

    public static void deleteAll() {
        new Delete().from(ShoppingCart.class).execute();
    }

    public int getRestaurantId() { return restaurantId; }
    public void setRestaurantId(int restaurantId) { this.restaurantId = restaurantId; }
    public int getShoppingCartId() { return shoppingCartId; }
    public void setShoppingCartId(int shoppingCartId) { this.shoppingCartId = shoppingCartId; }
    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
    public String getVendorAddress() { return vendorAddress; }
    public void setVendorAddress(String vendorAddress) { this.vendorAddress = vendorAddress; }
    public String getVendorLogo() { return vendorLogo; }
    public void setVendorLogo(String vendorLogo) { this.vendorLogo = vendorLogo; }
    public String getVendorType() { return vendorType; }
    public void setVendorType(String vendorType) { this.vendorType = vendorType; }
    public int getItemCount() { return itemCount; }
    public void setItemCount(int itemCount) { this.itemCount = itemCount; }
    public double getTotalPrice() { return totalPrice; }
    public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
}
