/*
 * Stores the home layout as JSON text in an ActiveAndroid table. A row is written through Model's
 * save, and deleteAll empties the table until the next save.
 */
package com.app.foodmandu.model.response;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;

/** The last home page layout, kept so the home tab shows at once (one row, JSON text). */
@Table(name = "HomeInfo")
public class HomeInfo extends Model {
    @Column(name = "Layout") public String layout;

    /**
     * ActiveAndroid needs a no-argument constructor to build the rows it reads back.
     */
    public HomeInfo() {
    }

    public HomeInfo(String layout) {
        this.layout = layout;
    }

    public static void deleteAll() {
        // Removes every HomeInfo row in a single delete with no filter.
        new Delete().from(HomeInfo.class).execute();
    }
}
