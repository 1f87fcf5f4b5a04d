/*
 * Shows the song titles for one reciter id and one year. The two-argument constructor stores both
 * values in the arguments bundle. onCreateView reads them back, queries the database once, copies
 * the rows into list and binds that list to a TitlesAdapter. Tapping a row swaps a Nauhaitem
 * fragment for that title id and title into the content frame, and back returns here. Unless
 * Home.removeads is set, an ad loads; otherwise the ad view is hidden.
 */
package com.norvadex.nauhalyricsoffline.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class Titles extends Fragment implements TitlesAdapter.ItemClickListener {
    String year,nauhakhwanid;
    /**
     * The adapter holds this list, and onItemClick indexes it, so row positions and list positions
     * stay aligned.
     */
    ArrayList<NlModel.Titles> list;
    DataBaseHelper myDbHelper;
    NlModel.Titles[] data;
    private AdView mAdView;
    TitlesAdapter adapter;
/**
 * The framework recreates fragments through this no-argument constructor. nauhakhwanid and year
 * then come back from the arguments that the other constructor sets.
 */
public Titles(){}
    /**
     * The arguments bundle survives recreation of the fragment by the framework, unlike the two
     * fields set just above.
     */
    public Titles(String nauhakhwanid, String year){
        this.nauhakhwanid = nauhakhwanid;
        this.year = year;
        Bundle args = new Bundle();
        args.putString("nauhakhwanid", nauhakhwanid);
        args.putString("year", year);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_titles, container, false);
        // Needs arguments to have been set, as the two-argument constructor does. Reading them
        // here keeps the values correct after recreation.
        nauhakhwanid = getArguments().getString("nauhakhwanid");
        year = getArguments().getString("year");
        list = new ArrayList<>();
        myDbHelper = new DataBaseHelper(getActivity());
        mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if(!Home.removeads) {
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
        // gettitles returns an array sized to the row count, so when nothing matches the list
        // stays empty and no rows show.
        data = myDbHelper.gettitles(nauhakhwanid,year);
        for(int i = 0;i<data.length;i++) {
            list.add(data[i]);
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
    public void onItemClick(View view, int position) {
        // The id and title go to Nauhaitem, which takes them as separate constructor arguments.
        String titleid = list.get(position).getId();
        Nauhaitem fragment = new Nauhaitem(titleid,list.get(position).getTitle());
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.addToBackStack("myfragment");
        fragmentTransaction.commit();
    }
}
