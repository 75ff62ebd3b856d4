// Stand-in for the ActiveAndroid library (com.activeandroid): only the members this app calls.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table name, id column and columns of one Model class, read from its annotations; turns a model
 * into a row and rows back into models. Stored types: String, Integer/int, Long/long,
 * Double/double, Float/float, Boolean/boolean (1/0) and Date (epoch milliseconds).
 */
public final class TableInfo {

    private static final Map<Class<?>, TableInfo> CACHE = new HashMap<>();

    final Class<?> type;
    final String name;
    final String idName;
    final Map<String, Field> columns = new LinkedHashMap<>();

    private TableInfo(Class<?> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        name = table.name();
        idName = table.id();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    field.setAccessible(true);
                    columns.put(column.name(), field);
                }
            }
        }
    }

    public static synchronized TableInfo get(Class<?> type) {
        TableInfo info = CACHE.get(type);
        if (info == null) {
            info = new TableInfo(type);
            CACHE.put(type, info);
        }
        return info;
    }

    public String getTableName() {
        return name;
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (")
                .append(idName).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> entry : columns.entrySet()) {
            Class<?> t = entry.getValue().getType();
            Column column = entry.getValue().getAnnotation(Column.class);
            sql.append(", ").append(entry.getKey()).append(t == String.class ? " TEXT"
                    : t == Double.class || t == double.class || t == Float.class || t == float.class ? " REAL" : " INTEGER");
            if (column.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict());
            }
        }
        return sql.append(')').toString();
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> entry : columns.entrySet()) {
                String column = entry.getKey();
                Object value = entry.getValue().get(model);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof String) {
                    values.put(column, (String) value);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else {
                    // Any field type not handled above falls to this Date cast, so in this stub an
                    // enum or Model-reference column throws ClassCastException, whereas
                    // ActiveAndroid stores enums by name and related models by their id.
                    values.put(column, ((Date) value).getTime());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Runs a SELECT over this table and loads each row into a new model. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> query(String sql, String[] args) {
        List<T> models = new ArrayList<>();
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T model = (T) type.getConstructor().newInstance();
                model.mId = cursor.getLong(cursor.getColumnIndex(idName));
                for (Map.Entry<String, Field> entry : columns.entrySet()) {
                    int i = cursor.getColumnIndex(entry.getKey());
                    Class<?> t = entry.getValue().getType();
                    if (i >= 0 && !(cursor.isNull(i) && t.isPrimitive())) {
                        entry.getValue().set(model, cursor.isNull(i) ? null : read(cursor, i, t));
                    }
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return models;
    }

    private static Object read(Cursor cursor, int i, Class<?> t) {
        if (t == String.class) {
            return cursor.getString(i);
        } else if (t == Integer.class || t == int.class) {
            return cursor.getInt(i);
        } else if (t == Long.class || t == long.class) {
            return cursor.getLong(i);
        } else if (t == Double.class || t == double.class) {
            return cursor.getDouble(i);
        } else if (t == Float.class || t == float.class) {
            return cursor.getFloat(i);
        } else if (t == Boolean.class || t == boolean.class) {
            return cursor.getInt(i) != 0;
        }
        return new Date(cursor.getLong(i));
    }
}
