package com.evdenia.sections.quotes.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.navigation.ib;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class FavQuotesListFragment_ViewBinding implements Unbinder {
  public FavQuotesListFragment_ViewBinding(FavQuotesListFragment target, View source) {
    // recyclerView is bound to id RecyclerView_quotes, not to an id named after the field.
    // emptyListMsgTextView uses its own name.
    target.recyclerView = ib.c(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
    target.emptyListMsgTextView = ib.c(source, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
  }
}
