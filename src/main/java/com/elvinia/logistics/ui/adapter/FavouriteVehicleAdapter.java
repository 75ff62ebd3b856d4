/*
 * Shows favourite vehicles in a RecyclerView that a text filter can narrow, with an optional menu
 * on each row for edit and delete. The constructor copies the given list into two lists:
 * favouriteVehicleUIs stays the full source, while filteredList is the list rows are counted and
 * bound from. CustomFilter builds a new list from the full source, and on publish it puts that
 * list in place as filteredList and refreshes the view. Edit and delete choices go to the
 * FavouriteVehicleFragment, together with the item at that row's position in filteredList.
 */
package com.elvinia.logistics.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.bean.user.FavouriteVehicleUI;
import com.elvinia.logistics.ui.fragment.FavouriteVehicleFragment;
import com.elvinia.logistics.ui.fragment.TruckDetailsFragment;
import com.elvinia.logistics.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class FavouriteVehicleAdapter extends RecyclerView.Adapter<FavouriteVehicleAdapter.FavouriteVehicleHolder> implements Filterable {
    private TruckDetailsFragment truckDetailsFragment;
    /**
     * The full set of vehicles; the filter only reads it, and nothing reassigns it after
     * construction.
     */
    private List<FavouriteVehicleUI> favouriteVehicleUIs = new ArrayList<FavouriteVehicleUI>();
    /**
     * The rows on screen; publishResults replaces this list as a whole, and row positions index
     * into it.
     */
    private List<FavouriteVehicleUI> filteredList = new ArrayList<FavouriteVehicleUI>();
    private CustomFilter mFilter;
    /**
     * Controls whether each row shows its option menu icon.
     */
    Boolean isEditDeleteVisible = false;
    private FavouriteVehicleFragment favouriteVehicleFragment;
    Context context;

    public FavouriteVehicleAdapter(List<FavouriteVehicleUI> favouriteVehicleUIs, Context context, FavouriteVehicleFragment favouriteVehicleFragment, Boolean isEditDeleteVisible) {
        // Both lists get their own ArrayList copies, so later adds or removes on the caller's list
        // do not reach the adapter.
        this.favouriteVehicleUIs.addAll(favouriteVehicleUIs);
        filteredList.addAll(favouriteVehicleUIs);
        this.favouriteVehicleFragment = favouriteVehicleFragment;
        this.mFilter = new CustomFilter(FavouriteVehicleAdapter.this);
        this.context = context;
        this.isEditDeleteVisible = isEditDeleteVisible;
    }

    @Override
    public FavouriteVehicleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fav_vehicle_item, parent, false);

        return new FavouriteVehicleHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FavouriteVehicleHolder holder, int position) {
        bindValues(position, holder);
    }

    private void bindValues(int position, FavouriteVehicleHolder holder) {
        // position indexes filteredList; for example, after a filter keeps 2 of 5 vehicles,
        // position 1 is the second match.
        FavouriteVehicleUI truckDetailsBean = filteredList.get(position);
        UIHelper.setText(holder.vehicleNo, "Vehicle No: " + truckDetailsBean.getVehicleNumber());
        UIHelper.setText(holder.truckType, "Truck Type: " + truckDetailsBean.getVehicleType());
        // A capacity of "10" is shown as "Truck Capacity: 10/Ton".
        UIHelper.setText(holder.truckCapacity, "Truck Capacity: " + truckDetailsBean.getVehicleCapacity() + "/Ton");
        if (isEditDeleteVisible)
            holder.optionMenu.setVisibility(View.VISIBLE);
        else
            holder.optionMenu.setVisibility(View.GONE);

        // A new listener is set on every bind, so a recycled holder uses the position it was most
        // recently bound to.
        holder.optionMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (favouriteVehicleUIs != null) {
                    showMenuPopUp(view, position);
                }
            }
        });
        if (favouriteVehicleUIs == null)
            holder.optionMenu.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }


    private void showMenuPopUp(View v, final int position) {
        PopupMenu popup = new PopupMenu(context, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.fav_address_edit, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.edit) {
                    // The item is read from filteredList when the menu choice is made, using the
                    // position captured at bind time.
                    favouriteVehicleFragment.editSelectedItem(filteredList.get(position));
                    return true;
                } else if (item.getItemId() == R.id.delete) {
                    favouriteVehicleFragment.deleteConfirmationAlert(filteredList.get(position));
                    return true;
                } else {
                    return onMenuItemClick(item);
                }
            }
        });
        popup.show();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Only asks the RecyclerView to redraw from the current filteredList; neither list is changed.
     */
    public void resetMainList() {
        this.notifyDataSetChanged();

    }

    private class CustomFilter extends Filter {
        private FavouriteVehicleAdapter mAdapter;

        private CustomFilter(FavouriteVehicleAdapter mAdapter) {
            super();
            this.mAdapter = mAdapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A new list is built from favouriteVehicleUIs on every filter call.
            final List<FavouriteVehicleUI> newList = new ArrayList<FavouriteVehicleUI>();
            final FilterResults results = new FilterResults();
            // Under the Android Filter contract this runs off the UI thread; a constraint shorter
            // than three characters, counted before trimming, keeps every vehicle, so "ab" shows
            // all rows.
            if (constraint.length() < 3) {
                newList.addAll(favouriteVehicleUIs);
            } else {
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final FavouriteVehicleUI mWords : favouriteVehicleUIs) {
                    // Matching is a case-insensitive substring test on number, type or capacity;
                    // for example, "tru" keeps a vehicle whose type is "Truck", and "10" keeps one
                    // whose capacity is "10".
                    if (mWords.getVehicleNumber().toLowerCase().contains(filterPattern) || mWords.getVehicleType().toLowerCase().contains(filterPattern) || mWords.getVehicleCapacity().toLowerCase().contains(filterPattern)) {
                        newList.add(mWords);
                    }
                }
            }
            // The results hold the new list; publishResults makes it the list the adapter binds
            // from and refreshes.
            results.values = newList;
            results.count = newList.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; the new list replaces the old one rather than being merged,
            // and because every filter pass starts from favouriteVehicleUIs, earlier filters do
            // not narrow later ones.
            filteredList = (List<FavouriteVehicleUI>) results.values;
            mAdapter.notifyDataSetChanged();

        }
    }


    /**
     * A row holder whose four view fields are filled by ButterKnife.bind in its constructor.
     */
    class FavouriteVehicleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vehicleNo)
        AppCompatTextView vehicleNo;
        @BindView(R.id.truckType)
        AppCompatTextView truckType;
        @BindView(R.id.truckCapacity)
        AppCompatTextView truckCapacity;
        @BindView(R.id.optionMenu)
        ImageView optionMenu;




        public FavouriteVehicleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
