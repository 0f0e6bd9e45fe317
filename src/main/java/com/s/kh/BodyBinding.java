package com.s.kh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

/** Binds stripe_ui_body, a merge layout inflated into its parent, which is the root. */
public final class BodyBinding implements ViewBinding {
  private final View rootView;
  public final TextView bodyText;

  @Override
  public View getRoot() {
    return this.rootView;
  }

  private BodyBinding(View rootView, TextView bodyText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
  }

  public static BodyBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.stripe_ui_body, parent);
    return bind(parent);
  }

  public static BodyBinding bind(View view) {
    int id = R.id.body_text;
    TextView bodyText = ViewBindings.findChildViewById(view, id);
    if (bodyText == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    return new BodyBinding(view, bodyText);
  }
}
