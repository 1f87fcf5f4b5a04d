/*
 * Makes each reciter row show the reciter's name, using RowAdapter's single text row and tap
 * reporting.
 */
package com.norvadex.nauhalyricsoffline.Adapters;

import android.content.Context;

import com.norvadex.nauhalyricsoffline.Model.NlModel;

import java.util.List;

public class RecitorsAdapter extends RowAdapter<NlModel> {
    public RecitorsAdapter(Context context, List<NlModel> data) {
        super(context, data);
    }

    @Override
    String text(NlModel item) {
        return item.getName();
    }
}
