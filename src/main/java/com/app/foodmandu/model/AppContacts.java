/*
 * Stores each support number as its own ActiveAndroid row; getAll reads them all back and
 * deleteAll clears them, so replacing the numbers means deleting before saving.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

/** A support phone number that app info carried. */
@Table(name = "AppContacts")
public class AppContacts extends Model {
    @Column(name = "Contact") public String contact;

    /**
     * ActiveAndroid needs this no-argument constructor to build the rows it loads.
     */
    public AppContacts() {
    }

    public AppContacts(String contact) {
        this.contact = contact;
    }

    public String getappContacts() { return contact; }

    /** Stores the number and returns it (app info collects the numbers it stored). */
    public String saveContact() {
        save();
        return contact;
    }

    public static List<AppContacts> getAll() {
        return new Select().from(AppContacts.class).execute();
    }

    public static void deleteAll() {
        new Delete().from(AppContacts.class).execute();
    }
}
