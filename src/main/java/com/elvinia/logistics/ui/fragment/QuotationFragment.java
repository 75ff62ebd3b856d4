/*
 * Lists quotation details in a RecyclerView through QuotationDetailsAdapter and filters them as
 * the user types in a search box. The list, tab id, activity and mobile number are passed in
 * through the constructor and given to the adapter when the view is built. setRefresh swaps in a
 * new list later. Whenever CommonUtil.checkIfNull reports the list, the recycler is hidden and a
 * message view is shown instead.
 */
package com.elvinia.logistics.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.elvinia.logistics.ui.adapter.QuotationDetailsAdapter;
import com.elvinia.logistics.ui.bean.quotation.QuotationDetailBean;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.CustomEditText;

import java.util.List;

public class QuotationFragment extends Fragment {
    /**
     * Keeps the value 1 when the fragment is built through the no-argument constructor.
     */
    int tabId =1;
    HistoryActivity historyActivity;
    List<QuotationDetailBean> quotationHeaderUIList;
    QuotationDetailsAdapter quotationDetailsAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.searchView)
    CustomEditText searchView;
    @BindView(R.id.msgView)
    TextView msgView;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    String mobileNo;


    public QuotationFragment() {
    }

    @SuppressLint("ValidFragment")
    public QuotationFragment(HistoryActivity historyActivity, List<QuotationDetailBean> quotationHeaderUIList,
                             Integer tabId,String mobileNo) {
        this.historyActivity=historyActivity;
        this.tabId=tabId;
        this.quotationHeaderUIList=quotationHeaderUIList;
        this.mobileNo = mobileNo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history_fragement_page, container, false);
        ButterKnife.bind(this,view);
        // The layout manager is set before the adapter is attached, so items are laid out as a
        // vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setAdapter runs before searchOnChange so that the adapter exists when the search watcher
        // first calls it.
        setAdapter();
        searchLayout.setVisibility(View.VISIBLE);
        searchOnChange();
        return view;
    }
    private void searchOnChange(){
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field's whole current text, so each edit filters against the full
                // query.
                String search = searchView.getText().toString();
                quotationDetailsAdapter.filter(search);
                // The refresh runs after filter, so the list redraws with the filtered result.
                quotationDetailsAdapter.notifyDataSetChanged() ;
            }
        });
    }

    private void setAdapter(){
        try{
            // The adapter is created only once, so a rebuilt view reuses the same adapter and its
            // current items.
            if (quotationDetailsAdapter == null){
                quotationDetailsAdapter = new QuotationDetailsAdapter(tabId, quotationHeaderUIList,historyActivity,mobileNo);
            }
            if(CommonUtil.checkIfNull(quotationHeaderUIList)){
                recyclerView.setVisibility(View.GONE);
                msgView.setVisibility(View.VISIBLE);
            }else{
                recyclerView.setVisibility(View.VISIBLE);
                msgView.setVisibility(View.GONE);
            }
            recyclerView.setAdapter(quotationDetailsAdapter);
        }catch (Exception e){

        }
    }
    /**
     * The list is stored even when there is no adapter yet, so a later setAdapter builds from the
     * newest list. With an adapter, the items and the recycler/message visibility are updated in
     * place.
     */
    public void setRefresh(List<QuotationDetailBean> currentQuotationList){
        quotationHeaderUIList=currentQuotationList;
        if (quotationDetailsAdapter!=null){
            quotationDetailsAdapter.refreshItem(currentQuotationList);
            boolean empty = CommonUtil.checkIfNull(currentQuotationList);
            recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            msgView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

}
