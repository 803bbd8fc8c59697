/*
 * Builds the list of favourite kinds each time its view is created. Every kind with at least one
 * favourite adds a row title and, at the same index, a Bundle carrying the fragment id to open.
 * Static data adds one row per section that holds a favourite item, and that section is put into
 * the row's bundle. An inline adapter draws rows from the two lists, and a tap starts a child
 * activity with a copy of that row's bundle. When no row exists, the empty-list message is set,
 * and the app background is loaded behind the list.
 */
package com.evdenia.sections.favourites;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.navigation.SectionType;
import com.google.android.navigation.DataManager;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.happygurupurnima.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the favourite kinds that hold items; a tapped kind opens its favourites screen. Static
 * data has one row per section with favourites.
 */
public class FavouritesFragment extends BaseFragment {

    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;
    @BindView(R.id.emptyListMsgTextView)
    TextView emptyListMsgTextView;
    BaseActivity activity;
    /** Row titles and, at the same index, the arguments of the screen each row opens. */
    final List<String> titles = new ArrayList<>();
    final List<Bundle> screens = new ArrayList<>();

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FavouritesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);

        DataManager dataManager = AppComponents.getInstance().getDataManager();
        // Each call builds a bundle even for an empty kind, but only kinds with favourites are
        // added, in this fixed order: images, contacts, quotes, stories, web URLs, HTML pages.
        addKind(!dataManager.getFavouriteMediaFiles(activity).isEmpty(), getString(R.string.fav_images), 125);
        addKind(!dataManager.getFavouriteContacts(activity).isEmpty(), getString(R.string.fav_contacts), 126);
        addKind(!dataManager.getFavouriteQuotes(activity).isEmpty(), getString(R.string.fav_quotes), 127);
        addKind(!dataManager.getFavouriteStories(activity).isEmpty(), getString(R.string.fav_stories), 128);
        addKind(!dataManager.getFavouriteWebUrls(activity).isEmpty(), getString(R.string.fav_web_urls), 129);
        addKind(!dataManager.getFavouriteHtmlPages(activity).isEmpty(), getString(R.string.fav_html_pages), 130);
        // Fetched once, outside the loop, and scanned for every static-data section.
        List<StaticData> favStaticData = dataManager.getFavouriteStaticData(activity);
        // Sections keep the order getSectionsByType returns; break stops at the first matching
        // item, so a section gets at most one row. For example, three favourites in section 7 and
        // one in section 9 give one row for 7 and one for 9.
        for (Section section : dataManager.getSectionsByType(activity, SectionType.SECTION_STATIC_DATA)) {
            for (StaticData item : favStaticData) {
                if (item.getSectionId() == section.getId()) {
                    // FavStaticDataListFragment lists the section it gets under this key.
                    addKind(true, section.getTitle(), 133).putParcelable("BUNDLE_KEY_SELECTED_ITEM", section);
                    break;
                }
            }
        }
        // Only the message text is set; the list itself simply has no rows.
        if (titles.isEmpty()) {
            emptyListMsgTextView.setText(R.string.fav_list_content_not_found);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Both lists are filled before the adapter is set, so its positions always match a title
        // and a bundle.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.sections_list_item, parent, false);
                // Rows reuse the sections layout, with its logo hidden because kinds have no
                // image.
                row.findViewById(R.id.ImageView_logo).setVisibility(View.GONE);
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                TextView title = holder.itemView.findViewById(R.id.TextView_title);
                title.setText(titles.get(position));
                title.setTypeface(AppComponents.getInstance().getNavigator().getAlegreyaTypeface(activity));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppComponents.getInstance().getImageLoader().animateView(v, 5);
                        // A copy of the row's bundle is passed, so keys added to the copy leave
                        // the stored bundle as it is.
                        AppComponents.getInstance().getNavigator().openChildActivity(activity, new Bundle(screens.get(position)));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });

        String background = AppComponents.getInstance().getImageLoader().getImageUrl(activity,
                AppComponents.getInstance().getNavigator().getAppBackground(activity));
        com.bumptech.glide.Glide.with(this).load(background).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                rootView.setBackground(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return rootView;
    }

    /**
     * Adds a row when the kind holds favourites; returns the arguments of the screen it opens.
     */
    private Bundle addKind(boolean hasItems, String title, int fragmentId) {
        // Every bundle carries the fragment id; for a static-data row the caller then adds the
        // section.
        Bundle params = new Bundle();
        params.putInt("BUNDLE_KEY_FRAGMENT_ID", fragmentId);
        if (hasItems) {
            titles.add(title);
            screens.add(params);
        }
        // The bundle is returned even when no row was added; callers that pass false ignore it.
        return params;
    }

    @Override
    public String getFragmentTitle() {
        return getString(R.string.fav_title);
    }
}
