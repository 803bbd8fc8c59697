/*
 * Adds liking and plain-text sharing of quotes to the presenter of the quote screens. toggleLike
 * changes the quote object it is given, has the data manager store the new flag, then updates the
 * LikeableView row at that position and logs and toasts the change. shareAsText converts the quote
 * content to text with AppUtils and passes it to the image loader's share chooser.
 */
package com.google.android.navigation;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.models.ShareActivityPayloadDto;
import com.evdenia.utils.AppUtils;

/**
 * Presenter of the quote screens: the BasePresenter loads plus toggleLike(...) and shareAsText(...).
 */
public abstract class BaseQuotesPresenter extends BasePresenter {

    /**
     * Used as the Context for saving, logging and sharing, and to show the toasts.
     */
    private final BaseActivity activity;
    /**
     * The LikeableView is kept apart from the BasePresenter's copy so that showLikeState can be
     * called on it.
     */
    private final LikeableView view;

    public BaseQuotesPresenter(BaseActivity activity, LikeableView view) {
        super(activity, view);
        this.activity = activity;
        this.view = view;
    }

    /**
     * Flips the like flag, saves it and shows the new state of the quote at the position.
     */
    public void toggleLike(Quote quote, int position) {
        // The flip must come before updateQuote, because the data manager reads the liked flag
        // from this same object to choose between adding and removing its id.
        quote.setLiked(!quote.isLiked());
        AppComponents.getInstance().getDataManager().updateQuote(activity, quote);
        // The row is updated after the flag is stored, so it shows the state that was saved.
        view.showLikeState(quote.isLiked(), position);
        // The branch reads the new state. Liking logs "add in fav" with the quote id, and unliking
        // logs "remove from fav", for example "Id=42".
        if (quote.isLiked()) {
            AppComponents.getInstance().getAnalytics().logEvent(activity, "Quotes->add in fav", "Id=" + quote.getId());
            activity.showToast(16, "Added in your favourites.");
        } else {
            AppComponents.getInstance().getAnalytics().logEvent(activity, "Quotes->remove from fav", "Id=" + quote.getId());
            activity.showToast(16, "Removed from your favourites.");
        }
    }

    /**
     * Shares the quote as plain text.
     */
    public void shareAsText(Quote quote) {
        // The text is the quote content passed through AppUtils.toSpanned and trimmed. The payload
        // has no stream Uri, so share(...) sends text only under the "text/plain" type.
        ShareActivityPayloadDto payload = new ShareActivityPayloadDto(
                "Share via:",
                "Shared by Happy Guru Purnima: greetings,quotes,marathi quote App",
                AppUtils.toSpanned(quote.getContent()).toString().trim(), null, "text/plain", null, null);
        // The image loader builds the ACTION_SEND intent and opens the chooser.
        AppComponents.getInstance().getImageLoader().share(activity, payload);
    }
}
