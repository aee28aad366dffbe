/*
 * Shows, in a plain ListView, the names of the subcategories whose category equals the chosen one,
 * and passes the tapped row's url to the PlayerInterface.
 */
package com.pelvetra.hesgoaluser.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.pelvetra.hesgoaluser.R;
import com.pelvetra.hesgoaluser.adapters.PlayerInterface;
import com.pelvetra.hesgoaluser.models.Subcategory;

import java.util.ArrayList;
import java.util.List;

public class SubcategoryFragment extends Fragment {

    /**
     * matchList and nameList are filled together in the constructor, so index i in one belongs to
     * index i in the other. The ListView shows nameList, and the click looks up matchList at the
     * same position.
     */
    private final List<Subcategory> matchList = new ArrayList<>();
    private final List<String> nameList = new ArrayList<>();
    private final PlayerInterface playerInterface;

    public SubcategoryFragment(List<Subcategory> subcategoryList, String category, PlayerInterface playerInterface) {
        for (Subcategory subcategory : subcategoryList) {
            // Calling equals on the chosen category means a subcategory with a null category just
            // fails to match. Example: for "Football" and subcategories in "Football", "Tennis"
            // and "Football", both lists get the entries at 0 and 2.
            if (category.equals(subcategory.getCategory())) {
                matchList.add(subcategory);
                nameList.add(subcategory.getName());
            }
        }
        this.playerInterface = playerInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ListView is built in code, so no layout is inflated and container goes unused.
        ListView listView = new ListView(getContext());
        listView.setBackgroundResource(R.color.colorWhite);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, nameList));
        listView.setOnItemClickListener((parent, view, position, id) -> playerInterface.onClick(matchList.get(position).getUrl()));
        return listView;
    }
}
