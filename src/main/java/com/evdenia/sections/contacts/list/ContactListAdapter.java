/*
 * Turns each Contact into a row, with the title set in the navigator's Alegreya typeface and the
 * HTML detail shown as styled text from AppUtils.toSpanned. Row taps go to a single listener set
 * from outside. The base adapter is built with the activity, a true flag and a layout of one
 * medium ad at the bottom.
 */
package com.evdenia.sections.contacts.list;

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
import com.evdenia.dtos.entity.Contact;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.AppUtils;

/**
 * Contact rows: title and detail; a tapped row reports its Contact to the listener.
 */
public class ContactListAdapter extends BaseNativeAddRecyclerViewAdapter<Contact, ContactListAdapter.ViewHolder> {

    OnItemClickListener onItemClickListener;

    public ContactListAdapter(BaseActivity activity) {
        super(activity, true, AdLayout.ONE_MEDIUM_AD_AT_BOTTOM);
    }

    @Override
    public void bindItem(final ViewHolder holder, final Contact item, int position) {
        holder.TextView_title.setText(item.getTitle());
        holder.TextView_title.setTypeface(AppComponents.getInstance().getNavigator().getAlegreyaTypeface(activity));
        holder.TextView_detail.setText(AppUtils.toSpanned(item.getDetail()));
        // The listener is read at click time, so one set after binding still gets the tap; with
        // none set, the tap is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The row's root view is passed, which the list fragment animates.
                    onItemClickListener.onItemClick(holder.itemView, item);
                }
            }
        });
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Rows reuse the web_url_list_item layout, which must contain both TextView_title and
        // TextView_detail.
        return new ViewHolder(inflater.inflate(R.layout.web_url_list_item, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Contact item);
    }

    /**
     * Holds the two text views of a row; ButterKnife fills them through
     * ContactListAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.TextView_title)
        TextView TextView_title;
        @BindView(R.id.TextView_detail)
        TextView TextView_detail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
