/*
 * Shows the app's social media links over the app background image, and tapping one opens it
 * through the presenter. onCreateView binds views, creates the presenter, sets up the list and
 * calls loadData. loadData runs the presenter's load with a callback that drives the
 * pull-to-refresh spinner. When loading finishes, the callback rereads local data, which reaches
 * setLinks and the adapter.
 */
package com.evdenia.sections.aboutus;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.navigation.LauncherCallback;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.base.BaseActivity;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.SocialMediaLink;
import com.evdenia.happygurupurnima.R;

import java.util.ArrayList;
import java.util.List;

public class AboutUsFragment extends BaseFragment implements AboutUsView {
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    BaseActivity activity;
    private AboutUsPresenter presenter;
    AboutUsAdapter adapter;

    /**
     * Starts empty and is handed to the adapter when it is built; setLinks replaces it with each
     * new list.
     */
    List<SocialMediaLink> links = new ArrayList<>();

    public AboutUsFragment() {
        getClass().getSimpleName();
    }

    public static AboutUsFragment newInstance() {
        AboutUsFragment fragment = new AboutUsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AboutUsAdapter(activity, links);
        adapter.setOnItemClickListener(new AboutUsAdapter.OnLinkClickListener() {
            @Override
            public void onItemClick(View v, SocialMediaLink socialMediaLink) {
                presenter.openLink(v, socialMediaLink);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        // Created before loadData, which calls into it right away.
        presenter = new AboutUsPresenter(activity, this);
        setupRecyclerView();
        loadData(false);

        String background = AppComponents.getInstance().getImageLoader().getImageUrl(activity,
                AppComponents.getInstance().getNavigator().getAppBackground(activity));

        // Glide is bound to the activity here rather than the fragment, so the request follows the
        // activity's lifecycle.
        com.bumptech.glide.Glide.with(activity)
                .load(background)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                        // View.setBackground is available only from API 16.
                        if (Build.VERSION.SDK_INT >= 16) {
                            rootView.setBackground(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });

        return rootView;
    }

    @Override
    public String getFragmentTitle() {
        return "About Us";
    }

    public void loadData(boolean isSwipeContext) {
        // onStart shows the spinner and onComplete hides it. onComplete ignores isRendered and any
        // error messages and always rereads local data into the list.
        presenter.loadWithCallback(isSwipeContext, new LauncherCallback() {
            @Override
            public void onComplete(boolean isRendered, String... errorMessage) {
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                presenter.loadLocalData();
            }

            @Override
            public void onStart() {
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        });
    }

    @Override
    public void setLinks(List<SocialMediaLink> quote_links) {
        // The list is kept in links, given to the adapter, and then the whole list is redrawn.
        links = quote_links;
        adapter.setItems(quote_links);
        adapter.notifyDataSetChanged();
    }
}
