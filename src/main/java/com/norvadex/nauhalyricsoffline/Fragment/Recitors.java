/*
 * Fills the banner unless Home.removeads is set, then copies getrecitors' array into list and
 * shows it through RecitorsAdapter with dividers. The adapter calls back with a position, which
 * onItemClick maps through the same list to a reciter id. That id goes to a new Years screen in
 * content_frame.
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
import com.norvadex.nauhalyricsoffline.Adapters.RecitorsAdapter;
import com.norvadex.nauhalyricsoffline.Model.NlModel;
import com.norvadex.nauhalyricsoffline.R;
import com.norvadex.nauhalyricsoffline.Utils.DataBaseHelper;
import com.norvadex.nauhalyricsoffline.Utils.SimpleDividerItemDecoration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Lists the reciters. Tapping a reciter opens that reciter's years.
 */
public class Recitors extends Fragment implements RecitorsAdapter.ItemClickListener {
    /**
     * Holds the same entries the adapter shows, in the same order, so a tapped position indexes it
     * directly.
     */
    ArrayList<NlModel> list;
    RecitorsAdapter adapter;
    DataBaseHelper myDbHelper;
    NlModel[] data;
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recitors, container, false);
        // A new list and a fresh query each time the view is built, for example when Back returns
        // here, so the rows always match the table.
        list = new ArrayList<>();
        myDbHelper = new DataBaseHelper(getActivity());
        mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if(!Home.removeads) {
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
        // The order of this array sets the row positions; HomeTest expects "Sajid Karim" first and
        // "Rehan Abidi" third from the bundled file.
        data = myDbHelper.getrecitors();
        for(int i=0;i<data.length;i++){
            list.add(data[i]) ;
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.rcnauha);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecitorsAdapter(getActivity(),list);
        // The fragment itself receives taps, so onItemClick below runs for each row.
        adapter.setClickListener(this);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped position indexes list, which is the adapter's own data, so the id belongs to
        // the row that was touched.
        Years fragment = new Years(list.get(position).getId());
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        // Kept on the back stack so Back returns to the reciters.
        fragmentTransaction.addToBackStack("myfragment");
        fragmentTransaction.commit();
    }
}
