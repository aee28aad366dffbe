/*
 * Binds each NewsModel to an item_news row: it sets the title text, has Glide load the image
 * address into the row's image, and passes the whole tapped model to the NewsClick callback.
 */
package com.pelvetra.hesgoaluser.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvetra.hesgoaluser.R;
import com.pelvetra.hesgoaluser.models.NewsModel;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface NewsClick {
        void onClick(NewsModel newsModel);
    }

    private final List<NewsModel> newsModelList;
    private final NewsClick newsClick;

    public NewsAdapter(List<NewsModel> newsModelList, NewsClick newsClick) {
        this.newsModelList = newsModelList;
        this.newsClick = newsClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The ViewHolder is an empty anonymous subclass because the class is abstract, so it
        // caches no views and each bind looks up the title and image by id.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsModel newsModel = newsModelList.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.newsTitleID)).setText(newsModel.getTitle());
        // Glide.with(view) ties the load to the lifecycle of the fragment or activity that holds
        // the row, and into() on a recycled view cancels that view's earlier request first.
        Glide.with(view).load(newsModel.getImage()).into((ImageView) view.findViewById(R.id.newsImageID));
        view.setOnClickListener(v -> newsClick.onClick(newsModel));
    }

    @Override
    public int getItemCount() {
        return newsModelList.size();
    }
}
