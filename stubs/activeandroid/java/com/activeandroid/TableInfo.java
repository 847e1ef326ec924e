// Stand-in for the ActiveAndroid library, written for this project.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Table name and column fields of one Model class, read by reflection. */
public final class TableInfo {
    private static final Map<Class<?>, TableInfo> INFOS = new HashMap<>();
    private static final Set<String> CREATED = new HashSet<>();
    private static SQLiteDatabase createdIn;

    private final Class<? extends Model> type;
    private final String name;
    private final Map<String, Field> columns = new LinkedHashMap<>();

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                // Fields of other types, such as dates, enums or Model references, are skipped
                // here, while ActiveAndroid also stores these, through type serializers or as the
                // referenced row's id.
                if (column == null || Modifier.isStatic(f.getModifiers()) || sqlType(f.getType()) == null) {
                    continue;
                }
                String col = column.name().isEmpty() ? f.getName() : column.name();
                if (!col.equalsIgnoreCase("Id") && !columns.containsKey(col)) {
                    f.setAccessible(true);
                    columns.put(col, f);
                }
            }
        }
    }

    public static synchronized TableInfo of(Class<? extends Model> type) {
        TableInfo info = INFOS.get(type);
        if (info == null) {
            info = new TableInfo(type);
            INFOS.put(type, info);
        }
        return info;
    }

    public String getName() {
        return name;
    }

    public static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /** The open database, with this table created first if needed. */
    public SQLiteDatabase database() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        synchronized (TableInfo.class) {
            if (db != createdIn) {
                CREATED.clear();
                createdIn = db;
            }
            // ActiveAndroid creates every table when the database is first created; this stub
            // creates each table with CREATE TABLE IF NOT EXISTS the first time it is used.
            if (!CREATED.contains(name)) {
                createTable(db);
                CREATED.add(name);
            }
        }
        return db;
    }

    private void createTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
                .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            sql.append(", ").append(quote(e.getKey())).append(' ').append(sqlType(e.getValue().getType()));
        }
        db.execSQL(sql.append(')').toString());
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == CharSequence.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    /** Column values of a model, keyed by quoted column name (without Id). */
    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                String col = quote(e.getKey());
                Object v = e.getValue().get(model);
                if (v == null) {
                    values.putNull(col);
                } else if (v instanceof Boolean) {
                    values.put(col, (Boolean) v ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(col, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(col, ((Number) v).longValue());
                } else {
                    values.put(col, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /** A new model instance filled from the cursor's current row. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T fromCursor(Cursor c) {
        try {
            // ActiveAndroid returns a cached instance for an id it has loaded before, while here
            // every row read builds a new object.
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Model model = constructor.newInstance();
            int idIndex = c.getColumnIndex("Id");
            if (idIndex >= 0 && !c.isNull(idIndex)) {
                model.mId = c.getLong(idIndex);
            }
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                int i = c.getColumnIndex(e.getKey());
                if (i < 0) {
                    continue;
                }
                Field f = e.getValue();
                Class<?> t = f.getType();
                if (c.isNull(i)) {
                    if (!t.isPrimitive()) {
                        f.set(model, null);
                    }
                } else if (t == String.class || t == CharSequence.class) {
                    f.set(model, c.getString(i));
                } else if (t == int.class || t == Integer.class) {
                    f.set(model, c.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(model, c.getLong(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(model, c.getLong(i) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(model, c.getFloat(i));
                } else {
                    f.set(model, c.getDouble(i));
                }
            }
            return (T) model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot load " + type.getName(), e);
        }
    }
}
