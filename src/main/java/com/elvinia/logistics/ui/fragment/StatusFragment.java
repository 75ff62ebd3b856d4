/*
 * Shows a list of truck-availability records in a RecyclerView through a StatusAdapter, with a
 * search box that filters it. The list and owning activity come in through the constructor;
 * onCreateView binds views, labels each record's status and attaches the adapter, then installs
 * the search watcher. setRefresh later swaps in a new list and a new adapter, and the search
 * watcher picks up whichever adapter the field holds at the time of each edit.
 */
package com.elvinia.logistics.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.adapter.StatusAdapter;
import com.elvinia.logistics.ui.bean.TruckDetails.TruckAvailabilityBean;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.CustomEditText;

import java.util.ArrayList;
import java.util.List;

public class StatusFragment extends Fragment {

    public StatusFragment() {
        // Required empty public constructor
    }
    LoadTruckDetailsActivity historyActivity;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.msgView)
    TextView msgView;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.searchView)
    CustomEditText searchView;
    /**
     * Used only when the no-argument constructor runs; the other constructor overwrites it, and a
     * null Integer there would fail on unboxing.
     */
    int tabId = 2;
    List<TruckAvailabilityBean> truckAvailabilityBeanList;

    @SuppressLint("ValidFragment")
    public StatusFragment(LoadTruckDetailsActivity historyActivity, List<TruckAvailabilityBean> truckAvailabilityBeanList, Integer tabId) {
        this.historyActivity = historyActivity;
        this.tabId = tabId;
        this.truckAvailabilityBeanList = truckAvailabilityBeanList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain recycler_view, msgView, searchLayout and searchView, since
        // ButterKnife.bind requires each bound id.
        View view = inflater.inflate(R.layout.history_fragement_page, container, false);
        ButterKnife.bind(this, view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        setAdapter();

        searchLayout.setVisibility(View.VISIBLE);


        // Installed after setAdapter so the adapter field is already set when the first keystroke
        // arrives.
        searchOnChange();
        return view;
    }




    private void searchOnChange() {

        searchView.addTextChangedListener(new TextWatcher() {
            // Reads the whole current text on each edit, rather than the change, and hands it to
            // the adapter's filter before asking it to redraw.
            public void afterTextChanged(Editable s) {

                String search = searchView.getText().toString();

                quotationHisAdapter.filter(search);
                quotationHisAdapter.notifyDataSetChanged();


            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });
    }

    StatusAdapter quotationHisAdapter;

    private void setAdapter() {

        try {


            List<TruckAvailabilityBean> listQuotationDetailBEan = getQuotationDetailBEan(truckAvailabilityBeanList);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is built only on the first call, so if the view is recreated the same
            // adapter, with its earlier list and filter, is attached again.
            if (quotationHisAdapter == null) {

                quotationHisAdapter = new StatusAdapter(tabId, listQuotationDetailBEan, historyActivity);
            }
            // The empty-message check looks at the incoming list, not at the labelled copy passed
            // to the adapter.
            if (CommonUtil.checkIfNull(truckAvailabilityBeanList)) {
                recyclerView.setVisibility(View.GONE);
                msgView.setVisibility(View.VISIBLE);

            } else {
                recyclerView.setVisibility(View.VISIBLE);
                msgView.setVisibility(View.GONE);
            }
            recyclerView.setAdapter(quotationHisAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Labels beans in place and returns a new list holding the same objects; beans whose status id
     * matches none of the four constants keep their current name.
     */
    private List<TruckAvailabilityBean> getQuotationDetailBEan(List<TruckAvailabilityBean> truckAvailabilityBeanList) {
        List<TruckAvailabilityBean> quotationHeaderUIListTemp = new ArrayList<>();

        try {
            // A null input list throws here, which the catch swallows, so the method then returns
            // an empty list.
            for (TruckAvailabilityBean bean : truckAvailabilityBeanList) {
                if (bean.getStatusId() == ConstantUtil.STATUS_ID_POSTED) {
                    bean.setStatusName("Posted");
                } else if (bean.getStatusId() == ConstantUtil.STATUS_ID_ACCEPTED) {
                    bean.setStatusName("Accepted");
                } else if (bean.getStatusId() == ConstantUtil.STATUS_ID_NOT_ACCEPTED) {
                    bean.setStatusName("Not Accepted");
                } else if (bean.getStatusId() == ConstantUtil.STATUS_ID_TENTATIVE) {
                    bean.setStatusName("Tentative");
                }

                quotationHeaderUIListTemp.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return quotationHeaderUIListTemp;
    }

    /**
     * Requires onCreateView to have run, since it uses recyclerView; the beans go to the adapter
     * as they are, without the status labelling setAdapter applies.
     */
    public void setRefresh(List<TruckAvailabilityBean> truckAvailabilityBeanList) {
        this.truckAvailabilityBeanList = truckAvailabilityBeanList;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Replacing the field means later search edits filter this new adapter instead of the old
        // one.
        quotationHisAdapter = new StatusAdapter(tabId, truckAvailabilityBeanList, historyActivity);

        recyclerView.setAdapter(quotationHisAdapter);
        quotationHisAdapter.notifyDataSetChanged();
        // Called after the adapter is attached, so the adapter receives the same list twice, once
        // through its constructor and once here.
        quotationHisAdapter.refreshItem(truckAvailabilityBeanList);
    }
}
