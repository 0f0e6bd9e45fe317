package com.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.stripe.cots.R;

/** Binds stripe_ui_progress_indicator, whose root is the indicator itself. */
public final class ProgressIndicatorBinding implements ViewBinding {
  private final CircularProgressIndicator rootView;
  public final CircularProgressIndicator progressIndicator;

  @Override
  public CircularProgressIndicator getRoot() {
    return this.rootView;
  }

  private ProgressIndicatorBinding(CircularProgressIndicator rootView, CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  public static ProgressIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.stripe_ui_progress_indicator, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ProgressIndicatorBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    CircularProgressIndicator progressIndicator = (CircularProgressIndicator) view;
    return new ProgressIndicatorBinding(progressIndicator, progressIndicator);
  }
}
