/*
 * Keeps the foods of a restaurant's cart as ActiveAndroid rows, each with the product's details,
 * its quantity and a total price. Rows are grouped by restaurantId: getByRestaurantId reads one
 * restaurant's foods in insertion order, and deletAll removes one restaurant's foods or all of
 * them. Setters change only the object; nothing reaches the table until Model.save runs.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

/** A food as the cart shows it: the product with its quantity, note and favourite state. */
@Table(name = "Food")
public class Food extends Model {
    @Column(name = "CategoryId") private String categoryId;
    @Column(name = "FoodId") private int foodId;
    @Column(name = "RestaurantId") private int restaurantId;
    @Column(name = "Name") private String name;
    @Column(name = "Price") private double price;
    @Column(name = "Description") private String description;
    /**
     * Stored as a boolean, unlike CartItem's int favourite.
     */
    @Column(name = "IsFavourite") private boolean isFavourite;
    @Column(name = "TotalPrice") private double totalPrice;
    @Column(name = "Quantity") private int quantity;
    @Column(name = "Available") private boolean available;
    @Column(name = "ShowItemImage") private boolean showItemImage;
    @Column(name = "Comment") private String comment;
    @Column(name = "FoodImage") private String foodImage;
    @Column(name = "CategoryTree") private String categoryTree;
    @Column(name = "QuantityInfo") private String quantityInfo;
    @Column(name = "ProductDeliveryTargetId") private int productDeliveryTargetId;
    @Column(name = "DeliveryScheduleIcon") private String deliveryScheduleIcon;

    /**
     * ActiveAndroid needs this constructor to build loaded rows.
     */
    public Food() {
    }

    /**
     * Sets the product fields but leaves restaurantId at 0 and comment, image, category tree,
     * quantity info and schedule icon null. setRestaurantId must run before save, or
     * getByRestaurantId for that restaurant will never find the row.
     */
    public Food(String categoryId, int foodId, String name, double price, String description, boolean isFavourite,
                double totalPrice, int quantity, boolean available, boolean showItemImage) {
        this.categoryId = categoryId;
        this.foodId = foodId;
        this.name = name;
        this.price = price;
        this.description = description;
        this.isFavourite = isFavourite;
        this.totalPrice = totalPrice;
        this.quantity = quantity;
        this.available = available;
        this.showItemImage = showItemImage;
    }

    /** Deletes the stored foods of the restaurant; 0 deletes those of every restaurant. */
    public static void deletAll(int restaurantId) {
        // A food saved with restaurantId 0 is found only by getByRestaurantId(0) and removed only
        // by this branch, which empties the whole table.
        if (restaurantId == 0) {
            new Delete().from(Food.class).execute();
        } else {
            new Delete().from(Food.class).where("RestaurantId=?", restaurantId).execute();
        }
    }

    /** The stored foods of the restaurant's cart, in the order they were added. */
    public static List<Food> getByRestaurantId(int restaurantId) {
        // Id is ActiveAndroid's auto-incremented key, so ordering by it lists the foods in the
        // order their rows were first saved.
        return new Select().from(Food.class).where("RestaurantId=?", restaurantId).orderBy("Id").execute();
    }

    public String getCategoryId() { return categoryId; }
    public int getFoodId() { return foodId; }
    public void setFoodId(int foodId) { this.foodId = foodId; }
    public int getRestaurantId() { return restaurantId; }
    public void setRestaurantId(int restaurantId) { this.restaurantId = restaurantId; }
    public String getName() { return name; }
    public double getPrice() { return price; }
    public String getDescription() { return description; }
    public boolean isFavourite() { return isFavourite; }
    public void setFavourite(boolean favourite) { this.isFavourite = favourite; }
    public double getTotalPrice() { return totalPrice; }
    /**
     * totalPrice is never recomputed from price and quantity: with price 250 and quantity 2 stored
     * as 500, setQuantity(3) leaves 500 until setTotalPrice(750) is called.
     */
    public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    /**
     * available, showItemImage, categoryId, name, price and description have no setters, so only
     * the constructor or a loaded row gives them values.
     */
    public boolean getAvailable() { return available; }
    public boolean getShowItemImage() { return showItemImage; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getFoodImage() { return foodImage; }
    public String getDeliveryScheduleIcon() { return deliveryScheduleIcon; }
    public void setDeliveryScheduleIcon(String icon) { this.deliveryScheduleIcon = icon; }
    public void setFoodImage(String foodImage) { this.foodImage = foodImage; }
    public String getCategoryTree() { return categoryTree; }
    public void setCategoryTree(String categoryTree) { this.categoryTree = categoryTree; }
    public String getQuantityInfo() { return quantityInfo; }
    public void setQuantityInfo(String quantityInfo) { this.quantityInfo = quantityInfo; }
    public int getProductDeliveryTargetId() { return productDeliveryTargetId; }
    public void setProductDeliveryTargetId(int productDeliveryTargetId) { this.productDeliveryTargetId = productDeliveryTargetId; }
}
