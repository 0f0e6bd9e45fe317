/*
 * Binds one selectable list item, a FrameLayout holding a single SecondaryButton, either by
 * inflating its layout or from an existing view.
 */
package com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.ke.SecondaryButton;
import com.stripe.cots.R;

public final class SelectionItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SecondaryButton itemButton;

  @Override
  public FrameLayout getRoot() {
    return this.rootView;
  }

  private SelectionItemBinding(FrameLayout rootView, SecondaryButton itemButton) {
    this.rootView = rootView;
    this.itemButton = itemButton;
  }

  public static SelectionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The item is inflated against parent for its layout parameters but not attached; when
    // attachToParent is true it is added afterwards, so parent must then be non-null.
    View view = inflater.inflate(R.layout.stripe_terminal_option_selection_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }

  public static SelectionItemBinding bind(View view) {
    int id = R.id.item_button;
    SecondaryButton itemButton = ViewBindings.findChildViewById(view, id);
    if (itemButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    } else {
      // The cast requires the root to be a FrameLayout; a different root type throws
      // ClassCastException.
      return new SelectionItemBinding((FrameLayout)view, itemButton);
    }
  }
}
