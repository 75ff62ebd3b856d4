package com.elvinia.logistics.ui.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.elvinia.logistics.R;

/**
 * Rows of the drawer's nav_content list, one title each. The activity's item click listener opens
 * the screen for the clicked position, so the row order is the order of the titles.
 */
public class NavigationAdapter extends ArrayAdapter<String> {

    public NavigationAdapter(Activity activity, String[] titles) {
        super(activity, R.layout.simple_list_item_1, R.id.text, titles);
    }
}
