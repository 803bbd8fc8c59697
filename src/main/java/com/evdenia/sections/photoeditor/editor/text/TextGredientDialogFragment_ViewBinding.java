/*
 * Assigns the fragment's bound view fields from the inflated layout. ButterKnife.bind(this, view)
 * in the fragment constructs this class, which looks each view up by id and checks that it is the
 * declared widget type.
 */
package com.evdenia.sections.photoeditor.editor.text;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class TextGredientDialogFragment_ViewBinding implements Unbinder {
    public TextGredientDialogFragment_ViewBinding(TextGredientDialogFragment textGredientDialogFragment, View view) {
        // Each lookup fails with the quoted field description when the id is missing or the view
        // has another type. These lines write the fragment fields directly, so those fields must
        // stay non-private and in this package.
        textGredientDialogFragment.resultGredientTextView = Utils.findRequiredViewAsType(view, R.id.resultGredientTextView, "field 'resultGredientTextView'", TextView.class);
        textGredientDialogFragment.btnDone = Utils.findRequiredViewAsType(view, R.id.btnDone, "field 'btnDone'", TextView.class);
        textGredientDialogFragment.btnCancel = Utils.findRequiredViewAsType(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
        textGredientDialogFragment.spinner = Utils.findRequiredViewAsType(view, R.id.spinner, "field 'spinner'", Spinner.class);
        textGredientDialogFragment.btnSelectGredColors = Utils.findRequiredViewAsType(view, R.id.btnSelectGredColors, "field 'btnSelectGredColors'", Button.class);
        textGredientDialogFragment.listView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
    }
}
