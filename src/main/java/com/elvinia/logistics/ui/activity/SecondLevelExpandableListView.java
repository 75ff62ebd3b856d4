package com.elvinia.logistics.ui.activity;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * The cities list nested as the only child of a state row in ThreeLevelListAdapter. A list inside
 * another list gets only one row's height by default, so it measures itself at its full height.
 */
public class SecondLevelExpandableListView extends ExpandableListView {

    public SecondLevelExpandableListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a measure spec can carry, with AT_MOST, so every row is laid out.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
