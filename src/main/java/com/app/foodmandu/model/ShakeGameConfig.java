/*
 * Stores the shake game settings as rows, with start and end kept as unparsed text. deleteAll
 * removes every row at once.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;

/** The shake game app info announces: which game, whether it shows, and its start and end. */
@Table(name = "ShakeGameConfig")
public class ShakeGameConfig extends Model {
    @Column(name = "GameId") public int gameId;
    @Column(name = "Show") public boolean show;
    @Column(name = "Start") public String start;
    @Column(name = "End") public String end;

    /**
     * ActiveAndroid needs this no-argument constructor to build the rows it reads. The other
     * constructor fills all four columns at once.
     */
    public ShakeGameConfig() {
    }

    public ShakeGameConfig(int gameId, boolean show, String start, String end) {
        this.gameId = gameId;
        this.show = show;
        this.start = start;
        this.end = end;
    }

    public static void deleteAll() {
        new Delete().from(ShakeGameConfig.class).execute();
    }
}
