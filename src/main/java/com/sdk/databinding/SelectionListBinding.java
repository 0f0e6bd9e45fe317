/*
 * Attaches the selection-list layout to a caller's parent and exposes its RecyclerView, using
 * parent itself as the binding's root instead of a new top view.
 */
package com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

/**
 * This layout is used to display the list of selections.
 */
public final class SelectionListBinding implements ViewBinding {
  private final View rootView;
  public final RecyclerView selectionList;

  private SelectionListBinding(View rootView, RecyclerView selectionList) {
    this.rootView = rootView;
    this.selectionList = selectionList;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }

  public static SelectionListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate adds the layout's views straight into parent, so bind then searches
    // parent and the binding's root is the caller's own group.
    inflater.inflate(R.layout.stripe_terminal_option_selection_list_layout, parent);
    return bind(parent);
  }

  /**
   * Unlike the other bindings, view is kept as a plain View with no cast, so any root type is
   * accepted.
   */
  public static SelectionListBinding bind(View view) {
    int id = R.id.selection_list;
    RecyclerView selectionList = ViewBindings.findChildViewById(view, id);
    if (selectionList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    } else {
      return new SelectionListBinding(view, selectionList);
    }
  }
}
