// Stand-in for the ActiveAndroid library (com.activeandroid): only the members this app calls.
package com.activeandroid.query;

import com.activeandroid.Model;

/** Starts a DELETE over one Model's table. */
public final class Delete {

    public From from(Class<? extends Model> table) {
        return new From(table, "DELETE ", true);
    }
}
