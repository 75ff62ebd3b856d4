/*
 * Pages through booking history entries, one page per entry, where each page holds a vertical list
 * of that entry's booking details. instantiateItem inflates a page, wraps its RecyclerView in a
 * ViewHolder, fills it from the BookingHeaderUI at that position and adds it to the ViewPager;
 * destroyItem removes the page again. Each detail list is shown through a
 * BookingHistoryChildAdapter built from the fragment's tab id and its quotation details adapter.
 */
package com.elvinia.logistics.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.bean.booking.BookingDetailUI;
import com.elvinia.logistics.ui.bean.booking.BookingHeaderUI;
import com.elvinia.logistics.ui.fragment.HistoryViewDetailsFragment;
import com.elvinia.logistics.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryDetailsViewPagerAdapter extends PagerAdapter {
    String TAG = HistoryDetailsViewPagerAdapter.class.getSimpleName();
    /**
     * Elements are cast to BookingHeaderUI when read, so an element of any other type fails with
     * ClassCastException.
     */
    private List<?> historyList = new ArrayList<>();
    private HistoryActivity historyActivity;
    private HistoryViewDetailsFragment historyViewDetailsFragment;
    Activity activity;

    public HistoryDetailsViewPagerAdapter(HistoryActivity courierRequestActivityCourier, List<?> courierRequestBeen, HistoryViewDetailsFragment courierRequestViewDetailsFragment) {
        this.historyActivity = courierRequestActivityCourier;
        // The caller's list is kept by reference, so getCount reflects its current size.
        historyList = courierRequestBeen;
        this.activity = courierRequestActivityCourier;
        this.historyViewDetailsFragment = courierRequestViewDetailsFragment;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a reference comparison
        // identifies the page.
        return view == ((View) object);
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = null;
        ViewHolder viewHolder = null;

        if (itemView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = inflater.inflate(R.layout.history_details_view_item, container, false);

            viewHolder = new ViewHolder(itemView);
            // The holder is stored as the view's tag.
            itemView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }

        setValuesToFields(viewHolder, position);

        ((ViewPager) container).addView(itemView);
        return itemView;
    }

    private void setValuesToFields(ViewHolder viewHolder, int position) {
        BookingHeaderUI bookingHeaderUI = (BookingHeaderUI) historyList.get(position);
        setMainListValues(bookingHeaderUI, viewHolder);
    }


    private void setMainListValues(BookingHeaderUI bookingHeaderUI, ViewHolder packageHolder) {
        setMainValueAdapter(packageHolder, bookingHeaderUI.getBookingDetails());
    }

    /* Show the booking details in a list, or hide the list when there are none */
    public void setMainValueAdapter(ViewHolder holder, List<BookingDetailUI> bookingDetails) {
        if (!CommonUtil.checkIfNull(bookingDetails)) {
            // Without a HistoryActivity the list stays hidden, as the ViewHolder constructor set
            // it.
            if (historyActivity != null) {
                holder.itemRecyclerView.setVisibility(View.VISIBLE);
                holder.itemRecyclerView.setAdapter(new BookingHistoryChildAdapter(historyViewDetailsFragment.getTabId(),
                        bookingDetails, historyActivity, historyViewDetailsFragment.getQuotationDetailsAdapter()));
            }
        } else {
            holder.itemRecyclerView.setVisibility(View.GONE);
        }
    }


    class ViewHolder {
        RecyclerView itemRecyclerView;

        ViewHolder(View itemView) {
            itemRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            // One span with orientation 1, which is vertical, lays the items out as a single
            // column.
            itemRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
            itemRecyclerView.setHasFixedSize(true);
            // The list starts hidden, and only setMainValueAdapter makes it visible, when the
            // entry has details.
            itemRecyclerView.setVisibility(View.GONE);
            itemRecyclerView.setNestedScrollingEnabled(false);
        }
    }


    /**
     * Uses the same cast as setValuesToFields; it throws if position is out of range or the
     * element is not a BookingHeaderUI.
     */
    public BookingHeaderUI getHistoryItem(int position) {
        return (BookingHeaderUI) historyList.get(position);
    }
}
