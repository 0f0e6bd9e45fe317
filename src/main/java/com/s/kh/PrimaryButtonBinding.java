package com.s.kh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.stripe.cots.R;

/** Binds stripe_ui_primary_button, a merge layout inflated into its parent, which is the root. */
public final class PrimaryButtonBinding implements ViewBinding {
  private final View rootView;
  public final MaterialButton button;

  @Override
  public View getRoot() {
    return this.rootView;
  }

  private PrimaryButtonBinding(View rootView, MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  public static PrimaryButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.stripe_ui_primary_button, parent);
    return bind(parent);
  }

  public static PrimaryButtonBinding bind(View view) {
    int id = R.id.button;
    MaterialButton button = ViewBindings.findChildViewById(view, id);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    return new PrimaryButtonBinding(view, button);
  }
}
