/*
 * Drives the home screen through the app's own menus. It opens the Greetings menu and filters its
 * sections by a search. It then opens two sections and compares each new screen's primary colour
 * with the colour that its theme style defines. Taps, searches and opens use static methods from
 * TextScreensTest, which find views by their text. The h1000dp qualifier gives a tall screen so
 * all of a menu's sections are laid out for them.
 */
package com.evdenia.sections;

import static com.evdenia.sections.TextScreensTest.assertShown;
import static com.evdenia.sections.TextScreensTest.open;
import static com.evdenia.sections.TextScreensTest.search;
import static com.evdenia.sections.TextScreensTest.tap;
import static com.evdenia.sections.TextScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.evdenia.AppDriver;
import com.evdenia.ContentServerRule;
import com.evdenia.happygurupurnima.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sections of a menu, their search, and the theme a section gives the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HomeTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Test
    public void sectionSearchFiltersTheMenusSections() throws Exception {
        Activity home = AppDriver.startApp();
        tap(home, "Greetings");
        Activity sections = AppDriver.next(home);
        assertShown(sections, "Quotes", "Stories");
        // The upper-case query still matches "Stories", so the filter ignores case.
        search(sections, "STORIES");
        assertShown(sections, "Stories");
        assertFalse(texts(sections).contains("Quotes"));
    }

    @Test
    public void aSectionsThemeAppliesToTheScreenItOpens() throws Exception {
        Activity wallpaperList = open("Greetings", "Wallpaper List");
        // The expected colour is resolved from the theme style wrapped over the same screen, so no
        // colour value is written into the test.
        assertEquals(primaryColour(new ContextThemeWrapper(wallpaperList, R.style.AppTheme_Red_1)),
                primaryColour(wallpaperList));
        Activity stories = open("Greetings", "Stories");
        assertEquals(primaryColour(new ContextThemeWrapper(stories, R.style.AppTheme_Blue_2)),
                primaryColour(stories));
    }

    /**
     * Looks up colorPrimary in the context's theme. With resolveRefs true a reference is followed
     * to its final value, so data holds the packed colour int; if the attribute is absent data
     * stays 0.
     */
    private static int primaryColour(android.content.Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }
}
