/*
 * Shows one Contact's HTML detail in a WebView and keeps the like icon in the menu in step with
 * that contact. onCreateView builds the presenter with the contact from the arguments and calls
 * reload. reload runs the presenter's load and then always its loadLocalData, which answers
 * through setContact. setContact stores the contact, loads its detail into the WebView and, if the
 * menu already exists, sets the like icon. Share and like from the menu act on the stored contact,
 * and refresh reloads with the refresh flag set.
 */
package com.evdenia.sections.contacts.details;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.nio.charset.StandardCharsets;

import com.google.android.navigation.LauncherCallback;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.happygurupurnima.R;

/**
 * Shows a Contact's HTML detail in a WebView, with like, share and refresh menu actions. The
 * contact comes from the arguments under "BUNDLE_KEY_CONTACT", or else is the section's only one.
 */
public class ContactDetailFragment extends BaseFragment implements ContactDetailView {

    @BindView(R.id.webview)
    WebView webview;

    private ContactDetailPresenter presenter;
    BaseActivity activity;
    /**
     * Null until onCreateOptionsMenu runs, which is why setContact checks it before setting the
     * icon.
     */
    MenuItem likeItem;
    /**
     * Null until the presenter delivers one; while it is null, share and like do nothing and the
     * title comes from the section.
     */
    Contact contact = null;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ContactDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment gets no onCreateOptionsMenu, so there would be no like,
        // share or refresh items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_weburl_detail_fragment, menu);
        likeItem = menu.findItem(R.id.menu_item_like);
        if (!AppComponents.getInstance().getNavigator().isLikesEnabled(activity)) {
            // When likes are off, the item is only hidden; its icon is still set below.
            likeItem.setVisible(false);
        }
        // Covers a contact that arrived before the menu was built; with no contact yet, the icon
        // starts as not liked.
        setFavorite(contact != null && contact.isLiked());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_htmlpage_detail, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        // A missing BUNDLE_KEY_CONTACT gives a null contact, which the presenter replaces with a
        // lookup in the current section.
        presenter = new ContactDetailPresenter(activity, this, (Contact) getArguments().getParcelable("BUNDLE_KEY_CONTACT"));
        reload(false);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share and like need a contact to be shown.
        if (contact != null && R.id.menu_item_share == item.getItemId()) {
            presenter.share(contact);
        } else if (contact != null && R.id.menu_item_like == item.getItemId()) {
            presenter.toggleLike(contact);
        } else if (R.id.menu_item_refresh == item.getItemId()) {
            // Refresh needs no contact, so it works even while nothing is shown yet.
            reload(true);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getFragmentTitle() {
        return contact != null
                ? contact.getTitle()
                : AppComponents.getInstance().getNavigator().getSection(activity).getTitle();
    }

    /**
     * Shows the contact; a refresh, or a missing stored contact, syncs the content first.
     */
    public void reload(boolean refresh) {
        // The refresh flag is passed through unchanged; onStart does nothing here, and there is no
        // spinner on this screen.
        presenter.loadWithCallback(refresh, new LauncherCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(boolean success, String... args) {
                // The success flag is ignored, so whatever is stored is shown even after a failed
                // sync.
                presenter.loadLocalData();
            }
        });
    }

    @Override
    public void setContact(Contact contact) {
        this.contact = contact;
        // As base64, so '#' and '%' in the detail stay text.
        webview.loadData(Base64.encodeToString(contact.getDetail().getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64");
        // A contact that arrives after the menu was built updates the like icon too.
        if (likeItem != null) {
            setFavorite(contact.isLiked());
        }
    }

    @Override
    public void setFavorite(boolean isFav) {
        // Also called by the presenter after a like toggle; that only happens from a menu tap,
        // when likeItem already exists.
        likeItem.setIcon(isFav ? R.drawable.ic_action_favorite_liked : R.drawable.ic_action_favorite);
    }
}
