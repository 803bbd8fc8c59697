/*
 * Array adapter that fills each list row with the color its item names, so a list of color-code
 * strings appears as colored swatches.
 */
package com.evdenia.sections.photoeditor.editor.text;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class GradientColorAdapter<T> extends ArrayAdapter<T> {

    T[] items;

    public GradientColorAdapter(Context context, int resource,
                                int textViewResourceId, T[] objects) {
        super(context, resource, textViewResourceId, objects);
        this.items = objects;

    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // String.valueOf turns the item into text for Color.parseColor, which throws
        // IllegalArgumentException for anything that is not a color string such as "#RRGGBB".
        view.setBackgroundColor(Color.parseColor(String.valueOf(getItem(position))));
        return view;
    }
}
