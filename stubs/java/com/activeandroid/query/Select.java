// Stand-in for the ActiveAndroid library (com.activeandroid): only the members this app calls.
package com.activeandroid.query;

import com.activeandroid.Model;

/** Starts a SELECT over one Model's table. */
public final class Select {

    private String mDistinct = "";

    /** SELECT ALL is SQLite's default. */
    public Select all() {
        mDistinct = "";
        return this;
    }

    public Select distinct() {
        mDistinct = "DISTINCT ";
        return this;
    }

    public From from(Class<? extends Model> table) {
        return new From(table, "SELECT " + mDistinct + "* ", false);
    }
}
