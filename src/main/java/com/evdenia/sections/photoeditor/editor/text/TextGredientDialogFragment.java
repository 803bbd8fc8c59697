/*
 * Full-screen dialog where the user checks several colors in a multi-choice list and picks a
 * gradient type in a spinner, with a preview view redrawn after each change. newInstance stores
 * the starting colors and type index in the arguments. onViewCreated reads them back, restores the
 * list checks and spinner selection, and draws the first preview. Row clicks rebuild
 * selectedColors from the checked positions, and Done hands that list and the spinner position to
 * the GradientSelectionListener; those values fit newInstance again to reopen the dialog in the
 * same state.
 */
package com.evdenia.sections.photoeditor.editor.text;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.GradientBackground;
import com.google.android.navigation.GradientType;
import com.evdenia.happygurupurnima.R;

import java.util.ArrayList;

public class TextGredientDialogFragment extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.resultGredientTextView)
    TextView resultGredientTextView;
    @BindView(R.id.btnDone)
    TextView btnDone;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.btnSelectGredColors)
    Button btnSelectGredColors;
    @BindView(R.id.listView)
    ListView listView;
    InputMethodManager inputMethodManager;
    /**
     * Set by the caller before Done is pressed; if it is null, Done just closes the dialog.
     */
    GradientSelectionListener gradientListener;
    SparseBooleanArray checkedPositions;
    /**
     * Colors currently in use: the argument list replaces it in onViewCreated, and a freshly built
     * list replaces it on each row click.
     */
    ArrayList<String> selectedColors = new ArrayList<>();
    String[] colorCodes = null;
    String[] gradientTypes = null;

    public static TextGredientDialogFragment newInstance(androidx.appcompat.app.AppCompatActivity activity,
                                                         ArrayList<String> gredColors,
                                                         int selectedGradientType) {
        TextGredientDialogFragment fragment = new TextGredientDialogFragment();
        Bundle bundle = new Bundle();
        // onViewCreated reads these values back under the same two keys, so the keys must match.
        bundle.putStringArrayList("EXTRA_SELECTED_COLOR_CODES", gredColors);
        bundle.putInt("EXTRA_SELECTED_GRAD_TYPE", selectedGradientType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Parses every selected code to an int color. Two or more colors become a gradient drawable of
     * the spinner's type, exactly one becomes a plain background, and an empty or null list leaves
     * the previous background in place. Example: ["#FF0000", "#0000FF"] gives a two-stop gradient,
     * while ["#FF0000"] alone fills the view red.
     */
    private void updateGradientPreview() {
        if ((selectedColors != null) && (selectedColors.size() > 0)) {
            int[] color = new int[selectedColors.size()];
            for (int i = 0; i < selectedColors.size(); i++) {
                color[i] = Color.parseColor(selectedColors.get(i));
            }

            if (color.length >= 2) {
                // The spinner text is looked up by name, so each gredient_types entry must match
                // an GradientType name exactly.
                GradientType gredientType = GradientType.valueOf((String) spinner.getSelectedItem());
                Drawable gradDrawable = GradientBackground.create(color, gredientType);
                resultGredientTextView.setBackground(gradDrawable);
            } else if (color.length == 1) {
                resultGredientTextView.setBackgroundColor(color[0]);
            }
        }
    }

    public void setGradientListener(GradientSelectionListener gradientListener) {
        this.gradientListener = gradientListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_text_gredient, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog window exists by onStart, so this is where it is made to cover the screen
            // with a see-through background and only the inflated layout shows.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // A row's index in gredient_colors is what links a checked list position to its color
        // code, both in the click handler and in the restore loop below.
        colorCodes = getResources().getStringArray(R.array.gredient_colors);
        gradientTypes = getResources().getStringArray(R.array.gredient_types);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Any later change of gradient type redraws the preview with the colors already chosen.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateGradientPreview();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, gradientTypes);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

        btnDone.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        Bundle extras = getArguments();
        selectedColors = extras.getStringArrayList("EXTRA_SELECTED_COLOR_CODES");
        int selectedGradType = extras.getInt("EXTRA_SELECTED_GRAD_TYPE", 0);
        spinner.setSelection(selectedGradType);
        String selectedGradientType = gradientTypes[selectedGradType];

        // The platform multiple-choice row layout, with text1, supplies the check mark and the
        // code text, and GradientColorAdapter paints each row in its own color.
        GradientColorAdapter<String> gradColorAdapter = new GradientColorAdapter<String>(getContext(),
                android.R.layout.simple_list_item_multiple_choice,
                android.R.id.text1,
                colorCodes);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(gradColorAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keys come out in ascending order, and rows unchecked earlier can remain with a
                // false value, so the loop skips those and yields colors in list order, not tap
                // order. Example: tapping row 5, then row 2, then row 5 again leaves {2:true,
                // 5:false} and gives colors [colorCodes[2]].
                checkedPositions = listView.getCheckedItemPositions();
                ArrayList<String> colors = new ArrayList<>();
                for (int i = 0; i < checkedPositions.size(); i++) {
                    int key = checkedPositions.keyAt(i);
                    if (checkedPositions.get(key)) {
                        colors.add(colorCodes[key]);
                    }
                }
                selectedColors = colors;
                updateGradientPreview();
            }
        });

        // setItemChecked does not fire the item-click listener, so this only restores check marks.
        // A passed code that is absent from gredient_colors checks nothing but stays in
        // selectedColors until the first row click rebuilds the list.
        for (int i = 0; i < colorCodes.length; i++) {
            if (selectedColors.contains(colorCodes[i])) {
                listView.setItemChecked(i, true);
            } else {
                listView.setItemChecked(i, false);
            }
        }
        updateGradientPreview();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                inputMethodManager.hideSoftInputFromWindow(resultGredientTextView.getWindowToken(), 0);
                if (gradientListener != null) {
                    if ((selectedColors != null) && (selectedColors.size() > 0)) {
                        int selectedIndex = spinner.getSelectedItemPosition();
                        // The listener receives the selectedColors list object itself and the
                        // spinner position, which is the index newInstance expects.
                        gradientListener.onGradientSelected(true, selectedColors, (int) selectedIndex);
                    } else {
                        // With a listener set but no color chosen, Done returns without
                        // dismissing, so the dialog stays open.
                        return;
                    }
                }
                dismiss();
                break;
            case R.id.btnCancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    public interface GradientSelectionListener {
        void onGradientSelected(boolean success, ArrayList<String> colorCodeList, int gredientIndex);
    }
}
