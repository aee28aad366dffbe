// Stand-in (see SliderView): makes and binds the slides.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    View createSlide(ViewGroup parent, int position) {
        // Makes a new holder on every call, whereas the library adapter reuses holders from
        // discarded slides.
        VH viewHolder = onCreateViewHolder(parent);
        onBindViewHolder(viewHolder, position);
        return viewHolder.itemView;
    }

    public static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
