/*
 * Stores the rating prompt's title as a row, while the question list lives only in memory. get
 * reads back one row, or null when none is stored.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

/** The order-rating prompt: its title (stored) and its questions. */
@Table(name = "RateFeedBack")
public class RateFeedBack extends Model {
    @Column(name = "Title") public String title;
    /**
     * This field has no column, so ActiveAndroid never saves it, and a row returned by get holds
     * null here.
     */
    public List<QaFeedback> questions;

    public RateFeedBack() {
    }

    public RateFeedBack(String title) {
        this.title = title;
    }

    public RateFeedBack(String title, List<QaFeedback> questions) {
        this.title = title;
        this.questions = questions;
    }

    public String getTitle() { return title; }

    public static RateFeedBack get() {
        return new Select().from(RateFeedBack.class).executeSingle();
    }

    public static void deleteAll() {
        new Delete().from(RateFeedBack.class).execute();
    }
}
