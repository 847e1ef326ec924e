// Stand-in for the ActiveAndroid library, written for this project.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The table part of a Select or Delete, with its where / orderBy / limit parts. */
public final class From {
    /**
     * ActiveAndroid's From also offers joins, groupBy, having and offset, which this stub lacks.
     */
    private final Class<? extends Model> type;
    private final boolean delete;
    private final List<String> wheres = new ArrayList<>();
    private final List<Object> args = new ArrayList<>();
    private String orderBy;
    private Integer limit;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause) {
        wheres.add(clause);
        return this;
    }

    /** Adds a condition; each ? is bound to the next argument. Several conditions are ANDed. */
    public From where(String clause, Object... args) {
        wheres.add(clause);
        if (args != null) {
            Collections.addAll(this.args, args);
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** Select: the matching rows. Delete: deletes them and returns an empty list. */
    public <T extends Model> List<T> execute() {
        if (delete) {
            runDelete(limit);
            // ActiveAndroid returns null after a delete, while this stub returns an empty list.
            return new ArrayList<>();
        }
        return load(limit);
    }

    /** Select: the first matching row or null. Delete: deletes the first matching row, returns null. */
    public <T extends Model> T executeSingle() {
        if (delete) {
            runDelete(1);
            return null;
        }
        List<T> rows = load(1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public boolean exists() {
        return count() > 0;
    }

    public int count() {
        TableInfo info = TableInfo.of(type);
        SQLiteStatement st = info.database().compileStatement("SELECT COUNT(*) FROM (" + sql(info, "*", limit) + ")");
        try {
            bind(st, args.toArray());
            return (int) st.simpleQueryForLong();
        } finally {
            st.close();
        }
    }

    private String sql(TableInfo info, String what, Integer max) {
        StringBuilder sql = new StringBuilder("SELECT ").append(what).append(" FROM ").append(TableInfo.quote(info.getName()));
        if (!wheres.isEmpty()) {
            sql.append(" WHERE (").append(String.join(") AND (", wheres)).append(')');
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (max != null) {
            sql.append(" LIMIT ").append(max);
        }
        return sql.toString();
    }

    private <T extends Model> List<T> load(Integer max) {
        TableInfo info = TableInfo.of(type);
        final Object[] values = args.toArray();
        List<T> rows = new ArrayList<>();
        // The factory binds the arguments with their own types (not as strings).
        try (Cursor c = info.database().rawQueryWithFactory((db, driver, table, query) -> {
            bind(query, values);
            return new SQLiteCursor(driver, table, query);
        }, sql(info, "*", max), null, null)) {
            while (c.moveToNext()) {
                rows.add(info.fromCursor(c));
            }
        }
        return rows;
    }

    private void runDelete(Integer max) {
        TableInfo info = TableInfo.of(type);
        String table = TableInfo.quote(info.getName());
        SQLiteStatement st = info.database().compileStatement(
                "DELETE FROM " + table + " WHERE Id IN (" + sql(info, "Id", max) + ")");
        try {
            bind(st, args.toArray());
            st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    private static void bind(SQLiteProgram program, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v == null) {
                program.bindNull(i + 1);
            } else if (v instanceof Boolean) {
                program.bindLong(i + 1, (Boolean) v ? 1 : 0);
            } else if (v instanceof Float || v instanceof Double) {
                program.bindDouble(i + 1, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                program.bindLong(i + 1, ((Number) v).longValue());
            } else {
                program.bindString(i + 1, v.toString());
            }
        }
    }
}
