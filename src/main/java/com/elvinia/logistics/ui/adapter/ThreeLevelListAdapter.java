/*
 * Builds the top level of a nested expandable list from a SearchLoad. There is one group per
 * state, and each group has exactly one child. That child is a second-level expandable list backed
 * by SecondLevelAdapter over the state's cities. Each group header shows the state name, read from
 * the first detail of the state's first city, and the total number of details across all its
 * cities. The inner list keeps at most one city expanded at a time.
 */
package com.elvinia.logistics.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.MainActivity;
import com.elvinia.logistics.ui.activity.SecondLevelExpandableListView;
import com.elvinia.logistics.ui.bean.quotation.Cities;
import com.elvinia.logistics.ui.bean.quotation.Details;
import com.elvinia.logistics.ui.bean.quotation.SearchLoad;
import com.elvinia.logistics.ui.bean.quotation.States;

import java.util.List;

public class ThreeLevelListAdapter extends BaseExpandableListAdapter {
    private Context context;
    MainActivity mainActivity;
    List<String[]> secondLevel;
    SearchLoad searchLoad;
    public ThreeLevelListAdapter(Context context, String[] parentHeaderArray, MainActivity mainActivity, List<String[]> parentChild, SearchLoad load) {
        this.context = context;
        this.mainActivity = mainActivity;
        this.secondLevel = parentChild;
        this.searchLoad = load;

    }



    @Override
    public int getGroupCount() {
        // Group count follows searchLoad's state list; the other constructor arguments play no
        // part in the counts.
        return searchLoad.getStates().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each state has a single child row, which holds the whole nested city list.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Groups and children are identified only by position, so their ids are their positions.
        return groupPosition;
    }

    @Override
    public Object getChild(int group, int child) {
        return child;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused.
        View row = layoutInflater.inflate(R.layout.row_first, null);
        TextView parentName = row.findViewById(R.id.rowParentText);
        TextView parentCount = row.findViewById(R.id.rowParentCount);
        // The state must have at least one city with at least one detail, or this lookup throws an
        // index error.
        parentName.setText(searchLoad.getStates().get(groupPosition).getCities().get(0).getDetails().get(0).getPickUpState());
        Integer  size = 0;

        // Sums detail counts over the state's cities; cities with 3 and 2 details give a count of
        // 5.
        for (Integer i = 0; i < searchLoad.getStates().get(groupPosition).getCities().size(); i++) {
            Integer t =  searchLoad.getStates().get(groupPosition).getCities().get(i).getDetails().size();
            size = size + t;
        }

        parentCount.setText(""+size);
        ImageView imgExpandCollapse = row.findViewById(R.id.imgExpandCollapse);

        if (isExpanded) {
            imgExpandCollapse.setImageResource(R.mipmap.list_open);
        } else {
            imgExpandCollapse.setImageResource(R.mipmap.list_close);
        }
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A fresh nested list and adapter are built every time the child row is requested.
        final SecondLevelExpandableListView secondLevelELV = new SecondLevelExpandableListView(context);

        List<Cities> listCities =  searchLoad.getStates().get(groupPosition).getCities();

        SecondLevelAdapter adapter = new SecondLevelAdapter(context, mainActivity,listCities);
        secondLevelELV.setAdapter(adapter);
        secondLevelELV.setGroupIndicator(null);
        secondLevelELV.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the last expanded city so expanding another one collapses it; it starts at
            // -1 before any city has been expanded.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Re-expanding the same city skips the collapse, which would otherwise close the
                // group just opened.
                if(groupPosition != previousGroup)
                    secondLevelELV.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });
        return secondLevelELV;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
