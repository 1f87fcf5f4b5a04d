/*
 * Lets the user search song titles. onCreateView loads every title that has lyrics from the
 * database into an array once. Each submitted query then filters that array in memory by
 * case-insensitive substring, and the matches show in a RecyclerView. Clearing the query empties
 * the results. Tapping a row swaps a Nauhaitem fragment for that title into the content frame and
 * puts the swap on the back stack.
 */
package com.norvadex.nauhalyricsoffline.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.nauhalyricsoffline.Activity.Home;
import com.norvadex.nauhalyricsoffline.Adapters.TitlesAdapter;
import com.norvadex.nauhalyricsoffline.Model.NlModel;
import com.norvadex.nauhalyricsoffline.R;
import com.norvadex.nauhalyricsoffline.Utils.DataBaseHelper;
import com.norvadex.nauhalyricsoffline.Utils.SimpleDividerItemDecoration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Searchnauha extends Fragment implements SearchView.OnQueryTextListener, TitlesAdapter.ItemClickListener {
    SearchView searchView;
    TitlesAdapter adapter;
    String querytext = "";
    /**
     * Filled once in onCreateView with the whole search set, so queries never go back to the
     * database.
     */
    NlModel.Titles[] data;
    private AdView mAdView;
    DataBaseHelper dataBaseHelper;
    /**
     * The adapter holds this same list object, so it is changed in place and then
     * notifyDataSetChanged is called. Assigning a new list here would leave the adapter showing
     * the old one.
     */
    ArrayList<NlModel.Titles> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_searchnauha, container, false);
        searchView = rootView.findViewById(R.id.searchview);
        searchView.setOnQueryTextListener(this);
        dataBaseHelper = new DataBaseHelper(getActivity());
        data = dataBaseHelper.getsearchlist();
        mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if(!Home.removeads) {
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.rcnauha);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TitlesAdapter(getActivity(),list);
        adapter.setClickListener(this);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        querytext = query;

        // The old matches are dropped first, so each submit shows only the results for the latest
        // query.
        list.clear();

        for(int i=0;i<data.length;i++) {
            // Both sides are lowercased, so the query "ali" matches a title containing "Ali". An
            // empty query matches every title.
            if(data[i].getTitle().toLowerCase().contains(query.toLowerCase())) list.add(data[i]);

        }
        adapter.notifyDataSetChanged();
        Log.e("querytext", querytext);
        // Returning false lets the SearchView also run its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only an empty query changes the results here; typing does not filter live, and results
        // update only on submit.
        if (newText.equals("")) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the filtered matches, the same list the adapter shows.
        String titleid = list.get(position).getId();
        Nauhaitem fragment = new Nauhaitem(titleid,list.get(position).getTitle());
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        // Back returns to this fragment instance, whose list field still holds the last matches
        // when onCreateView rebuilds the adapter.
        fragmentTransaction.addToBackStack("myfragment");
        fragmentTransaction.commit();
    }
}
