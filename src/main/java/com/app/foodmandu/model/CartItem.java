/*
 * Mirrors each line of the user's server carts as an ActiveAndroid row holding both the cart id
 * and the line id, plus the product's name, price, note and image. getCartByProductId finds a line
 * for a product, and deleteByShoppingCart clears one cart's lines or all of them. The setters
 * change only the object; nothing reaches the table until Model.save runs.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** The local copy of one line of a server cart: the ids that edit or delete it on the server. */
@Table(name = "CartItem")
public class CartItem extends Model {
    /**
     * Private columns are still filled, because ActiveAndroid reads and writes the annotated
     * fields itself.
     */
    @Column(name = "ShoppingCartId") private int shoppingCartId;
    @Column(name = "ShoppingCartItemId") private int shoppingCartItemId;
    @Column(name = "IsBeverage") private boolean isBeverage;
    @Column(name = "ProductId") private int productId;
    @Column(name = "DateTime") private String dateTime;
    @Column(name = "Note") private String note;
    @Column(name = "Name") private String name;
    @Column(name = "Price") private double price;
    @Column(name = "Description") private String description;
    @Column(name = "Image") private String image;
    /**
     * Favourite state is an int here, while Food keeps it as a boolean.
     */
    @Column(name = "IsFavourite") private int isFavourite;
    @Column(name = "ProductDeliveryTargetId") private int productDeliveryTargetId;

    /**
     * ActiveAndroid needs this constructor to build loaded rows.
     */
    public CartItem() {
    }

    /** The stored cart line of the product, or null. */
    public static CartItem getCartByProductId(int productId) {
        // If the product has lines in several carts, one of them comes back with no order saying
        // which; a product with no line gives null.
        return new Select().from(CartItem.class).where("ProductId=?", productId).executeSingle();
    }

    /** Deletes the lines of the cart; 0 deletes the lines of every cart. */
    public static void deleteByShoppingCart(int shoppingCartId) {
        // A line saved with shoppingCartId 0, the field's default, can only be removed along with
        // every other line, because 0 takes this branch and empties the table.
        if (shoppingCartId == 0) {
            new Delete().from(CartItem.class).execute();
        } else {
            // The id is bound as a query argument, so only rows with exactly that cart id go.
            new Delete().from(CartItem.class).where("ShoppingCartId=?", shoppingCartId).execute();
        }
    }

    public int getShoppingCartId() { return shoppingCartId; }
    public void setShoppingCartId(int shoppingCartId) { this.shoppingCartId = shoppingCartId; }
    public int getShoppingCartItemId() { return shoppingCartItemId; }
    public void setShoppingCartItemId(int shoppingCartItemId) { this.shoppingCartItemId = shoppingCartItemId; }
    public boolean getIsBeverage() { return isBeverage; }
    public void setIsBeverage(boolean isBeverage) { this.isBeverage = isBeverage; }
    public int getProductId() { return productId; }
    public void setProductId(int productId) { this.productId = productId; }
    public String getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public int getIsFavourite() { return isFavourite; }
    public void setIsFavourite(int isFavourite) { this.isFavourite = isFavourite; }
    public int getProductDeliveryTargetId() { return productDeliveryTargetId; }
    public void setProductDeliveryTargetId(int productDeliveryTargetId) { this.productDeliveryTargetId = productDeliveryTargetId; }
}
