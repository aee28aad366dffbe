/*
 * Shows the league ranking as numbered text rows. The list starts empty, and the rows are added
 * when NetworkCall's ranking request returns.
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
import com.pelvetra.hesgoaluser.models.TeamRank;
import com.pelvetra.hesgoaluser.network.NetworkCall;
import com.pelvetra.hesgoaluser.network.ResponseCallback;

import java.util.List;

public class TeamRankFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        listView.setBackgroundResource(R.color.colorWhite);
        // The adapter starts with no items. Each later add() redraws the list, because
        // ArrayAdapter notifies its observers on add by default.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);

        // A new NetworkCall is made each time the view is created, so the ranking is fetched
        // again. Its callbacks run on the main thread, which the adapter updates require.
        new NetworkCall().getTeamRank(new ResponseCallback<List<TeamRank>>() {
            @Override
            public void onSuccess(List<TeamRank> teamRanks) {
                for (int i = 0; i < teamRanks.size(); i++) {
                    // Rows are numbered by their order in the response, not by points: team
                    // Liverpool with 45 points at index 0 becomes "1. Liverpool  45", with two
                    // spaces before the points.
                    adapter.add((i + 1) + ". " + teamRanks.get(i).getTeam() + "  " + teamRanks.get(i).getPoints());
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
        return listView;
    }
}
