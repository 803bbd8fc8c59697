/*
 * Binds list items into rows for both list fragments, setting each row's title and description
 * with the navigator's Alegreya typeface. The backing list can be null until the first addItems or
 * clear creates one, and getItemCount treats null as empty. addItems only appends and leaves
 * notifying to the caller, while clear empties the list and notifies on its own. A single listener
 * set by the fragment receives each tapped row's view and item.
 */
package com.evdenia.sections.staticdata.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.happygurupurnima.R;

import java.util.ArrayList;
import java.util.List;

public class StaticDataListAdapter extends RecyclerView.Adapter<StaticDataListAdapter.ViewHolder> {
    /**
     * The constructor overwrites this with its argument, which may be null; getItemCount, addItems
     * and clear all allow for that.
     */
    List<StaticData> items = new ArrayList<>();
    OnItemClickListener listener;
    BaseActivity activity;

    public StaticDataListAdapter(BaseActivity activity, List<StaticData> section) {
        this.items = section;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // i must lie within getItemCount(), otherwise getItem throws.
        final StaticData s = getItem(i);
        viewHolder.TextView_title.setText(s.getTitle());
        viewHolder.TextView_title.setTypeface(AppComponents.getInstance().getNavigator().getAlegreyaTypeface(this.activity));

        viewHolder.TextView_description.setText(s.getDescription());
        viewHolder.TextView_description.setTypeface(AppComponents.getInstance().getNavigator().getAlegreyaTypeface(this.activity));

        // A fresh listener per bind means a recycled row reports the item it shows now, not the
        // one it was first bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before setOnItemClickListener are ignored.
                if (listener != null) {
                    listener.onItemClick(viewHolder.itemView, s);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.staticdata_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public void addItems(List<StaticData> list) {
        if (this.items == null) this.items = new ArrayList<>();
        // Does not notify; the caller chooses between a full refresh and a ranged insert.
        this.items.addAll(list);
    }

    public void clear() {
        if (this.items == null) this.items = new ArrayList<>();
        items.clear();
        // The list must hear of the removal before rows of a new query are inserted.
        notifyDataSetChanged();
    }

    public StaticData getItem(int i) {
        return items.get(i);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, StaticData section);
    }

    /**
     * Its two TextViews are assigned by the generated ButterKnife binding, which is why they are
     * not private.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.TextView_title)
        TextView TextView_title;
        @BindView(R.id.TextView_description)
        TextView TextView_description;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
