/*
 * Wraps a cancel button view in a binding whose root and cancelButton fields both hold that same
 * button, so screens that include it can reach it either way.
 */
package com.sdk.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.sdk.widget.StyledButton;

/** The Cancel button used for the multiple screens. */
public final class CancelButtonBinding implements ViewBinding {
  private final StyledButton rootView;

  public final StyledButton cancelButton;

  @Override
  public StyledButton getRoot() {
    return this.rootView;
  }

  private CancelButtonBinding(StyledButton rootView, StyledButton cancelButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
  }

  public static CancelButtonBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // The bound view must itself be the button; any other view type fails here with a
    // ClassCastException.
    StyledButton cancelButton = (StyledButton)view;
    return new CancelButtonBinding(cancelButton, cancelButton);
  }
}
