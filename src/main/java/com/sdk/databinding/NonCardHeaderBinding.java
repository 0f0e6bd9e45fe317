/*
 * Binds a header layout for non-card payments by finding its text and icon children under the
 * given root layout. bind looks the children up in turn, builds the binding only when both exist,
 * and otherwise stops at the first absent one and names it in a NullPointerException.
 */
package com.sdk.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sdk.widget.StyledLayout;
import com.s.ke.StyledText;
import com.s.ke.ThemedImageView;
import com.stripe.cots.R;

public final class NonCardHeaderBinding implements ViewBinding {
  private final StyledLayout rootView;
  public final StyledText header;

  public final ThemedImageView icon;

  /**
   * Holds the same object as rootView, exposed publicly.
   */
  public final StyledLayout root;

  @Override
  public StyledLayout getRoot() {
    return this.rootView;
  }

  private NonCardHeaderBinding(StyledLayout rootView, StyledText header,
      ThemedImageView icon, StyledLayout root) {
    this.rootView = rootView;
    this.header = header;
    this.icon = icon;
    this.root = root;
  }

  public static NonCardHeaderBinding bind(View view) {
    int id = R.id.header_non_card_payments;
    StyledText header = ViewBindings.findChildViewById(view, id);
    if (header != null) {

      id = R.id.icon_non_card_payments;
      ThemedImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon != null) {
        StyledLayout root = (StyledLayout)view;
        return new NonCardHeaderBinding(root, header, icon, root);
      }
    }

    // id still holds the last id looked up, so the message names the first missing child; with the
    // text present but the icon absent it names the icon id.
    String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
