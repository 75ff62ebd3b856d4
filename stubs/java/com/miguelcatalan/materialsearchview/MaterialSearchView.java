// Stand-in for the MaterialSearchView library (com.miguelcatalan.materialsearchview): only the members
// this app calls. The real widget is a toolbar-wide search box opened from a menu item; this one is a
// query field (child 0) over a suggestions list, hidden until showSearch().
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

public class MaterialSearchView extends LinearLayout {
    private final EditText searchText;
    /**
     * Unlike the library, which fills this list through setSuggestions or setAdapter, this stub
     * gives the list no adapter and no way to set one, so no suggestion is ever shown and the item
     * click listener set below can never fire.
     */
    private final ListView suggestions;
    private OnQueryTextListener queryListener;
    private SearchViewListener searchViewListener;
    private boolean submitOnClick;
    private boolean open;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        suggestions = new ListView(context);
        addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(suggestions, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
        searchText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null) {
                    queryListener.onQueryTextChange(s.toString());
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            onSubmitQuery();
            return true;
        });
    }

    private void onSubmitQuery() {
        CharSequence query = searchText.getText();
        if (TextUtils.getTrimmedLength(query) > 0
                && (queryListener == null || !queryListener.onQueryTextSubmit(query.toString()))) {
            closeSearch();
            searchText.setText(null);
        }
    }

    public void showSearch() {
        if (open) {
            return;
        }
        searchText.setText(null);
        setVisibility(VISIBLE);
        searchText.requestFocus();
        open = true;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    public void closeSearch() {
        if (!open) {
            return;
        }
        searchText.setText(null);
        searchText.clearFocus();
        setVisibility(GONE);
        open = false;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    /** With submitOnClick, picking a suggestion submits it as the query. */
    public void setSubmitOnClick(boolean submit) {
        this.submitOnClick = submit;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        suggestions.setOnItemClickListener((parent, view, position, id) -> {
            if (submitOnClick) {
                searchText.setText(String.valueOf(parent.getItemAtPosition(position)));
                onSubmitQuery();
            }
            listener.onItemClick(parent, view, position, id);
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        this.searchViewListener = listener;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }
}
