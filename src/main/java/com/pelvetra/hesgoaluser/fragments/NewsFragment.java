/*
 * Shows the given news items in a RecyclerView through NewsAdapter and passes a tapped item to the
 * NewsClick callback. It mirrors LiveFragment, including the shared fragment_list layout.
 */
package com.pelvetra.hesgoaluser.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetra.hesgoaluser.R;
import com.pelvetra.hesgoaluser.adapters.NewsAdapter;
import com.pelvetra.hesgoaluser.models.NewsModel;

import java.util.List;

public class NewsFragment extends Fragment {

    private final NewsAdapter.NewsClick newsClick;
    private final List<NewsModel> newsModelList;

    public NewsFragment(NewsAdapter.NewsClick newsClick, List<NewsModel> newsModelList) {
        this.newsClick = newsClick;
        this.newsModelList = newsModelList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        // A new adapter is built each time the view is created, for example when the fragment
        // comes back from the back stack, and it reads the same list object.
        recyclerView.setAdapter(new NewsAdapter(newsModelList, newsClick));
        return recyclerView;
    }
}
