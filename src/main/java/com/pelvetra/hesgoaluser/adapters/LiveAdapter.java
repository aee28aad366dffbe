/*
 * Shows each category's name as one plain text row in a RecyclerView and reports a tapped row's
 * name to the LiveClick given at construction. The list is kept by reference, so its size and
 * entries are read again at every bind.
 */
package com.pelvetra.hesgoaluser.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetra.hesgoaluser.models.CategoryList;

import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface LiveClick {
        void onLiveClick(String category);
    }

    private final List<CategoryList> categoryLists;
    private final LiveClick liveClick;

    public LiveAdapter(List<CategoryList> categoryLists, LiveClick liveClick) {
        this.categoryLists = categoryLists;
        this.liveClick = liveClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the root of
        // simple_list_item_1 is a TextView, which onBindViewHolder relies on when it casts
        // itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String category = categoryLists.get(position).getName();
        ((TextView) holder.itemView).setText(category);
        // The listener captures this row's name, so a recycled row that is bound again gets a
        // listener for its new name.
        holder.itemView.setOnClickListener(v -> liveClick.onLiveClick(category));
    }

    @Override
    public int getItemCount() {
        return categoryLists.size();
    }
}
