/*
 * Labels each year row as the year followed by its count in parentheses: year "2019" with count
 * "2" gives "2019 (2)", as HomeTest expects.
 */
package com.norvadex.nauhalyricsoffline.Adapters;

import android.content.Context;

import com.norvadex.nauhalyricsoffline.Model.NlModel;

import java.util.List;

public class YearsAdapter extends RowAdapter<NlModel.Years> {
    public YearsAdapter(Context context, List<NlModel.Years> data) {
        super(context, data);
    }

    @Override
    String text(NlModel.Years item) {
        return item.getYear() + " (" + item.getCount() + ")";
    }
}
