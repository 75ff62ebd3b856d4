package com.elvinia.logistics.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for an AutoCompleteTextView: an item is offered when it contains the typed text
 * anywhere, ignoring case, rather than only when it starts with it.
 */
public class FilterAdapter extends ArrayAdapter<String> {

    private List<String> items;

    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<String> matches = new ArrayList<>();
            String typed = constraint == null ? "" : constraint.toString().toLowerCase();
            for (String item : items) {
                if (item.toLowerCase().contains(typed)) {
                    matches.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            addAll((List<String>) results.values);
        }
    };

    public FilterAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        // The adapter shows a copy, so filtering never changes the caller's list.
        super(context, resource, textViewResourceId, new ArrayList<>(objects));
        this.items = new ArrayList<>(objects);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
