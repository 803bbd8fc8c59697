/*
 * Extends ExtendedFloatingActionButton with setIcon and setTitle, so code using those names sets
 * the icon resource and the text.
 */
package com.evdenia.widget.floatingmenu;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * A floating button that shows an icon and its title.
 */
public class FloatingActionButton extends ExtendedFloatingActionButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(int drawableRes) {
        // drawableRes must be a drawable resource id.
        setIconResource(drawableRes);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
