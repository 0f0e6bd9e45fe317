package com.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.TextView;
import com.stripe.cots.R;

/** Binds stripe_ui_header, a merge layout inflated into its parent, which is the root. */
public final class HeaderBinding implements ViewBinding {
  private final View rootView;
  public final TextView text;

  @Override
  public View getRoot() {
    return this.rootView;
  }

  private HeaderBinding(View rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.stripe_ui_header, parent);
    return bind(parent);
  }

  public static HeaderBinding bind(View view) {
    int id = R.id.text;
    TextView text = ViewBindings.findChildViewById(view, id);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    return new HeaderBinding(view, text);
  }
}
