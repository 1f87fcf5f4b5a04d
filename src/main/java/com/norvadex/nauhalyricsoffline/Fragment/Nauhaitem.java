/*
 * Takes titleid and title only from its arguments, then loads or hides the banner according to
 * Home.removeads. It then fetches the title's rows with getnauha and joins their lyrics into one
 * text. Because nothing comes from fields set before attachment, a restored instance builds the
 * same screen after rotation.
 */
package com.norvadex.nauhalyricsoffline.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvadex.nauhalyricsoffline.Activity.Home;
import com.norvadex.nauhalyricsoffline.Model.NlModel;
import com.norvadex.nauhalyricsoffline.R;
import com.norvadex.nauhalyricsoffline.Utils.DataBaseHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows one title and its lyrics, one stored row a line.
 */
public class Nauhaitem extends Fragment {
    String titleid, title;
    DataBaseHelper myDbHelper;
    NlModel.Nauha[] data;
    private AdView mAdView;

    /**
     * The FragmentManager uses this constructor when it recreates the fragment, and the arguments
     * bundle carries titleid and title across. Created this way without arguments, getArguments()
     * in onCreateView would be null.
     */
    public Nauhaitem(){}
    public Nauhaitem(String titleid, String title){
        Bundle args = new Bundle();
        args.putString("titleid", titleid);
        args.putString("title", title);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nauhaitem, container, false);
        titleid = getArguments().getString("titleid");
        title = getArguments().getString("title");
        myDbHelper = new DataBaseHelper(getActivity());
        mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if(!Home.removeads) {
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
        data = myDbHelper.getnauha(titleid);
        StringBuilder lyrics = new StringBuilder();
        // Each row is followed by a newline, including the last: rows "a" and "b" give "a\nb\n".
        // No rows give an empty text.
        for(int i = 0;i<data.length;i++) {
            lyrics.append(data[i].getLyrics()).append("\n");
        }
        ((TextView) rootView.findViewById(R.id.title)).setText(title);
        ((TextView) rootView.findViewById(R.id.lyrics)).setText(lyrics);
        return rootView;
    }
}
