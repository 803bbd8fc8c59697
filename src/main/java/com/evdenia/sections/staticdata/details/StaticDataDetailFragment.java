/*
 * Shows one static-data item's title and description and lets the user like or unlike it from the
 * menu. onCreateView reads the item from the arguments and fills the bound text views. The menu
 * then takes its icon from that item. Each tap on the like item flips the flag, swaps the icon and
 * saves the item. The menu code therefore needs item and activity to be set by onCreateView first.
 */
package com.evdenia.sections.staticdata.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.happygurupurnima.R;

/**
 * Shows one static-data item, taken from the arguments under "BUNDLE_KEY_SELECTED_ITEM": its title
 * and description, with a like menu item.
 */
public class StaticDataDetailFragment extends BaseFragment {

    @BindView(R.id.TextView_title)
    TextView TextView_title;
    @BindView(R.id.TextView_description)
    TextView TextView_description;

    BaseActivity activity;
    StaticData item;
    /**
     * Null until onCreateOptionsMenu runs, yet toggleLike and updateLikeIcon both use it.
     */
    MenuItem likeMenuItem;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new StaticDataDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_staticdata_detail_fragment, menu);
        likeMenuItem = menu.findItem(R.id.menu_item_like);
        if (!AppComponents.getInstance().getNavigator().isLikesEnabled(activity)) {
            // Only hidden, not removed, so the icon update below still applies to it.
            likeMenuItem.setVisible(false);
        }
        updateLikeIcon();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the list-row layout, which holds both text views bound above.
        rootView = inflater.inflate(R.layout.staticdata_list_item, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        // The arguments must hold a StaticData parcelable under this key, because the lines below
        // read from item at once.
        item = getArguments().getParcelable("BUNDLE_KEY_SELECTED_ITEM");
        TextView_title.setText(item.getTitle());
        TextView_title.setTypeface(AppComponents.getInstance().getNavigator().getAlegreyaTypeface(activity));
        TextView_description.setText(item.getDescription());
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (R.id.menu_item_like == menuItem.getItemId()) {
            toggleLike();
        }
        // Even after toggling, the call still falls through to super and returns its result.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public String getFragmentTitle() {
        return AppComponents.getInstance().getNavigator().getSection(activity).getTitle();
    }

    /**
     * Flips the liked flag and saves it; a liked item is kept for the favourites list.
     */
    private void toggleLike() {
        item.setLiked(!item.isLiked());
        // The icon changes before the save, so the menu shows the tap at once.
        updateLikeIcon();
        // Saves the whole item with its new liked flag.
        AppComponents.getInstance().getDataManager().updateStaticData(activity, item);
        activity.showToast(16, item.isLiked() ? "Added in your favourites." : "Removed from your favourites.");
    }

    private void updateLikeIcon() {
        likeMenuItem.setIcon(item.isLiked()
                ? R.drawable.ic_action_favorite_liked
                : R.drawable.ic_action_favorite);
    }
}
