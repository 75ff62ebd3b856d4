package com.elvinia.logistics.ui.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvinia.logistics.R;

/**
 * Title and subtitle block shown in TrackMapActivity's toolbar and over its collapsing header. The
 * two TextViews are children of this view in the layout, so they are bound once inflation is done.
 */
public class HeaderView extends LinearLayout {

    @BindView(R.id.header_view_title)
    TextView title;
    @BindView(R.id.header_view_sub_title)
    TextView subTitle;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // HeaderView_ViewBinding looks the children up under this view itself.
        ButterKnife.bind(this);
    }

    public void bindTo(String title, String subTitle) {
        this.title.setText(title);
        this.subTitle.setText(subTitle);
    }

    public TextView getSubTitle() {
        return subTitle;
    }
}
