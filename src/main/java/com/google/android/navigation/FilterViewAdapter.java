/*
 * Shows every PhotoFilter as a text row in a RecyclerView and reports a tapped row to a
 * FilterListener. Each row's position is also its index into the filters array, so binding and
 * clicks both look up filters[position].
 */
package com.google.android.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.happygurupurnima.R;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * The list of photo filters; a tap hands the filter to the listener.
 */
public class FilterViewAdapter extends RecyclerView.Adapter<FilterViewAdapter.ViewHolder> {

    private final FilterListener listener;
    /**
     * values() returns the filters in declaration order, which becomes the list order.
     */
    private final PhotoFilter[] filters = PhotoFilter.values();

    public FilterViewAdapter(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the font row layout, whose fontView text view holds the label.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_font_view, parent, false);
        // The list runs sideways, so each filter takes the width of its name.
        row.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The label is the enum constant's name exactly as declared.
        holder.name.setText(filters[position].name());
    }

    @Override
    public int getItemCount() {
        return filters.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.fontView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the row's current place in
                    // the list.
                    listener.onFilterSelected(filters[getAdapterPosition()]);
                }
            });
        }
    }
}
