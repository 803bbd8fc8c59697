/*
 * Main screen with a navigation drawer. onCreate inflates and binds the layout, installs the
 * toolbar and starts loading native ads. It posts system-bar styling and an update check to run
 * after onCreate returns, then fills the drawer header and wires the drawer toggle and item
 * listener. Next it re-targets the shared navigator to this activity's fragment container and
 * shows the initial fragment. Finally it hides the favourites entry when no stored section has a
 * qualifying type. Drawer entries map to navigator actions. A back press closes an open drawer
 * first and otherwise goes to the navigator.
 */
package com.evdenia.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.android.navigation.NativeAdManager;
import com.google.android.navigation.SectionType;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdenia.AppComponents;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happygurupurnima.R;
import com.evdenia.sections.marketing.menu.AppPromotionType;
import com.evdenia.widget.UpdateCheckTask;

import java.util.List;

public class DrawerMenuActivity extends BaseDrawerActivity implements NavigationView.OnNavigationItemSelectedListener {

    private final String logTag = getClass().getSimpleName();

    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SplitCompat.installActivity(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_menu);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setupActionBar();
        // Ad loading starts before the initial fragment is shown further down.
        NativeAdManager.INSTANCE.loadAds(this);

        // Posting to the main looper defers this block until after onCreate returns. Any exception
        // from styling or the update check is logged instead of thrown.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // System-bar styling runs only on API 21 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        applySystemBarStyle(DrawerMenuActivity.this);

                    }
                    new UpdateCheckTask(DrawerMenuActivity.this).execute();
                } catch (Exception e) {
                    AppComponents.getInstance().getLogger().error(logTag, "checkForMobileAppUpdate exception=" + e.getMessage(), e);
                }
            }
        });

        // Setup drawer view
        int headers = navigationView.getHeaderCount();
        // The header is filled only if the navigation view declares one, and the last header is
        // used.
        if (headers > 0) {
            View headerView = navigationView.getHeaderView(headers - 1);
            TextView textViewAppName = (TextView) headerView.findViewById(R.id.TextView_appName);
            TextView textViewPunchLine = (TextView) headerView.findViewById(R.id.TextView_punchLine);
            textViewAppName.setText("Happy Guru Purnima: greetings,quotes,marathi quote");
            textViewAppName.setTypeface(AppComponents.getInstance().getNavigator().getAlegreyaTypeface(this));
            textViewPunchLine.setText("Happy Guru Purnima Greetings, Quotes and wishes");
            textViewPunchLine.setTypeface(AppComponents.getInstance().getNavigator().getAlegreyaTypeface(this));
            ImageView imageViewLogo = (ImageView) headerView.findViewById(R.id.imageView);
            // The logo is loaded with Glide, showing the launcher icon until the image arrives.
            // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk.
            com.bumptech.glide.Glide.with(this)
                    .load(AppComponents.getInstance().getImageLoader().getImageUrl(this, AppComponents.getInstance().getNavigator().getApp(this).getLogo()))
                    .placeholder(R.mipmap.launcher)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageViewLogo);
        }
        navigationView.setNavigationItemSelectedListener(this);
        // The toggle ties the toolbar's navigation button to the drawer; syncState sets the icon
        // to match whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();

        //init fragment manager and load initial fragment
        AppComponents.getInstance().getNavigator().initNavigator(getSupportFragmentManager(), R.id.fragment_container);

        // This must run after initNavigator, because show() goes through the fragment manager set
        // up there.
        loadInitialFragment();

        updateFavouriteMenuVisibility();
    }

    public void loadInitialFragment() {
        int fragmentId = getIntent().getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1);
        // Unlike ChildActivity, the id is passed on even when it is missing (-1), leaving the
        // choice to createFragment.
        Fragment fragment = AppComponents.getInstance().getNavigator().createFragment(this, fragmentId, getIntent().getExtras());
        AppComponents.getInstance().getNavigator().getNavigator().show(fragment);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Calling super.onBackPressed skips this class's override, so the up arrow does not
            // consult the drawer or the navigator.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Unrecognised ids trigger nothing. In every case the drawer closes and true is returned,
        // so the tapped item is shown as selected. The favourites entry opens the home screen.
        if (item.getItemId() == android.R.id.home) {
            AppComponents.getInstance().getNavigator().onBackPressed(this);
        } else if (item.getItemId() == R.id.creationsGalleryBtn) {
            AppComponents.getInstance().getNavigator().openLocalGallery(this);

        } else if (item.getItemId() == R.id.myfavouriteBtn) {
            AppComponents.getInstance().getNavigator().openHomeScreen(this);

        } else if (item.getItemId() == R.id.rateUsMenuBtn) {
            AppComponents.getInstance().getNavigator().openPlayStore(this);
        } else if (item.getItemId() == R.id.shareAppMenuBtn) {
            AppComponents.getInstance().getNavigator().shareApp(this, false);
        } else if (item.getItemId() == R.id.aboutUsMenuBtn) {
            AppComponents.getInstance().getNavigator().openAboutUs(this);
        } else if (item.getItemId() == R.id.moreAppsMenuBtn) {
            AppComponents.getInstance().getNavigator().openAppLinksPage(this, AppPromotionType.ALL);
        } else if (item.getItemId() == R.id.similarAppsMenuBtn) {
            AppComponents.getInstance().getNavigator().openAppLinksPage(this, AppPromotionType.SIMILAR);
        } else if (item.getItemId() == R.id.popularAppsMenuBtn) {
            AppComponents.getInstance().getNavigator().openAppLinksPage(this, AppPromotionType.PROMOTED);
        }

        //close drawer
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public void onBackPressed() {
        // An open drawer takes the back press; only a closed drawer lets the navigator handle it.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            AppComponents.getInstance().getNavigator().onBackPressed(this);
        }
    }

    /**
     * Returns true as soon as any stored section has one of the seven listed types, compared
     * against the enum names. A null or empty list gives false.
     */
    private boolean hasFavouriteSections() {
        List<Section> favoriteSections = AppComponents.getInstance().getDataManager().getSections(this);
        if (favoriteSections != null && favoriteSections.size() > 0) {
            for (Section section : favoriteSections) {
                // A section with a null type throws here; updateFavouriteMenuVisibility catches
                // it, so the entry stays visible.
                if (section.getSectionType().equals(SectionType.SECTION_WEB_URL.toString()) ||
                        section.getSectionType().equals(SectionType.SECTION_CONTACT.toString()) ||
                        section.getSectionType().equals(SectionType.SECTION_IMAGEGALLERY.toString()) ||
                        section.getSectionType().equals(SectionType.SECTION_QUOTE.toString()) ||
                        section.getSectionType().equals(SectionType.SECTION_STATIC_DATA.toString()) ||
                        section.getSectionType().equals(SectionType.SECTION_HTML_TEMPLATE.toString()) ||
                        section.getSectionType().equals(SectionType.SECTION_STORY.toString())
                ) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * The favourites entry is only ever hidden here, never shown again, and this runs once per
     * onCreate.
     */
    public void updateFavouriteMenuVisibility() {
        try {
            if (!hasFavouriteSections()) {
                MenuItem favouritesItem = navigationView.getMenu().findItem(R.id.myfavouriteBtn);
                favouritesItem.setVisible(false);
            }
        } catch (Exception ex) {
            // Any failure, such as a missing menu item, is logged and the menu is left unchanged.
            AppComponents.getInstance().getLogger().error(logTag, "Handle visibility of favourit drawer menu: " + ex.getMessage());
        }
    }


    @Override
    public int getAdContainerId() {
        return R.id.LinearLayout_adViewContainer;
    }


    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }


}
