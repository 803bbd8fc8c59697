/*
 * Reads the launch mode and payload from the Intent, then wires up a font list, colour swatches, a
 * text-size bar and a gradient dialog, each of which updates both the shown EditText and the
 * payload. In edit mode the payload's set values are shown first. Done then writes text, size and
 * applied into the payload and returns it. In quote-card mode, Done and Share give the card view
 * to the image loader to save as a file. gradientColors and gradientType keep the dialog's last
 * choice, so reopening the dialog starts from it.
 */
package com.evdenia.sections.photoeditor.editor.text;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity2;
import com.evdenia.dtos.models.ShareActivityPayloadDto;
import com.evdenia.happygurupurnima.R;
import com.google.android.navigation.FontQuery;
import com.google.android.navigation.GradientBackground;
import com.google.android.navigation.GradientType;
import com.google.android.navigation.ImageCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Text editor with two launch forms. For a result (request 54 from the photo editor) it edits the
 * TextEditorPayload under "PAYLOAD" and hands it back applied on Done. With
 * BUNDLE_KEY_CREATE_OWN_QUOTE it makes a text card from BUNDLE_KEY_QUOTE: the text on a gradient,
 * which Save stores as an image in the creations folder and Share shares.
 */
public class TextEditorActivity extends BaseActivity2 implements View.OnClickListener,
        FontAdapter.FontSelectionListener, TextGredientDialogFragment.GradientSelectionListener {

    private static final String TAG = TextEditorActivity.class.getSimpleName();
    /**
     * The size bar runs from this size (in sp) upwards.
     */
    private static final int MIN_TEXT_SIZE = 10;

    /**
     * Never null after onCreate: a launch without PAYLOAD gets an empty payload with every value
     * unset.
     */
    private TextEditorPayload payload;
    private boolean createOwnQuote;
    private EditText textView;
    private View cardView;
    private RecyclerView fontList;
    private SeekBar sizeBar;
    /**
     * These hold the last gradient chosen and are passed to the dialog when it reopens. In edit
     * mode the list starts empty and the type at 0.
     */
    private ArrayList<String> gradientColors;
    private int gradientType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);

        createOwnQuote = getIntent().getBooleanExtra("BUNDLE_KEY_CREATE_OWN_QUOTE", false);
        payload = getIntent().getParcelableExtra("PAYLOAD");
        if (payload == null) {
            payload = new TextEditorPayload();
        }
        String title = getIntent().getStringExtra("BUNDLE_KEY_SCREEN_TITLE");
        setTitle(title != null ? title : getString(R.string.text_editor_title));
        setupToolbar((Toolbar) findViewById(R.id.toolbar));

        textView = findViewById(R.id.txtTextEditor);
        cardView = findViewById(R.id.textCardView);
        fontList = findViewById(R.id.rvFonts);
        findViewById(R.id.btnFont).setOnClickListener(this);
        findViewById(R.id.btnGradient).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        // Share appears only for the quote card; edit mode returns its result through Done.
        findViewById(R.id.btnShare).setVisibility(createOwnQuote ? View.VISIBLE : View.GONE);
        Button doneButton = findViewById(R.id.btnDone);
        doneButton.setOnClickListener(this);

        FontAdapter fontAdapter = new FontAdapter(this, getResources().getStringArray(R.array.text_editor_fonts));
        fontAdapter.setFontSelectionListener(this);
        fontList.setLayoutManager(new LinearLayoutManager(this));
        fontList.setAdapter(fontAdapter);

        // One swatch per colour; a tap colours the text.
        LinearLayout colorBar = findViewById(R.id.textColorBar);
        for (String code : getResources().getStringArray(R.array.text_editor_colors)) {
            // Every entry of the colour array must be a string Color.parseColor accepts, or
            // onCreate throws.
            final int color = Color.parseColor(code);
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The colour is stored in the payload too, so Done returns it.
                    payload.setTextColor(color);
                    textView.setTextColor(color);
                }
            });
            colorBar.addView(swatch, new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.text_editor_swatch), LinearLayout.LayoutParams.MATCH_PARENT));
        }

        sizeBar = findViewById(R.id.textSizeBar);
        // Converts the EditText's current size from pixels back to sp and subtracts the minimum:
        // 48 px at scaledDensity 3 is 16 sp, giving progress 6. No listener is attached yet, so
        // this does not resize the text.
        sizeBar.setProgress(Math.round(textView.getTextSize() / getResources().getDisplayMetrics().scaledDensity) - MIN_TEXT_SIZE);
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setTextSize with a plain number takes sp, so progress 6 gives 16 sp. The
                // listener is attached before the payload's size is applied below, so that
                // setProgress also resizes the text.
                textView.setTextSize(MIN_TEXT_SIZE + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        if (createOwnQuote) {
            // A new card starts as the quote on a gradient of the first two colours.
            doneButton.setText(R.string.text_editor_save);
            textView.setText(getIntent().getStringExtra("BUNDLE_KEY_QUOTE"));
            String[] colors = getResources().getStringArray(R.array.gredient_colors);
            // Routing through onGradientSelected sets the card's background, the payload's
            // background and the stored gradient in one step, with type index 0. gredient_colors
            // needs at least two entries.
            onGradientSelected(true, new ArrayList<>(Arrays.asList(colors[0], colors[1])), 0);
        } else {
            // A transparent colour means not set; the photo editor then draws black text.
            textView.setText(payload.getText());
            textView.setTextColor(payload.getTextColor() != Color.TRANSPARENT ? payload.getTextColor() : Color.BLACK);
            // When the background is unset, the card keeps the background from its layout.
            if (payload.getBackgroundColor() != Color.TRANSPARENT) {
                cardView.setBackgroundColor(payload.getBackgroundColor());
            }
            // A size of -1 leaves the bar at the size read from the view above. A stored size
            // below the minimum gives negative progress, which the bar clamps to 0.
            if (payload.getTextSize() != -1) {
                sizeBar.setProgress(payload.getTextSize() - MIN_TEXT_SIZE);
            }
            if (payload.getFontName() != null) {
                // The font is looked up by name and arrives later through the callback.
                AppComponents.getInstance().getNavigator().loadFont(this, payload.getFontName(), new FontQuery.FontCallback() {
                    @Override
                    public void onResult(boolean success, Typeface typeface) {
                        textView.setTypeface(typeface);
                    }
                });
            }
            // The list is non-null so it can be handed to the gradient dialog, and it stays empty
            // until a gradient is picked.
            gradientColors = new ArrayList<>();
        }
    }

    @Override
    public int getAdContainerId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFont:
                fontList.setVisibility(fontList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btnGradient:
                // The dialog gets the last colours and type, and its choice comes back through
                // onGradientSelected.
                TextGredientDialogFragment dialog = TextGredientDialogFragment.newInstance(this, gradientColors, gradientType);
                dialog.setGradientListener(this);
                dialog.show(getSupportFragmentManager(), dialog.getTag());
                break;
            case R.id.btnShare:
                // Sharing saves the card first, then shares the saved file.
                saveCard(true);
                break;
            case R.id.btnDone:
                if (createOwnQuote) {
                    saveCard(false);
                } else {
                    // Colour, background and font already reached the payload from their handlers;
                    // only the text and size are read here.
                    payload.setText(textView.getText().toString());
                    // The size shown is the size given back.
                    payload.setTextSize(MIN_TEXT_SIZE + sizeBar.getProgress());
                    // applied is set only on this path, so a returned payload always has it true.
                    payload.setApplied(true);
                    setResult(RESULT_OK, new Intent().putExtra("PAYLOAD", payload));
                    finish();
                }
                break;
        }
    }

    /**
     * The font provider may fail; the row's own typeface is used then, as FontAdapter shows it.
     */
    @Override
    public void onFontSelected(String fontName, Typeface typeface) {
        payload.setFontName(fontName);
        textView.setTypeface(typeface);
        // Hiding the list after a pick matches the toggle in onClick.
        fontList.setVisibility(View.GONE);
    }

    /**
     * Two or more colours make a gradient, one a plain colour. The returned payload carries the
     * first colour as the text's background.
     */
    @Override
    public void onGradientSelected(boolean success, ArrayList<String> colorCodeList, int gredientIndex) {
        gradientColors = colorCodeList;
        gradientType = gredientIndex;
        // Each code is parsed in order; for example, "#FF0000" and "#0000FF" give two colours and
        // so a gradient. The list must hold at least one colour, or colors[0] throws.
        int[] colors = new int[colorCodeList.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(colorCodeList.get(i));
        }
        if (colors.length >= 2) {
            // The gredient_types entry at gredientIndex must name a GradientType constant, or
            // valueOf throws.
            cardView.setBackground(GradientBackground.create(colors, GradientType.valueOf(getResources().getStringArray(R.array.gredient_types)[gredientIndex])));
        } else {
            cardView.setBackgroundColor(colors[0]);
        }
        payload.setBackgroundColor(colors[0]);
    }

    /**
     * Draws the card into a new image in the creations folder; shares it afterwards when asked.
     */
    private void saveCard(final boolean share) {
        // The cursor is hidden so it is not drawn into the saved image; both outcomes show it
        // again.
        textView.setCursorVisible(false);
        AppComponents.getInstance().getImageLoader().saveViewAsImage(this, cardView, new ImageCallback<File>() {
            @Override
            public void onStart() {
                showSnackbar(16, "Please wait...");
            }

            @Override
            public void onError(Throwable error) {
                dismissSnackbar();
                textView.setCursorVisible(true);
                AppComponents.getInstance().getLogger().error(TAG, "Text card not saved", error);
                showToast(16, getString(R.string.something_went_wrong));
            }

            @Override
            public void onSuccess(File file) {
                dismissSnackbar();
                textView.setCursorVisible(true);
                AppComponents.getInstance().getImageLoader().scanFile(TextEditorActivity.this, file);
                if (share) {
                    // Sharing passes the Uri from getFileUri rather than the raw path. The
                    // payload's other fields are left null.
                    Uri uri = AppComponents.getInstance().getImageLoader().getFileUri(TextEditorActivity.this, file);
                    AppComponents.getInstance().getImageLoader().share(TextEditorActivity.this,
                            new ShareActivityPayloadDto("Share via:", null, null, uri.toString(), "image/*", null, null));
                } else {
                    showToast(16, getString(R.string.text_card_saved));
                }
            }
        });
    }
}
