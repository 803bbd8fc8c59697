/*
 * Lists the app links of one promotion type, and a tap opens that app's store page. onCreateView
 * binds the views, reads the type label from the arguments and builds an AppLinksLoader with this
 * fragment as its AppLinkListView. It then sets up the adapter and calls load, and the loader
 * sends results back through showAppLinks. The app background image loads in the background and
 * becomes the root background once ready.
 */
package com.evdenia.sections.marketing.menu;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.AppLinkMarker;
import com.evdenia.happygurupurnima.R;

import java.util.List;

public class AppLinksFragment extends BaseFragment implements AppLinkListView {
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    AppLinksAdapter adapter;

    View rootView;
    BaseActivity activity;
    private AppLinksLoader presenter;
    private AppPromotionType promotionType;

    public AppLinksFragment() {
        getClass().getSimpleName();
    }

    public static AppLinksFragment newInstance(Bundle bundle) {
        AppLinksFragment fragment = new AppLinksFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppLinksAdapter(activity, AppComponents.getInstance());
        adapter.setClickListener(new AppLinksAdapter.OnAppLinkClickListener() {
            @Override
            public void onAppLinkClick(View view, AppLinkMarker item) {
                // presenter is read at tap time; it is assigned in onCreateView before
                // setupRecyclerView runs.
                AppComponents.getInstance().getImageLoader().animateView(view, 5);
                presenter.onAppLinkClicked(item);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_app_list, container, false);
        this.activity = (BaseActivity) getActivity();

        ButterKnife.bind(this, rootView);

        // Only a label that is present goes through fromLabel, which maps unknown text to ALL;
        // with no label, promotionType stays null.
        String type = this.getArguments().getString("AppPromotionPageType");
        if(type != null)
            promotionType = AppPromotionType.fromLabel(type);

        presenter = new AppLinksLoader(activity, AppComponents.getInstance(), this, promotionType);

        // The adapter must exist before load, because showAppLinks writes to it.
        setupRecyclerView();
        presenter.load(false);

        String backgroundImgPath = AppComponents.getInstance().getImageLoader().getImageUrl(activity, AppComponents.getInstance().getNavigator().getAppBackground(activity));

        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this)
                .load(backgroundImgPath)
                .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // setBackground exists from API 16 (JELLY_BEAN); on older versions the
                            // loaded image is not applied.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                rootView.setBackground(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                });

        return this.rootView;
    }

    @Override
    public void showAppLinks(List<AppLinkMarker> items) {
        // Passes the list straight to the adapter's inherited setItems.
        adapter.setItems(items);
    }

    @Override
    public String getFragmentTitle() {
        return promotionType.getLabel();
    }
}
