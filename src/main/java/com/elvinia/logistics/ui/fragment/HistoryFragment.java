/*
 * Shows a list of quotation entries in a RecyclerView, with a search box that filters it as the
 * user types. The list, the tab id and the HistoryActivity come in through the constructor and go
 * to a QuotationHistoryAdapter that is built once. Before that, each entry gets a readable status
 * label. setRefresh replaces the data later and switches between the list and the empty message.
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
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.adapter.QuotationHistoryAdapter;
import com.elvinia.logistics.ui.bean.quotation.QuotationDetailBean;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.CustomEditText;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.searchView)
    CustomEditText searchView;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.msgView)
    TextView msgView;
    QuotationHistoryAdapter quotationHisAdapter;
    /**
     * Passed to the adapter when it is created; 2 is used only when the no-argument constructor
     * builds the fragment.
     */
    int tabId = 2;
    HistoryActivity historyActivity;
    List<QuotationDetailBean> quotationHeaderUIList;

    public HistoryFragment() {
    }
    @SuppressLint("ValidFragment")
    public HistoryFragment(HistoryActivity historyActivity, List<QuotationDetailBean> quotationHeaderUIList, Integer tabId) {
        this.historyActivity = historyActivity;
        this.tabId = tabId;
        this.quotationHeaderUIList = quotationHeaderUIList;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history_fragement_page, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setAdapter();
        searchLayout.setVisibility(View.VISIBLE);
        searchOnChange();
        return view;
    }
    private void searchOnChange() {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit runs the adapter's filter over the full current text and then redraws
                // the whole list.
                String search = searchView.getText().toString();
                quotationHisAdapter.filter(search);
                quotationHisAdapter.notifyDataSetChanged();
            }
        });
    }
    private void setAdapter() {
        try {
            List<QuotationDetailBean> listQuotationDetailBEan = getQuotationDetailBEan(quotationHeaderUIList);
            // The adapter is built only once, so a later onCreateView reuses it and its data
            // instead of rebuilding from quotationHeaderUIList.
            if (quotationHisAdapter == null){
                quotationHisAdapter = new QuotationHistoryAdapter(tabId, listQuotationDetailBEan, historyActivity);}
            // The empty-list check uses the raw list, not the converted copy, and the adapter is
            // attached in both cases.
            if (CommonUtil.checkIfNull(quotationHeaderUIList)) {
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
     * Sets a status label on each bean in the given list and returns a new list holding those same
     * objects; the passed-in beans are changed too.
     */
    private List<QuotationDetailBean> getQuotationDetailBEan(List<QuotationDetailBean> quotationHeaderUIList) {
        List<QuotationDetailBean> quotationHeaderUIListTemp = new ArrayList<>();
        try {
                // A null list makes this for-each throw, and the catch below then returns the
                // empty list.
                for (QuotationDetailBean bean : quotationHeaderUIList) {
                    if (bean.getStatusId() == ConstantUtil.STATUS_ID_SELECTED) {
                        bean.setStatusString("Selected");
                    } else if (bean.getStatusId() == ConstantUtil.STATUS_ID_REJECTED) {
                        bean.setStatusString("Not Selected");
                    } else if (bean.getStatusId() == ConstantUtil.STATUS_ID_NOT_QUOTED) {
                        bean.setStatusString("Not Quoted");
                    } else if (bean.getStatusId() == ConstantUtil.STATUS_ID_QUOTED) {
                        bean.setStatusString("Quoted");
                    } else if (bean.getStatusId() == ConstantUtil.STATUS_ID_CANCELED) {
                        bean.setStatusString("Cancelled");
                    } else {
                        bean.setStatusString("Closed");
                    }
                    quotationHeaderUIListTemp.add(bean);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quotationHeaderUIListTemp;
    }
    /**
     * Before the view exists, this only stores the list, which setAdapter then uses on first
     * creation. After that, it gives the list straight to the adapter without the status-label
     * pass in getQuotationDetailBEan.
     */
    public void setRefresh(List<QuotationDetailBean> quotationHeaderUIList) {
        this.quotationHeaderUIList = quotationHeaderUIList;
        if (quotationHisAdapter != null){
            quotationHisAdapter.refreshItem(quotationHeaderUIList);
            boolean empty = CommonUtil.checkIfNull(quotationHeaderUIList);
            recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            msgView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}
