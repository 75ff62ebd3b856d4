/*
 * Shows the dashboard's four menu buttons in a RecyclerView, each with a title from mData and an
 * image picked by its position. Tapping a button's image opens a screen chosen by position: 0 and
 * 1 open MainActivity with flag "A" or "E", 2 opens HistoryActivity and 3 opens
 * LoadTruckDetailsActivity. Both of the last two get position 0. A separate ItemClickListener, if
 * set, hears taps on the row view itself. The drawable arrays hold four entries, so mData must not
 * hold more than four titles.
 */
package com.elvinia.logistics.ui.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.activity.MainActivity;
import com.elvinia.logistics.ui.bean.user.UserUI;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private String[] mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * The dashboard screen that starts every Activity these buttons open.
     */
    DashBoardActivity context;
    Integer mDrawable[]={R.drawable.available_loads_button,R.drawable.loads_for_me_button,R.drawable.quotation_button,R.drawable.truck_availability_button};
    /**
     * Hover images, indexed in parallel with mData by row position.
     */
    Integer mDrawable_hover[]={R.drawable.available_loads_button_hover,R.drawable.loads_for_me_button_hover,R.drawable.quotation_button_hover,R.drawable.truck_availability_button_hover};

    // data is passed into the constructor
    public RecyclerViewAdapter(DashBoardActivity context, String[] data,UserUI userUI) {
        // The inflater is created once here and reused for every row.
        this.context=context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.userUI=userUI;
    }
    UserUI userUI;

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recyclerview_item, parent, false);
        return new ViewHolder(view);
    }

    // sets the button image and name of each row and opens the matching screen on click
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Every row is drawn with its hover image, named by its title.
        holder.image_view.setBackgroundResource(mDrawable_hover[position]);
        // The title comes from mData at the same index as the image.
        holder.myTextView.setText(mData[position]);

        // A long press sets the hover image again. Returning false leaves the long press
        // unconsumed.
        holder.image_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                holder.image_view.setBackgroundResource(mDrawable_hover[position]);
               return false;
            }
        });

        // setOnClickListener keeps only the last listener, so the call below replaces this one.
        holder.image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.image_view.setBackgroundResource(mDrawable_hover[position]);
            }
        });

        holder.image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cases map each position to a screen. Any position outside 0 to 3 does
                // nothing.
                switch (position) {
                    case 0:
                     Intent intent=new Intent(context,MainActivity.class);
                     // The flag extra tells apart the two buttons that open the same MainActivity.
                     intent.putExtra("flag","A");
                     context.startActivity(intent);
                        break;
                    case 1:
                        Intent intent1=new Intent(context,MainActivity.class);
                        intent1.putExtra("flag","E");
                        context.startActivity(intent1);
                        break;

                        case 3:
                            Intent intentOffer=new Intent(context, LoadTruckDetailsActivity.class);
                            // Both buttons that open another screen send position 0 as an extra.
                            intentOffer.putExtra("position",0);
                            context.startActivity(intentOffer);
                        break;
                    case 2:
                        Intent intent2=new Intent(context,HistoryActivity.class);
                        intent2.putExtra("position",0);
                        context.startActivity(intent2);
                        break;
                        default:
                }
            }
        });


    }

 @Override
    public int getItemCount() {
        // The number of rows is the number of titles passed in.
        return mData.length;
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        ImageButton image_view;
        LinearLayout parant_layout;


        ViewHolder(View itemView)
        {
            super(itemView);
            myTextView = itemView.findViewById(R.id.info_text);
            image_view = itemView.findViewById(R.id.image_view);
            parant_layout = itemView.findViewById(R.id.parant_layout);
            // This listener is on the row view, separate from the image button's own click
            // listener set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener gets the adapter position at tap time, which RecyclerView reports as -1
            // when the row is no longer bound to an item.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Returns the title at index id. An id outside mData throws ArrayIndexOutOfBoundsException.
     */
    String getItem(int id) {
        return mData[id];
    }

    /**
     * Passing null turns off the row tap callback.
     */
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Callback for taps on a whole row, given the tapped view and the row's adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
