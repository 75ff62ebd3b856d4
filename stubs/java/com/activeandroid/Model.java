// Stand-in for the ActiveAndroid library (com.activeandroid): only the members this app calls.
package com.activeandroid;

/**
 * Base of the stored entities: its @Column fields are one row of its @Table. The id is null until
 * the first save, which inserts the row; later saves update it.
 */
public abstract class Model {

    Long mId;

    public final Long getId() {
        return mId;
    }

    public final Long save() {
        TableInfo info = TableInfo.get(getClass());
        if (mId == null) {
            mId = ActiveAndroid.getDatabase().insert(info.name, null, info.toValues(this));
        } else {
            ActiveAndroid.getDatabase().update(info.name, info.toValues(this), info.idName + "=" + mId, null);
        }
        return mId;
    }

    public final void delete() {
        TableInfo info = TableInfo.get(getClass());
        ActiveAndroid.getDatabase().delete(info.name, info.idName + "=" + mId, null);
    }
}
