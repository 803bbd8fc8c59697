/*
 * Generic RecyclerView adapter that mixes a subclass's data items with native-ad slots in a single
 * list. Data items are stored as T and ad slots as Integer slot numbers. getItemViewType tells
 * them apart by type, returning 0 for data and 1 for an ad, and view creation and binding branch
 * on that value. setItems rebuilds the list, deriving the number and spacing of slots from
 * adInterval and the AdLayout. Each slot's number plus a random per-adapter seed forms the key
 * passed to NativeAdManager when the slot is bound.
 */
package com.evdenia.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.navigation.NativeAdManager;
import com.evdenia.AppComponents;
import com.evdenia.happygurupurnima.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class BaseNativeAddRecyclerViewAdapter<T, V extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String logTag = getClass().getSimpleName();
    public BaseActivity activity;
    /**
     * Number of data items between consecutive ads. It must be positive because setItems divides
     * by it, and a change takes effect only on the next setItems call.
     */
    public int adInterval = 10;
    // Data items mixed with Integer placeholders marking native ad slots
    private List<Object> items = new ArrayList<>();
    /**
     * Slot numbers 0..n-1 queued by addPlaceholders; setItems clears the list first, so it
     * describes only the current data set.
     */
    private List<Integer> adPositions = new ArrayList<>();
    private boolean showAds;
    private AdLayout adLayout;
    /**
     * A random seed, so slots with the same number in two adapters map to different keys in
     * NativeAdManager.
     */
    private int hashSeed;


    public BaseNativeAddRecyclerViewAdapter(BaseActivity activity, boolean showAds, AdLayout adLayout) {
        this.activity = activity;
        this.adLayout = adLayout;
        this.showAds = showAds;
        this.hashSeed = UUID.randomUUID().hashCode();
    }

    /**
     * Queues `limit` slots numbered from 0 upward and inserts all of them at once.
     */
    private void addPlaceholders(int limit) {
        for (int i = 0; i < limit; i++) {
            adPositions.add(new Integer(i));
        }
        insertAds();
    }

    private void insertAds() {
        if (adPositions.size() <= 0) return;
        // A single slot is always appended after the last data item, whatever adInterval is.
        if (adPositions.size() == 1) {
            int index = items.size();
            items.add(items.size(), adPositions.get(0));
            notifyItemInserted(index);
        } else {
            for (Integer request : adPositions) {
                // Slot k goes to (k+1)*adInterval + k. With an interval of 10, slot 0 lands at 10,
                // slot 1 at 21 and slot 2 at 32, leaving 10 data items between ads. Slots are
                // handled in ascending order, so earlier insertions are already counted. A
                // position past the end is appended instead.
                int index = ((request.intValue() + 1) * adInterval) + request;
                if (index <= items.size())
                    items.add(index, request);
                else {
                    items.add(items.size(), request);
                }

                notifyItemInserted(index);
            }
        }
    }

    public void setAdInterval(int adInterval) {
        this.adInterval = adInterval;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Any Integer entry counts as an ad slot, so T must not itself be Integer or data items
        // would be shown as ads.
        return getItem(position) instanceof Integer ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 1) {
            // Unchecked cast: holders for type 0 come from the subclass's createItemViewHolder.
            V viewHolder = (V) holder;
            T bean = (T) getItem(position);
            bindItem(viewHolder, bean, position);
        } else {
            NativeAdTemplateViewHolder viewHolder = (NativeAdTemplateViewHolder) holder;
            // Key = slot number + hashSeed. For example, slot 2 with a seed of 1000 gives 1002.
            // The int addition wraps on overflow.
            int nativeAdsHash = ((Integer) getItem(position)).intValue() + hashSeed;
            AppComponents.getInstance().getLogger().error(logTag, "nativeAdsHash:" + nativeAdsHash);
            NativeAdManager.INSTANCE.showAd(viewHolder.template, nativeAdsHash);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      final int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType != 1) {
            return createItemViewHolder(parent, viewType, inflater);
        } else {

            // Both MEDIUM and ONE_MEDIUM_AD_AT_BOTTOM use the medium template; SMALL gets the
            // small one.
            if (adLayout == AdLayout.ONE_MEDIUM_AD_AT_BOTTOM || adLayout == AdLayout.MEDIUM) {
                View v = inflater.inflate(R.layout.ad_unified_medium, parent, false);
                return new NativeAdTemplateViewHolder(v);
            } else {
                View v = inflater.inflate(R.layout.ad_unified_small, parent, false);
                return new NativeAdTemplateViewHolder(v);
            }

        }

    }

    public abstract V createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater);

    /**
     * A null list is ignored and the current items stay. Otherwise items and placeholders
     * are rebuilt from scratch.
     */
    public void setItems(List<T> items) {
        if (items != null) {
            this.items.clear();
            adPositions.clear();
            this.items.addAll(items);
            if (showAds) {
                //put 1 medium banner ad at the bottom of the screen
                if (adLayout == AdLayout.ONE_MEDIUM_AD_AT_BOTTOM) {
                    addPlaceholders(1);
                } else {
                    // With 25 items and an interval of 10 this gives 2 slots. With 5 items the
                    // result is 0, which is raised to 1, so an ad appears whenever ads are on,
                    // even for an empty list.
                    int limit = (items.size() / adInterval);
                    if (limit == 0) limit = 1;
                    addPlaceholders(limit);
                }
            }

            // A full refresh follows the per-slot insert notifications sent from insertAds.
            notifyDataSetChanged();
        }

    }

    public Object getItem(int i) {
        // Returns Object because the entry may be an Integer ad slot instead of a T.
        return items.get(i);
    }

    public abstract void bindItem(V holder, T item, int position);

    /**
     * ONE_MEDIUM_AD_AT_BOTTOM gives exactly one medium slot after the data. MEDIUM and SMALL space
     * slots every adInterval items using medium or small templates.
     */
    public enum AdLayout {
        SMALL,
        MEDIUM,
        ONE_MEDIUM_AD_AT_BOTTOM
    }

    public static class NativeAdTemplateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_template)
        TemplateView template;

        public NativeAdTemplateViewHolder(View itemView) {
            super(itemView);
            // The template field is bound here before it is styled; the builder is left empty, so
            // the default style is applied.
            ButterKnife.bind(this, itemView);

            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
            template.setStyles(styles);
        }
    }

}
