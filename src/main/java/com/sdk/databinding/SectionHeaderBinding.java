/*
 * Binds a section header made of a single text child inside a ConstraintLayout, either from an
 * existing view with bind or by inflating its layout first with inflate.
 */
package com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.ke.StyledText;
import com.stripe.cots.R;

public final class SectionHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final StyledText headerContent;

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  private SectionHeaderBinding(ConstraintLayout rootView, StyledText headerContent) {
    this.rootView = rootView;
    this.headerContent = headerContent;
  }

  public static SectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {

    // Passing parent with attachToRoot false lets the header take layout parameters from parent
    // without being added; addView then attaches it only on request.
    View view = inflater.inflate(R.layout.stripe_terminal_non_card_payment_method_section_header, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }

  public static SectionHeaderBinding bind(View view) {

    int id = R.id.header_content;
    StyledText headerContent = ViewBindings.findChildViewById(view, id);

    if (headerContent != null) {
      return new SectionHeaderBinding((ConstraintLayout)view, headerContent);
    } else {
      // With only one lookup, id here is always the header_content id.
      String missingId = "Missing required view with ID: " + view.getResources().getResourceName(id);
      throw new NullPointerException(missingId);
    }
  }
}
