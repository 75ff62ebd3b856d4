/*
 * Callback for a tap or a long press on a list item, given the item's position.
 */
package com.elvinia.logistics.ui.listener;

import android.view.View;

public interface RecyclerClickListener {
    public abstract void onClick(View view, int position);

    public abstract void onLongClick(View view, int position);
}
