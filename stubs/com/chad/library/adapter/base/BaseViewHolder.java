/*
 * Stand-in for the 2.x BaseRecyclerViewAdapterHelper view holder (com.chad.library.adapter.base.BaseViewHolder),
 * which no registry serves: the app's adapters name it, and it hands on to the served 3.x holder.
 */
package com.chad.library.adapter.base;

import android.view.View;

public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
