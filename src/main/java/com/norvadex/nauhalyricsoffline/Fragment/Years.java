/*
 * Lists the distinct years recorded for one reciter id. The reciter id travels in the arguments
 * bundle. onCreateView fetches the years once and binds them to a YearsAdapter. Tapping a year
 * opens a Titles fragment for the same reciter and that year, kept on the back stack. Together
 * with Titles and Nauhaitem this forms the drill-down from reciter to year to title to lyrics.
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
import com.norvadex.nauhalyricsoffline.Adapters.YearsAdapter;
import com.norvadex.nauhalyricsoffline.Model.NlModel;
import com.norvadex.nauhalyricsoffline.R;
import com.norvadex.nauhalyricsoffline.Utils.DataBaseHelper;
import com.norvadex.nauhalyricsoffline.Utils.SimpleDividerItemDecoration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Years extends Fragment implements YearsAdapter.ItemClickListener {
    /**
     * Starts as an empty string. A fragment recreated through the no-argument constructor takes
     * it back from its arguments.
     */
    String nauhakhwanid = "";
    ArrayList<NlModel.Years> list;
    YearsAdapter adapter;
    DataBaseHelper myDbHelper;
    NlModel.Years[] data;
    private AdView mAdView;

    public Years(){}
    /**
     * Stores the id both in the field and in the arguments, so a recreated fragment can read it
     * back in onCreateView.
     */
    public Years(String nauhakhwanid){
    this.nauhakhwanid = nauhakhwanid;
        Bundle args = new Bundle();
        args.putString("nauhakhwanid", nauhakhwanid);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_years, container, false);
        // Replaces the field with the value from the arguments. This requires the one-argument
        // constructor to have set them.
        nauhakhwanid = getArguments().getString("nauhakhwanid");
        list = new ArrayList<>();
        myDbHelper = new DataBaseHelper(getActivity());
        mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if(!Home.removeads) {
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
        // Each row carries a name, a year and a count; only the year is used when a row is tapped.
        data = myDbHelper.getyears(nauhakhwanid);
        for(int i=0;i<data.length;i++){
            list.add(data[i]) ;
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.rcnauha);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new YearsAdapter(getActivity(),list);
        adapter.setClickListener(this);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The year stays a String; gettitles binds it as text against the integer year column.
        String year = list.get(position).getYear();
        // The reciter id comes from this fragment's arguments, so the same reciter carries down
        // into the title list.
        Titles fragment = new Titles(nauhakhwanid,year);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.addToBackStack("myfragment");
        fragmentTransaction.commit();
    }
}
