// Stand-in for the ActiveAndroid library (com.activeandroid): only the members this app calls.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rest of a SELECT or DELETE. Successive where() calls are joined with AND; arguments are bound
 * as strings, a Boolean as 1 or 0. Clauses go into the SQL in SQL's order, whatever the call order.
 */
public final class From {

    private final TableInfo mTable;
    private final String mVerb;
    private final boolean mDelete;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArguments = new ArrayList<>();
    private String mGroupBy;
    private String mOrderBy;
    private String mLimit;

    From(Class<? extends Model> table, String verb, boolean delete) {
        mTable = TableInfo.get(table);
        mVerb = verb;
        mDelete = delete;
    }

    public From where(String clause) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append(clause);
        return this;
    }

    public From where(String clause, Object... args) {
        where(clause);
        for (Object arg : args) {
            mArguments.add(arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : arg.toString());
        }
        return this;
    }

    public From groupBy(String groupBy) {
        mGroupBy = groupBy;
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        mLimit = String.valueOf(limit);
        return this;
    }

    /** The rows found, or null for a DELETE. */
    public <T extends Model> List<T> execute() {
        if (mDelete) {
            ActiveAndroid.getDatabase().execSQL(toSql(mVerb), mArguments.toArray());
            return null;
        }
        return mTable.query(toSql(mVerb), arguments());
    }

    /** The first row found (a DELETE removes that row and returns null). */
    public <T extends Model> T executeSingle() {
        mLimit = "1";
        List<T> rows = mTable.query(toSql(mDelete ? "SELECT * " : mVerb), arguments());
        T first = rows.isEmpty() ? null : rows.get(0);
        if (mDelete && first != null) {
            first.delete();
        }
        return mDelete ? null : first;
    }

    public int count() {
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(toSql("SELECT COUNT(*) "), arguments());
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private String[] arguments() {
        return mArguments.toArray(new String[0]);
    }

    private String toSql(String verb) {
        StringBuilder sql = new StringBuilder(verb).append("FROM ").append(mTable.getTableName());
        if (mWhere.length() > 0) {
            sql.append(" WHERE ").append(mWhere);
        }
        if (mGroupBy != null) {
            sql.append(" GROUP BY ").append(mGroupBy);
        }
        if (mOrderBy != null) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        if (mLimit != null) {
            sql.append(" LIMIT ").append(mLimit);
        }
        return sql.toString();
    }
}
