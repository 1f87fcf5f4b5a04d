/*
 * Labels each title row with its title text alone; the item's id is not shown.
 */
package com.norvadex.nauhalyricsoffline.Adapters;

import android.content.Context;

import com.norvadex.nauhalyricsoffline.Model.NlModel;

import java.util.List;

public class TitlesAdapter extends RowAdapter<NlModel.Titles> {
    public TitlesAdapter(Context context, List<NlModel.Titles> data) {
        super(context, data);
    }

    @Override
    String text(NlModel.Titles item) {
        return item.getTitle();
    }
}
