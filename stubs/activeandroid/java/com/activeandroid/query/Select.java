// Stand-in for the ActiveAndroid library, written for this project.
package com.activeandroid.query;

import com.activeandroid.Model;

/** Start of a query that loads rows: new Select().from(X.class)... */
public final class Select {
    public From from(Class<? extends Model> type) {
        return new From(type, false);
    }
}
