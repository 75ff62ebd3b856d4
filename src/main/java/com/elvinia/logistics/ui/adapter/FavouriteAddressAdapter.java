/*
 * Lists saved favourite addresses in a RecyclerView and lets them be searched by text. The adapter
 * copies the given addresses into a full list and into the displayed filteredList, and rows, the
 * item count and getItem all read filteredList. CustomFilter builds a new list of matches from the
 * full list, and publishResults swaps it in and refreshes the rows. Each row's option icon opens
 * an edit or delete popup that hands the chosen address to the FavouriteAddressFragment, but only
 * when that fragment is not null.
 */
package com.elvinia.logistics.ui.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.elvinia.logistics.ui.activity.BookingActivity;
import com.elvinia.logistics.ui.bean.user.FavouriteAddressUI;
import com.elvinia.logistics.ui.fragment.FavouriteAddressFragment;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class FavouriteAddressAdapter extends RecyclerView.Adapter<FavouriteAddressAdapter.FavAddressViewHolder> implements Filterable {
    /**
     * The full set of addresses, filled once by the constructor; both branches of the filter read
     * this list and never filteredList.
     */
    private List<FavouriteAddressUI> favouriteAddressUIs = new ArrayList<>();
    private List<FavouriteAddressUI> filteredList = new ArrayList<>();
    private CustomFilter mFilter;

    private BookingActivity bookingActivity;
    private FavouriteAddressFragment favouriteAddressFragment;

    public FavouriteAddressAdapter(List<FavouriteAddressUI> favouriteAddresses, BookingActivity bookingActivity, FavouriteAddressFragment favouriteAddressFragment) {
        // addAll copies the elements into adapter-owned lists, so later changes to the caller's
        // list are not seen here.
        this.favouriteAddressUIs.addAll(favouriteAddresses);
        this.filteredList.addAll(favouriteAddresses);
        this.bookingActivity = bookingActivity;
        this.favouriteAddressFragment = favouriteAddressFragment;
        // One filter instance is created here, and getFilter returns it on every call.
        this.mFilter = new CustomFilter(FavouriteAddressAdapter.this);
    }

    @Override
    public FavAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_address_item, parent, false);
        return new FavAddressViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FavAddressViewHolder holder, final int position) {
        bindValues(position, holder);
    }

    private void bindValues(int position, FavAddressViewHolder holder) {
        FavouriteAddressUI favouriteAddressUI = filteredList.get(position);

        UIHelper.setText(holder.titleTV, favouriteAddressUI.getTitle());
        UIHelper.setText(holder.addressTV, favouriteAddressUI.getAddress());

        // A new listener is set on each bind, so the captured position matches the row now shown
        // in the recycled holder.
        clickListener(holder.optionMenu, position);
        if (favouriteAddressFragment == null) {
        }
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    public FavouriteAddressUI getItem(int position) {
        // Returns null when checkIfNull flags the full list; otherwise returns the item at the
        // position in the displayed filteredList.
        return CommonUtil.checkIfNull(favouriteAddressUIs) ? null : filteredList.get(position);
    }

    private void clickListener(final ImageView optionMenu, final int position) {
        optionMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favouriteAddressFragment != null)
                    showMenuPopUp(v, position);
            }
        });
    }

    private void showMenuPopUp(final View v, final int position) {
        // The popup is anchored to the tapped icon. Edit and delete each pass the address at the
        // captured position of filteredList to the fragment.
        PopupMenu popup = new PopupMenu(bookingActivity, v);
        popup.getMenuInflater().inflate(R.menu.fav_address_edit, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.edit:
                        favouriteAddressFragment.editSelectedItem(filteredList.get(position));
                        return true;
                    case R.id.delete:
                        favouriteAddressFragment.deleteConfirmationAlert(filteredList.get(position));
                        return true;
                }
                return this.onMenuItemClick(item);
            }
        });
        popup.show();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Only redraws the rows from the current filteredList; neither list is changed.
     */
    public void resetMainList() {
        notifyDataSetChanged();
    }

    class FavAddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        AppCompatTextView titleTV;
        @BindView(R.id.address)
        AppCompatTextView addressTV;
        @BindView(R.id.optionMenu)
        ImageView optionMenu;

        public FavAddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class CustomFilter extends Filter {
        /**
         * The same adapter as the enclosing instance, used to notify it once results are
         * published.
         */
        private FavouriteAddressAdapter mAdapter;

        private CustomFilter(FavouriteAddressAdapter mAdapter) {
            this.mAdapter = mAdapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            final List<FavouriteAddressUI> filtered = new ArrayList<>();
            final FilterResults results = new FilterResults();
            // The length test uses the raw query before trimming. With fewer than three characters
            // the whole list is shown, so typing ab lists every address.
            if (charSequence.length() < 3) {
                filtered.addAll(favouriteAddressUIs);
            } else {
                final String filterPattern = charSequence.toString().toLowerCase().trim();
                for (final FavouriteAddressUI fav : favouriteAddressUIs) {
                    // Matching is a case-insensitive substring search on title or address; for
                    // example, the query Ware matches a title of Main Warehouse.
                    if (fav.getTitle().toLowerCase().contains(filterPattern) || fav.getAddress().toLowerCase().contains(filterPattern)) {
                        filtered.add(fav);
                    }
                }
            }
            // A new list is built here, and the adapter switches to it on the UI thread in
            // publishResults.
            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // filteredList is replaced here, on the UI thread, with the list built in
            // performFiltering.
            filteredList = (List<FavouriteAddressUI>) filterResults.values;
            mAdapter.notifyDataSetChanged();
        }
    }
}
