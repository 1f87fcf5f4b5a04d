/*
 * Subclasses supply only text(). The adapter keeps the caller's list by reference and reads it on
 * every bind and count, so the list must not change without a notify call. A tap is reported as an
 * adapter position, which the listener maps back into its own list.
 */
package com.norvadex.nauhalyricsoffline.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows each item of a list as one plain text row and reports a tapped row by its position.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> mData;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    RowAdapter(Context context, List<T> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    abstract String text(T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, which is why onBindViewHolder can cast
        // itemView directly.
        View view = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the row.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            // The listener is read when the tap happens, so one set after rows exist still works;
            // while it is null, taps do nothing. The position is also read at tap time, so it
            // matches the row's current binding.
            if (mClickListener != null) mClickListener.onItemClick(v, holder.getAdapterPosition());
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(text(mData.get(position)));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
