/*
 * Shows one news item in full in fragment_news_view: the title, the body text and an image that
 * Glide loads from the item's image address.
 */
package com.pelvetra.hesgoaluser.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.pelvetra.hesgoaluser.R;
import com.pelvetra.hesgoaluser.models.NewsModel;

public class NewsViewFragment extends Fragment {

    private final NewsModel newsModel;

    public NewsViewFragment(NewsModel newsModel) {
        this.newsModel = newsModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_view, container, false);
        ((TextView) view.findViewById(R.id.newsTitleID)).setText(newsModel.getTitle());
        ((TextView) view.findViewById(R.id.newsTextID)).setText(newsModel.getText());
        // Glide.with(this) ties the load to this fragment's lifecycle, so the request is paused
        // when the fragment stops and cleared when it is destroyed.
        Glide.with(this).load(newsModel.getImage()).into((ImageView) view.findViewById(R.id.newsImageID));
        return view;
    }
}
