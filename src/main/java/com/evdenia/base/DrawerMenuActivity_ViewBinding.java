/*
 * Binds DrawerMenuActivity's navigationView, drawer and toolbar fields to the views with ids
 * navigationView, drawer and toolbar under the given root. Binding fails if any of them is missing
 * or has the wrong type. unbind does nothing.
 */
package com.evdenia.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;
import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class DrawerMenuActivity_ViewBinding implements Unbinder {
  public DrawerMenuActivity_ViewBinding(DrawerMenuActivity target, View source) {
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
