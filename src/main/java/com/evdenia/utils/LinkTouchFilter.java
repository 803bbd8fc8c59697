/*
 * Touch handling for a TextView that swallows presses and releases landing past the last
 * character, so a tap in blank space after the end of the text does not activate a link. All other
 * touches go to LinkMovementMethod.
 */
package com.evdenia.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchFilter extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns view coordinates into layout coordinates: take off the padding, then add the
            // scroll, so the offset lookup matches the text as laid out.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            // For a touch beyond the end of the last line, this gives the offset of the nearest
            // character edge, which can equal the text length.
            int off = layout.getOffsetForHorizontal(line, x);

            // Returning true consumes the event without calling the parent, so no link is
            // activated or selected.
            if (off >= widget.getText().length()) {
                // touch past the end of the text: consume it without handling a link
                return true;
            }

        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
