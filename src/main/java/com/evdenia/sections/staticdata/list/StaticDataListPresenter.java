/*
 * Loads list data for a StaticDataListView and opens an item's detail screen. Local loads read the
 * data manager, filtered by section and query or unfiltered, wrap the list in a
 * StatDataListResponse with item and page counts and pass it straight to showList. The remote load
 * builds an endpoint from the section's JSON template and the offset's page index, fetches it
 * through the store and shows the response or an error toast. It calls the caller's onStart before
 * the request and onComplete after it ends, success or not.
 */
package com.evdenia.sections.staticdata.list;

import android.os.Bundle;

import com.google.android.navigation.LauncherCallback;
import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.StaticDataCallback;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.models.StatDataListResponse;
import com.evdenia.happygurupurnima.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StaticDataListPresenter extends BasePresenter {
    StaticDataListView view;
    BaseActivity activity;

    public StaticDataListPresenter(BaseActivity activity, StaticDataListView view) {
        super(activity, view);
        this.view = view;
        this.activity = activity;
    }

    /**
     * Fills the "list" template from the current section's JSON detail, replacing the first
     * <index>, <query> and <section_id> tokens, and prefixes the store's base URL.
     */
    private String buildUrl(int index, String query) {
        try {
            final String config = AppComponents.getInstance().getNavigator().getSection(activity).getDetail();
            if (config != null && config.length() > 0) {
                final JSONObject jsonObject = new JSONObject(config);
                final String endPoint = jsonObject.getString("list").replaceFirst("<index>", index + "")
                        .replaceFirst("<query>", query)
                        .replaceFirst("<section_id>", AppComponents.getInstance().getNavigator().getSection(activity).getId() + "");
                final String baseEndpoint = AppComponents.getInstance().getStore().getBaseUrl(this.activity);
                return baseEndpoint + endPoint;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // An empty detail or any exception during building ends here with an empty string, which
        // is still passed to the store.
        return "";

    }

    // Number of pages of 20 items needed for the given item count
    private int getPageCount(int itemCount) {
        int pageCount = itemCount / 20;
        // 45 items give 2 full pages and a remainder, so 3; 40 give 2; 0 give 0.
        return itemCount % 20 > 0 ? pageCount + 1 : pageCount;
    }

    @Override
    public boolean loadLocalData() {
        List<StaticData> list = AppComponents.getInstance().getDataManager().getAllStaticData(activity);
        if (list != null) {
            StatDataListResponse response = new StatDataListResponse();
            response.setItemCount(list.size());
            response.setPageCount(getPageCount(list.size()));
            response.setItems(list);
            view.showList(response);
            return true;
        }
        return false;
    }

    /**
     * Runs synchronously and calls showList only when the data manager returns a list; section
     * must be non-null because its id selects the rows.
     */
    public void loadLocalData(Section section, String query, LauncherCallback callback) {
        List<StaticData> list = new ArrayList<>();
        // A null or empty query means no filter.
        if (query != null && query.length() > 0) {
            list = AppComponents.getInstance().getDataManager().searchStaticData(activity, section.getId(), query);
        } else {
            list = AppComponents.getInstance().getDataManager().getStaticDataBySection(activity, section.getId());
        }
        if (list != null) {
            StatDataListResponse response = new StatDataListResponse();
            response.setItemCount(list.size());
            response.setPageCount(getPageCount(list.size()));
            response.setItems(list);
            view.showList(response);
        }
    }

    public void loadRemoteData(String query, int offset, final LauncherCallback callback) {
        // onStart runs before the request so the caller can show its loading state first.
        callback.onStart();
        // The offset becomes a zero-based page index: 0 rows gives page 0, 20 rows page 1, 25 rows
        // page 2.
        String endPoint = buildUrl(getPageCount(offset), query);
        AppComponents.getInstance().getStore().fetchStaticDataList(activity, endPoint, new StaticDataCallback() {
            @Override
            public void onStart() {
                activity.showSnackbar(48);
            }

            // Only a successful fetch reaches showList, which also tolerates a null response. A
            // failure shows a toast instead. Either way the caller hears that the load ended.
            @Override
            public void onComplete(boolean status, StatDataListResponse statDataListResponse) {
                activity.dismissSnackbar();
                if (status) {
                    view.showList(statDataListResponse);
                } else {
                    activity.showToast(16, activity.getString(R.string.something_went_wrong));
                }
                // Only the status is passed on, so params is empty in the caller's onComplete.
                callback.onComplete(status);

            }
        });
    }

    /**
     * Logs the item id, then packs the favourite flag, the item and a fixed fragment id into the
     * bundle the navigator opens a child activity with.
     */
    public void openDetails(StaticData item,boolean isFav) {
        AppComponents.getInstance().getAnalytics().logEvent(activity, "StaticData->show details", "Id=" + item.getId());
        Bundle bundle = new Bundle();
        bundle.putBoolean("BUNDLE_KEY_IS_FAV", isFav);
        bundle.putParcelable("BUNDLE_KEY_SELECTED_ITEM", item);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 132);
        AppComponents.getInstance().getNavigator().openChildActivity(activity, bundle);
    }
}
