/*
 * Supplies the auto image slider with one item_slide page per Subcategory: its name, its image
 * loaded by Glide, and a tap that passes the subcategory's url to the PlayerInterface. Pages are
 * inflated with the Context given to the constructor, not the parent's.
 */
package com.pelvetra.hesgoaluser.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvetra.hesgoaluser.R;
import com.pelvetra.hesgoaluser.models.Subcategory;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderViewAdapter.ViewHolder> {

    private final Context context;
    private final List<Subcategory> subcategoryList;
    private final PlayerInterface playerInterface;

    public SliderAdapter(Context context, List<Subcategory> subcategoryList, PlayerInterface playerInterface) {
        this.context = context;
        this.subcategoryList = subcategoryList;
        this.playerInterface = playerInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes the list directly, so the slider may only ask for positions 0 to
        // getCount() - 1.
        Subcategory subcategory = subcategoryList.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.slideNameID)).setText(subcategory.getName());
        Glide.with(context).load(subcategory.getImage()).into((ImageView) view.findViewById(R.id.slideImageID));
        // The url is read when the tap happens, from the subcategory bound at this position.
        // SubcategoryFragment's match rows pass urls in the same way.
        view.setOnClickListener(v -> playerInterface.onClick(subcategory.getUrl()));
    }

    @Override
    public int getCount() {
        return subcategoryList.size();
    }
}
