/*
 * Lists theme colours on the profile screen, highlights the saved choice and lets the user pick
 * another. The only constructor sets activityFlag to 1, so item count and binding both go through
 * colorList. onBindViewHolder stores the adapter position as a tag on each row's views, and
 * bindProfile reads those tags back. It compares the position with the saved theme preference to
 * set the highlight, and it uses the position to pick the swatch colour. Tapping a colour other
 * than the saved one saves its position, posts a theme event and recreates the activity.
 */
package com.elvinia.logistics.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.ProfileActivity;
import com.elvinia.logistics.ui.bean.common.MessageEvent;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ItemViewHolder> {


    private List<String> imageList = new ArrayList<>();
    /**
     * Chooses which list drives the adapter; only 1 is handled, and any other value makes the
     * adapter report zero items.
     */
    private int activityFlag = 0;
    private List<Integer> colorList = new ArrayList<>();
    private ProfileActivity profileActivity;


    public ThemeAdapter(ProfileActivity profileActivity,List<Integer> colorIdList) {
        colorList = colorIdList;
        this.profileActivity=profileActivity;
        activityFlag = 1;
    }


    @Override
    public int getItemCount() {
        return getListSize();
    }

    private int getListSize() {
        int size = 0;
        switch (activityFlag) {

            case 1:
                size = colorList.size();
                break;
        }
        return size;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, int position) {
        // The position is kept as a view tag so bindProfile and its click listener read the
        // current position from the views.
        itemViewHolder.colorView.setTag(position);
        itemViewHolder.mainLay.setTag(position);
        itemViewHolder.showColor.setTag(position);




        switch (activityFlag) {

            case 1:
                itemViewHolder.bindProfile(colorList.get(position));
                break;
        }

    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.theme_item, viewGroup, false);
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView colorView;
        LinearLayout mainLay;
        TextView showColor;
        public ItemViewHolder(View itemView) {
            super(itemView);
            colorView = (ImageView) itemView.findViewById(R.id.colorView);
            mainLay = (LinearLayout) itemView.findViewById(R.id.mainLay);
            showColor=(TextView)itemView.findViewById(R.id.showColor);
            // Both child views start hidden; binding makes visible only the one it uses.
            colorView.setVisibility(View.GONE);
            showColor.setVisibility(View.GONE);
        }

        /**
         * Decodes the Base64 string at this position into a bitmap and sets it only when decoding
         * gives a result, so otherwise a recycled view keeps its old image.
         */
        public void bindImages(Integer position) {

            colorView.setVisibility(View.VISIBLE);
            if(!CommonUtil.checkIfNull(imageList.get(position))) {
                Bitmap photo = CommonUtil.convertBase64ToBitmap(imageList.get(position));
                if (photo != null) {
                    colorView.setImageBitmap(photo);
                }
            }
                colorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showImage(position);
                    }
                });



        }


        void showImage(Integer position) {

        }

        void bindProfile(Integer integer){
           showColor.setVisibility(View.VISIBLE);
            // With no saved preference the default is 0, so the first colour is highlighted.
            if((Integer)mainLay.getTag()==CommonUtil.getIntegerPref(profileActivity,"USER_PREF","USER_THEME_PREF",0)) {
                mainLay.setBackgroundColor(ContextCompat.getColor(profileActivity, R.color.blue_half_transperent));
            } else {
                mainLay.setBackgroundColor(Color.TRANSPARENT);
            }

            // The swatch colour is picked by the position held in colorView's tag, the same
            // position stored on mainLay.
            CommonUtil.setThemeListColor(colorList.get((Integer)colorView.getTag()),showColor);

            showColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the colour already saved does nothing. Otherwise the new index is
                    // saved before the event is posted, so listeners reading the preference see
                    // the new value.
                    if((Integer)mainLay.getTag()!=CommonUtil.getIntegerPref(profileActivity,"USER_PREF","USER_THEME_PREF",0)) {
                        CommonUtil.setIntegerPref(profileActivity,"USER_PREF","USER_THEME_PREF",(Integer) colorView.getTag());
                        EventBus.getDefault().post(new MessageEvent(ConstantUtil.THEME_EVENT));
                        // Recreating the activity applies the new theme and rebuilds this list, so
                        // the highlight moves to the new choice.
                        profileActivity.recreate();
                    }
                }
            });
        }

    }
}
