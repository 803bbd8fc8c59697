package com.evdenia.sections.photoeditor.editor.text;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.navigation.ib;
import com.evdenia.happygurupurnima.R;

public class TextGredientDialogFragment_ViewBinding implements Unbinder {
    public TextGredientDialogFragment_ViewBinding(TextGredientDialogFragment textGredientDialogFragment, View view) {
        textGredientDialogFragment.resultGredientTextView = ib.c(view, R.id.resultGredientTextView, "field 'resultGredientTextView'", TextView.class);
        textGredientDialogFragment.btnDone = ib.c(view, R.id.btnDone, "field 'btnDone'", TextView.class);
        textGredientDialogFragment.btnCancel = ib.c(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
        textGredientDialogFragment.spinner = ib.c(view, R.id.spinner, "field 'spinner'", Spinner.class);
        textGredientDialogFragment.btnSelectGredColors = ib.c(view, R.id.btnSelectGredColors, "field 'btnSelectGredColors'", Button.class);
        textGredientDialogFragment.listView = ib.c(view, R.id.listView, "field 'listView'", ListView.class);
    }
}
