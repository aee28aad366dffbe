/*
 * Lists the categories it is given in a RecyclerView through LiveAdapter and forwards a tapped
 * row's name to the LiveClick callback. The list and the callback arrive through the constructor
 * and are held by reference.
 */
package com.pelvetra.hesgoaluser.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetra.hesgoaluser.R;
import com.pelvetra.hesgoaluser.adapters.LiveAdapter;
import com.pelvetra.hesgoaluser.models.CategoryList;

import java.util.List;

public class LiveFragment extends Fragment {

    private final List<CategoryList> categoryLists;
    private final LiveAdapter.LiveClick liveClick;

    public LiveFragment(List<CategoryList> categoryLists, LiveAdapter.LiveClick liveClick) {
        this.categoryLists = categoryLists;
        this.liveClick = liveClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast holds only while the root of fragment_list is a RecyclerView; NewsFragment
        // inflates the same layout.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setAdapter(new LiveAdapter(categoryLists, liveClick));
        return recyclerView;
    }
}
