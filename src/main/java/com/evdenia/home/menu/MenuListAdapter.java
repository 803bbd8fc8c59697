/*
 * Binds each Menu to a reused section row, showing only its title in the Alegreya typeface with
 * the logo hidden, and sends taps to a single listener. The base adapter supplies each Menu to
 * bindItem and is built with a native-ad layout that puts one medium ad at the bottom. The
 * fragment sets the listener, and taps are ignored until it does.
 */
package com.evdenia.home.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.happygurupurnima.R;

/**
 * Lists Menu rows (a title; menus have no logo) and reports a tapped row's Menu to the listener.
 */
public class MenuListAdapter extends BaseNativeAddRecyclerViewAdapter<Menu, MenuListAdapter.ViewHolder> {

    /**
     * Package-private and nullable; it is read at click time, so a listener set after the rows are
     * bound still gets their taps.
     */
    OnMenuClickListener itemClickListener;

    public MenuListAdapter(BaseActivity activity) {
        // AdLayout.ONE_MEDIUM_AD_AT_BOTTOM selects the base adapter's native-ad placement for this
        // list.
        super(activity, true, AdLayout.ONE_MEDIUM_AD_AT_BOTTOM);
    }

    @Override
    public void bindItem(final ViewHolder holder, final Menu menu, int position) {
        holder.TextView_title.setText(menu.getTitle());
        // The typeface is fetched from the navigator on every bind, using the activity held by the
        // base adapter.
        holder.TextView_title.setTypeface(AppComponents.getInstance().getNavigator().getAlegreyaTypeface(activity));
        // A new click listener on each bind captures this holder and menu, so a recycled row
        // reports the menu it shows now and not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, menu);
                }
            }
        });
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.sections_list_item, parent, false);
        // The row layout is shared with the section lists; menus have no logo, so the image is
        // hidden once when the row is created and not on every bind.
        view.findViewById(R.id.ImageView_logo).setVisibility(View.GONE);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnMenuClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.TextView_title)
        TextView TextView_title;

        public ViewHolder(View view) {
            super(view);
            // Fills TextView_title through the matching binding class, which needs the view with
            // that id to be in the layout.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Gets the tapped row's view and its Menu.
     */
    public interface OnMenuClickListener {
        void onItemClick(View view, Menu menu);
    }
}
