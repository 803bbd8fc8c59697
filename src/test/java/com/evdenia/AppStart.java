/*
 * Walks the app and writes a PNG of each screen reached: home, home with the drawer open, each
 * drawer item's screen, then each home menu row and each row of the screens those open. visit
 * follows the intent a screen started and builds it, shot draws its decor view into a bitmap, and
 * click and list find and tap rows by adapter position. count numbers the files in walk order, so
 * their names sort as the screens were reached. Native graphics mode and the fixed size qualifiers
 * give real pixels at a fixed screen size.
 */
package com.evdenia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.happygurupurnima.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start here (README): runs the content server stand-in, starts the launcher under
 * Robolectric and walks the app, writing a PNG of each screen reached to target/screens/.
 * Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    /**
     * A relative path, so the pictures land under the directory the tests run from.
     */
    private final File screens = new File("target/screens");
    private int count;

    @Test
    public void start() throws IOException {
        screens.mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DrawerMenuActivity home = AppDriver.startApp();
        shot(home);
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        // false skips the animation, so the drawer is fully open when the next shot is drawn.
        drawer.openDrawer(GravityCompat.START, false);
        shot(home);
        drawer.closeDrawer(GravityCompat.START, false);
        NavigationView navigationView = home.findViewById(R.id.navigationView);
        for (int item : new int[]{R.id.myfavouriteBtn, R.id.creationsGalleryBtn, R.id.aboutUsMenuBtn,
                R.id.moreAppsMenuBtn, R.id.similarAppsMenuBtn, R.id.popularAppsMenuBtn}) {
            navigationView.getMenu().performIdentifierAction(item, 0);
            // Each item's screen is opened from home; visit follows the intent home started last.
            visit(home);
        }
        RecyclerView menus = list(home);
        for (int m = 0; m < menus.getAdapter().getItemCount(); m++) {
            // click returns false for ad slots and for rows it could not tap, which then have no
            // screen to visit.
            if (click(menus, m)) {
                Activity sections = visit(home);
                // visit returns null when a row started nothing and list passes that null on, so
                // the inner loop is skipped.
                RecyclerView rows = list(sections);
                for (int s = 0; rows != null && s < rows.getAdapter().getItemCount(); s++) {
                    if (click(rows, s)) {
                        visit(sections);
                    }
                }
            }
        }
    }

    /** Opens the screen the activity started, if any, and writes its picture. */
    private Activity visit(Activity from) throws IOException {
        // Waits up to three seconds of real time for a started intent, settling the looper each
        // round; a row that starts nothing just runs out the time.
        long end = System.currentTimeMillis() + 3000;
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            AppDriver.settle();
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An intent without a component, such as a view or chooser intent, cannot be built as an
        // activity here, so it is only logged.
        if (intent == null || intent.getComponent() == null) {
            System.out.println("AppStart: " + from.getTitle() + " -> " + (intent == null ? "nothing" : intent));
            return null;
        }
        Activity screen = AppDriver.open(intent);
        AppDriver.settle();
        shot(screen);
        return screen;
    }

    /** Taps a list row; ad slots are not tapped. */
    private static boolean click(RecyclerView list, int position) {
        if (list.getAdapter().getItemViewType(position) == 1) {
            return false;
        }
        // Scrolling first binds the row, so findViewHolderForAdapterPosition can return it; a row
        // still off screen gives null.
        list.scrollToPosition(position);
        AppDriver.settle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row != null && row.itemView.performClick();
    }

    private static RecyclerView list(Activity activity) {
        // Searches the whole window rather than one view id, so it works on any screen's layout.
        return activity == null ? null : find(activity.getWindow().getDecorView());
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                // A RecyclerView without an adapter is passed over and the search goes on, so the
                // first list with an adapter wins, depth first.
                if (found != null && found.getAdapter() != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void shot(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The action bar title is preferred because that is the title the screen shows; activities
        // without one use their own title.
        CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        // Example: the third shot of an activity class Foo titled "About Us" becomes
        // 03-Foo-About_Us.png, each run of other characters turned into one underscore.
        String name = String.format("%02d-%s-%s.png", ++count, activity.getClass().getSimpleName(),
                String.valueOf(title).replaceAll("[^A-Za-z0-9]+", "_"));
        try (FileOutputStream out = new FileOutputStream(new File(screens, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppStart: wrote target/screens/" + name);
    }
}
