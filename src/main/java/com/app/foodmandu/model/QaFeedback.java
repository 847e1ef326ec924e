/*
 * Holds rating questions as stored rows. getAll reads them all back at once and deleteAll removes
 * them all at once. No column ties a question to a RateFeedBack, so getAll returns every stored
 * question.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

/** A question of the order-rating questionnaire from app info. */
@Table(name = "QaFeedback")
public class QaFeedback extends Model {
    @Column(name = "QuestionId") public String questionId;
    @Column(name = "Title") public String title;
    @Column(name = "Type") public String type;
    @Column(name = "DefaultValue") public String defaultValue;

    /**
     * ActiveAndroid needs this no-argument constructor to build the rows it reads.
     */
    public QaFeedback() {
    }

    public QaFeedback(String questionId, String title, String type, String defaultValue) {
        this.questionId = questionId;
        this.title = title;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public static List<QaFeedback> getAll() {
        // There is no ordering clause, so the list comes back in whatever order the database
        // gives.
        return new Select().from(QaFeedback.class).execute();
    }

    public static void deleteAll() {
        new Delete().from(QaFeedback.class).execute();
    }
}
