/*
 * Shows font names as RecyclerView rows, each previewed in its own typeface, and reports the
 * tapped font to a listener. Binding asks the app navigator to load fonts[i] and applies the
 * result to the row's TextView when the callback returns. A later tap reads that same TextView's
 * typeface, so the listener gets whatever font the row shows at that moment.
 */
package com.evdenia.sections.photoeditor.editor.text;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.navigation.FontQuery;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.happygurupurnima.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    private LayoutInflater inflater;
    private BaseActivity context;
    /**
     * Row order and item count come straight from this array, and a row's position is its index
     * here.
     */
    private String[] fonts;
    private FontSelectionListener listener;

    FontAdapter(BaseActivity context, String[] fonts) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.fonts = fonts;
    }

    @Override
    public FontAdapter.FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View photoView = inflater.inflate(R.layout.row_font_view, parent, false);
        FontViewHolder viewHolder = new FontViewHolder(photoView);
        return viewHolder;
    }

    public void setFontSelectionListener(FontSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    @Override
    public void onBindViewHolder(final FontAdapter.FontViewHolder viewHolder, int i) {
        // The load result arrives through a callback, so the row keeps its layout's default
        // typeface until onResult runs.
        AppComponents.getInstance().getNavigator().loadFont(context, fonts[i], new FontQuery.FontCallback() {
            @Override
            public void onResult(boolean success, final Typeface typeface) {
                viewHolder.fontView.setTypeface(typeface);
            }
        });

    }

    public interface FontSelectionListener {
        void onFontSelected(String fontName, Typeface typeface);
    }

    class FontViewHolder extends RecyclerView.ViewHolder {
        TextView fontView;

        public FontViewHolder(View viewItem) {
            super(viewItem);
            fontView = viewItem.findViewById(R.id.fontView);
            // The click listener is set once per holder rather than on every bind. It reads the
            // current position at click time, so a recycled holder reports the font it is now
            // showing.
            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onFontSelected(fonts[getAdapterPosition()], fontView.getTypeface());
                    }
                }
            });
        }
    }
}
