/*
 * Walks the photo editor, photo frame, text card and cut-out screens from their sections through
 * to saved files in the creations folder and to share intents. Screens that start another screen
 * for a result are driven in two steps. AppDriver.next picks up the started screen, and
 * returnResult hands its result back to the caller. Other helpers search view trees by type, draw
 * views into bitmaps and list the storage folder. The assertions therefore check real pixels and
 * file counts. Storage permission is granted before every test, ahead of any save or share.
 */
package com.evdenia.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.AppComponents;
import com.evdenia.AppDriver;
import com.evdenia.ContentServerRule;
import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.happygurupurnima.R;
import com.evdenia.sections.photoeditor.bgeraser.CutOut;
import com.evdenia.sections.photoeditor.bgeraser.CutOutActivity;
import com.evdenia.sections.photoeditor.editor.BrushFragment;
import com.evdenia.sections.photoeditor.editor.EraserFragment;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.evdenia.sections.photoeditor.editor.TzPhotoEditorView;
import com.evdenia.sections.photoeditor.editor.stickers.StickerActivity;
import com.evdenia.sections.photoeditor.editor.text.TextEditorActivity;
import com.evdenia.sections.photoeditor.editor.text.TextEditorPayload;
import com.evdenia.sections.photoeditor.photoframe.PhotoFrameActivity;
import com.evdenia.sections.photoeditor.photoframe.TzPhotoFrameView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ja.burhanrashid52.photoeditor.DrawingView;
import ja.burhanrashid52.photoeditor.ImageFilterView;
import kotlin.coroutines.Continuation;

/**
 * The photo editor, the photo frame, the text editor and the cut-out, opened from their sections.
 * Native graphics, so that saved images hold real pixels; a tall screen, so that a menu's
 * sections show without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class PhotoEditorTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts the app and opens the section from its menu, as a user does. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openSection(String menu, String section) throws Exception {
        // Delegates to TextScreensTest.open, which starts the app itself. The unchecked cast fails
        // only where the caller assigns the screen to a different type.
        return (T) TextScreensTest.open(menu, section);
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    private static void returnResult(Activity finished, Activity caller) {
        // A result is delivered only from a screen that has called finish, as its done or pick
        // action does.
        assertTrue(finished.isFinishing());
        // Robolectric does not pass results between activities by itself, so the caller's result
        // callback is invoked here, with the finished screen's intent standing as the request.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppDriver.settle();
    }

    /**
     * Pre-order depth-first search that includes the root, so the first entry is the first match
     * from the top of the tree.
     */
    private static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static <T extends View> T view(View root, Class<T> type) {
        // Throws IndexOutOfBoundsException when no view of that type exists under the root.
        return views(root, type, new ArrayList<>()).get(0);
    }

    private static void clickItem(RecyclerView list, int position) {
        // getChildAt counts only laid-out rows, so it waits until the row at that position exists;
        // this works only for rows on screen.
        AppDriver.idleUntil(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        AppDriver.settle();
    }

    /** A finger drawn across the left third of the view, through its middle. */
    private static void swipe(View view) {
        long time = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // x runs from 5% to 35% of the width at mid-height. On a 1000 px wide view that is 50,
        // 200, then 350, passing over 100, where drawnAtATenth reads.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() * 0.05f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, view.getWidth() * 0.2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, view.getWidth() * 0.35f, y, 0));
    }

    /**
     * Returns the attached sheet of the given type, or fails the test naming the type.
     */
    private static <T extends Fragment> T sheet(PhotoEditorActivity editor, Class<T> type) {
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The colour the view draws a tenth of its width in, through its middle: where a swipe starts. */
    private static int drawnAtATenth(View view) {
        // Draws the whole view into an offscreen ARGB bitmap, so the pixel includes any stroke the
        // view paints.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // A tenth of the width lies inside the swipe's 5% to 35% band, so this pixel is on the
        // stroke.
        return bitmap.getPixel(view.getWidth() / 10, view.getHeight() / 2);
    }

    private static File[] creations() {
        // listFiles returns null when the folder is missing or is a plain file.
        return AppComponents.getInstance().getImageLoader().getStorageDir(RuntimeEnvironment.getApplication()).listFiles();
    }

    private static Uri sharedStream(Activity from) {
        Intent chooser = AppDriver.nextIntent(from);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared URI is the EXTRA_STREAM of the intent wrapped in the chooser.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /**
     * Robolectric has no GL surface, so the filter view never draws the frame that a save waits
     * for; this hands the save the unfiltered photo in its place, as the render thread would.
     */
    @SuppressWarnings("unchecked")
    private static void renderFilterFrame(TzPhotoEditorView editorView) throws ReflectiveOperationException {
        ImageFilterView filterView = view(editorView, ImageFilterView.class);
        // Looked up by its private field name, so renaming that field makes this throw
        // NoSuchFieldException.
        Field pending = ImageFilterView.class.getDeclaredField("bitmapReadyContinuation");
        pending.setAccessible(true);
        // The field becomes non-null only once a save is waiting for a frame.
        AppDriver.idleUntil(() -> {
            try {
                return pending.get(filterView) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        Continuation<Object> frame = (Continuation<Object>) pending.get(filterView);
        // Cleared first, since a continuation may be resumed only once.
        pending.set(filterView, null);
        // Resumes the waiting save with the editor's current bitmap.
        frame.resumeWith(editorView.getBitmap());
    }

    @Test
    public void editorAddsFilterTextStickerAndBrushThenSavesToCreationsAndShares() throws Exception {
        PhotoEditorActivity editor = openSection("Media", "Photo Cards (one)");
        TzPhotoEditorView editorView = editor.findViewById(R.id.photoEditorView);
        // The photo loads from the server asynchronously, so the tools are used only after a
        // bitmap is set.
        AppDriver.idleUntil(() -> editorView.getBitmap() != null);

        editor.findViewById(R.id.LinearLayout_toolsBtnFilter).performClick();
        AppDriver.settle();
        // Picking the filter at position 1 makes the filter view visible over the photo.
        clickItem(editor.findViewById(R.id.rvFilterView), 1);
        assertEquals(View.VISIBLE, view(editorView, ImageFilterView.class).getVisibility());

        // Text, in a font the absent font provider cannot deliver.
        editor.findViewById(R.id.LinearLayout_toolsBtnText).performClick();
        // The text editor is a separate activity started for a result; its text reaches the editor
        // through returnResult.
        TextEditorActivity textEditor = AppDriver.next(editor);
        ((EditText) textEditor.findViewById(R.id.txtTextEditor)).setText("Guru");
        textEditor.findViewById(R.id.btnFont).performClick();
        RecyclerView fonts = textEditor.findViewById(R.id.rvFonts);
        // Choosing a font must not stop the flow even though that font never arrives.
        clickItem(fonts, 0);
        // Each font's row shows a sample in its own face.
        assertEquals(textEditor.getString(R.string.text_editor_font_sample),
                ((TextView) fonts.getChildAt(0).findViewById(R.id.fontView)).getText().toString());
        textEditor.findViewById(R.id.btnDone).performClick();
        returnResult(textEditor, editor);
        // The text view is added while the result is handled, so the test waits for any TextView
        // inside the editor view.
        AppDriver.idleUntil(() -> !views(editorView, TextView.class, new ArrayList<>()).isEmpty());
        assertEquals("Guru", ((TextView) editorView.findViewById(R.id.tvPhotoEditorText)).getText().toString());

        editor.findViewById(R.id.LinearLayout_toolsBtnSticker).performClick();
        StickerActivity stickers = AppDriver.next(editor);
        clickItem(stickers.findViewById(R.id.stickersRecyclerView), 0);
        // Choosing a sticker category shows a dialog fragment, the activity's only fragment, whose
        // emoji list lives in the dialog's window.
        DialogFragment sheet = (DialogFragment) stickers.getSupportFragmentManager().getFragments().get(0);
        clickItem(sheet.getDialog().findViewById(R.id.rvEmoji), 0);
        returnResult(stickers, editor);
        // The sticker image loads after the result is applied, so both the view and its drawable
        // must exist.
        AppDriver.idleUntil(() -> editorView.findViewById(R.id.imgPhotoEditorImage) != null
                && ((ImageView) editorView.findViewById(R.id.imgPhotoEditorImage)).getDrawable() != null);

        // A red stroke, left of the text and the sticker.
        editor.findViewById(R.id.btnBrush).performClick();
        AppDriver.settle();
        BrushFragment brush = sheet(editor, BrushFragment.class);
        ((ViewGroup) ((ViewGroup) brush.getView()).getChildAt(1)).getChildAt(2).performClick();
        // Dismissed so the next touches reach the drawing view.
        brush.dismiss();
        DrawingView drawing = view(editorView, DrawingView.class);
        swipe(drawing);
        AppDriver.settle();
        assertEquals(Color.RED, drawnAtATenth(drawing));

        // The eraser sheet, opened and closed, leaves the next stroke erasing; undo takes it back.
        editor.findViewById(R.id.btnEraser).performClick();
        AppDriver.settle();
        sheet(editor, EraserFragment.class).dismiss();
        swipe(drawing);
        AppDriver.settle();
        // Alpha 0 where the stroke was means the eraser cleared the red pixels.
        assertEquals(0, Color.alpha(drawnAtATenth(drawing)));
        editor.findViewById(R.id.btnUndo).performClick();
        // Undo removes only the erasing stroke, so the red comes back.
        assertEquals(Color.RED, drawnAtATenth(drawing));

        editor.findViewById(R.id.fabSaveImage).performClick();
        // Must come after the save click, since the continuation exists only while the save is
        // waiting.
        renderFilterFrame(editorView);
        AppDriver.idleUntil(() -> "Image Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, creations().length);
        Bitmap saved = BitmapFactory.decodeFile(creations()[0].getAbsolutePath());
        // A fifth of the width lies inside the 5% to 35% band the stroke covered, provided the
        // saved image keeps the view's proportions.
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 5, saved.getHeight() / 2));

        editor.findViewById(R.id.fabShareImage).performClick();
        Uri shared = sharedStream(editor);
        // Share sends the file already saved, matched by name, and the editor then finishes.
        assertEquals(creations()[0].getName(), shared.getLastPathSegment());
        assertTrue(editor.isFinishing());
    }

    /** A plain blue photo, as the gallery would hand it over. */
    private static Uri bluePhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blue.png");
        // A 60 by 60 solid blue image written as lossless PNG, so decoded pixels are exactly
        // Color.BLUE. The fixed name means each call overwrites the last file.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(photo);
    }

    /** Picks the photo in the picker the screen opened, then erases a stroke of it in the cut-out. */
    private static void pickAndCutOut(Activity screen) throws Exception {
        Intent picker = AppDriver.nextIntent(screen);
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // Answers the chooser the way a gallery would, with a file URI to the blue photo; the
        // screen then starts the cut-out.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(bluePhoto()));
        CutOutActivity cutOut = AppDriver.next(screen);
        // The swipe erases a band from 5% to 35% across, so a fifth across becomes transparent and
        // four fifths across stays blue.
        swipe(cutOut.findViewById(R.id.cutOutImageView));
        cutOut.findViewById(R.id.btnCutOutDone).performClick();
        // The cut-out's output file is found through the URI in its result intent, read before
        // that result goes back to the caller.
        Bitmap cut = BitmapFactory.decodeFile(CutOut.getUri(shadowOf(cutOut).getResultIntent()).getPath());
        assertEquals(0, Color.alpha(cut.getPixel(cut.getWidth() / 5, cut.getHeight() / 2)));
        assertEquals(Color.BLUE, cut.getPixel(cut.getWidth() * 4 / 5, cut.getHeight() / 2));
        returnResult(cutOut, screen);
    }

    @Test
    public void frameAddsAPickedCutOutAsALayerAndSavesToCreations() throws Exception {
        PhotoFrameActivity frame = openSection("Media", "Photo Frames (one)");
        TzPhotoFrameView frameView = frame.findViewById(R.id.mPhotoFrameView);
        // Waits for the frame's source image before adding layers.
        AppDriver.idleUntil(() -> frameView.getSource().getDrawable() != null);

        frame.findViewById(R.id.mImgCamera).performClick();
        pickAndCutOut(frame);
        // The cut-out is added as one overlay layer on the frame.
        assertEquals(1, frameView.getImageOverlayCount());

        // With no file to save into, the wait ends.
        File folder = AppComponents.getInstance().getImageLoader().getStorageDir(frame);
        // A folder can be deleted only when empty, so this also proves no creations exist yet. A
        // plain file with the same name then takes the folder's place, so the next save cannot
        // write.
        assertTrue(folder.delete() && folder.createNewFile());
        frame.findViewById(R.id.mImgSave).performClick();
        AppDriver.settle();
        // After the failed save the progress text is gone, so a failure does not leave the wait
        // showing.
        assertFalse(TextScreensTest.texts(frame).contains("Saving Photo Frame, Please wait..."));
        // Removes the blocking file; the next save writes its image into a creations folder again.
        assertTrue(folder.delete());

        frame.findViewById(R.id.mImgSave).performClick();
        // A successful frame save opens the editor on the saved file, passed by its absolute path.
        Intent edit = AppDriver.nextIntent(frame);
        assertEquals(1, creations().length);
        assertEquals(creations()[0].getAbsolutePath(), edit.getStringExtra("BUNDLE_KEY_URL"));
        PhotoEditorActivity editor = AppDriver.open(edit);
        // The editor loads that local file as its photo.
        assertNotNull(((TzPhotoEditorView) editor.findViewById(R.id.photoEditorView)).getBitmap());

        // The photo stays on disk while its new save is under way.
        File photo = creations()[0];
        editor.findViewById(R.id.fabSaveImage).performClick();
        // Checked right after the click, before any idling, while the new save is still running.
        assertTrue(photo.exists());
        AppDriver.idleUntil(() -> "Image Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void textCardFromItsSectionSavesOnAGradientAndShares() throws Exception {
        TextEditorActivity card = openSection("Greetings", "Text Cards");
        ((EditText) card.findViewById(R.id.txtTextEditor)).setText("Guru Purnima");

        // A third colour joins the two the card starts with.
        card.findViewById(R.id.btnGradient).performClick();
        AppDriver.settle();
        DialogFragment gradients = (DialogFragment) card.getSupportFragmentManager().getFragments().get(0);
        ListView colours = gradients.getView().findViewById(R.id.listView);
        // Clicks the third colour by position, dispatched as a real tap on that row.
        colours.performItemClick(colours.getChildAt(2), 2, 2);
        gradients.getView().findViewById(R.id.btnDone).performClick();
        View cardView = card.findViewById(R.id.textCardView);
        // The card's background is a GradientDrawable holding every chosen colour.
        assertEquals(3, ((GradientDrawable) cardView.getBackground()).getColors().length);

        card.findViewById(R.id.btnDone).performClick();
        // Done saves the card in the background, so the test waits for the file.
        AppDriver.idleUntil(() -> creations().length == 1);
        Bitmap saved = BitmapFactory.decodeFile(creations()[0].getAbsolutePath());
        // The saved image has the card view's width.
        assertEquals(cardView.getWidth(), saved.getWidth());

        card.findViewById(R.id.btnShare).performClick();
        assertNotNull(sharedStream(card));
        // Share writes a second file rather than reusing the first, so two creations exist.
        assertEquals(2, creations().length);
    }

    @Test
    public void editorWithoutAPhotoTakesThePickedCutOutAsItsPhoto() throws Exception {
        PhotoEditorActivity editor = openSection("Media", "Photo Editor");
        // With no photo yet, the picked image goes through the cut-out, and its result becomes the
        // editor's photo.
        pickAndCutOut(editor);
        TzPhotoEditorView editorView = editor.findViewById(R.id.photoEditorView);
        Bitmap photo = editorView.getBitmap();
        // Four fifths across lies outside the erased band, so the pixel is still blue.
        assertEquals(Color.BLUE, photo.getPixel(photo.getWidth() * 4 / 5, photo.getHeight() / 2));

        editor.findViewById(R.id.fabSaveImage).performClick();
        // No filter was chosen here, and the save completes without a frame being handed over by
        // hand.
        AppDriver.idleUntil(() -> creations().length == 1);
    }

    @Test
    public void pressingATextReopensItInTheTextEditorAndDoneReplacesIt() throws Exception {
        PhotoEditorActivity editor = openSection("Media", "Photo Cards (one)");
        editor.findViewById(R.id.LinearLayout_toolsBtnText).performClick();
        TextEditorActivity textEditor = AppDriver.next(editor);
        ((EditText) textEditor.findViewById(R.id.txtTextEditor)).setText("Happy");
        ((SeekBar) textEditor.findViewById(R.id.textSizeBar)).setProgress(30);
        textEditor.findViewById(R.id.btnDone).performClick();
        returnResult(textEditor, editor);

        TextView text = editor.findViewById(R.id.tvPhotoEditorText);
        // The touch goes to the text view's grandparent, the sticker frame around it.
        View textSticker = (View) text.getParent().getParent();
        long time = SystemClock.uptimeMillis();
        // A long press edits a text.
        textSticker.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, textSticker.getWidth() / 2f, textSticker.getHeight() / 2f, 0));
        TextEditorActivity again = AppDriver.next(editor);
        TextEditorPayload payload = again.getIntent().getParcelableExtra("PAYLOAD");
        // Reopened in edit mode with the earlier text and the size set before.
        assertTrue(payload.isEditMode());
        assertEquals(40, payload.getTextSize());
        EditText field = again.findViewById(R.id.txtTextEditor);
        assertEquals("Happy", field.getText().toString());
        field.setText("Happy Guru Purnima");
        // White, the first colour.
        ((ViewGroup) again.findViewById(R.id.textColorBar)).getChildAt(0).performClick();
        again.findViewById(R.id.btnDone).performClick();
        returnResult(again, editor);

        // Still a single TextView, because done in edit mode updates the existing text instead of
        // adding one.
        assertEquals(1, views(editor.findViewById(R.id.photoEditorView), TextView.class, new ArrayList<>()).size());
        assertEquals("Happy Guru Purnima", text.getText().toString());
        // The same view object now shows the new text in the first colour.
        assertEquals(Color.WHITE, text.getCurrentTextColor());
    }

    @Test
    public void editorOpenedWithoutAnImageShowsAPickerErrorAndStaysOpen() throws Exception {
        DrawerMenuActivity home = AppDriver.startApp();
        // Opens the editor through the navigator with null for the image.
        AppComponents.getInstance().getNavigator().openPhotoEditor(home, "Photo Editor", null);
        PhotoEditorActivity editor = AppDriver.next(home);
        editor.findViewById(R.id.btnAddYourImage).performClick();
        Intent picker = AppDriver.nextIntent(editor);
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");
        // The URI names a file that was never written, so loading it fails.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image Picker Error"));
        // The failure shows a toast but leaves the editor open.
        assertFalse(editor.isFinishing());
    }
}
