/*
 * Binds the views of a selection screen under a FrameLayout root, including a SelectionsView, a
 * header with an amount, and an included cancel button wrapped as a nested CancelButtonBinding.
 * bind looks up the five children in a fixed order and returns the binding only when all are
 * present; the first absent one ends the search with a NullPointerException naming its id.
 */
package com.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sdk.selection.SelectionsView;
import com.s.ke.StyledText;
import com.stripe.cots.R;

public final class SelectionsBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final StyledText amount;

  /**
   * A nested binding; the button itself is cancelButton.cancelButton.
   */
  public final CancelButtonBinding cancelButton;

  public final StyledText header;

  public final LinearLayout headerAmountContainer;

  public final SelectionsView selections;

  @Override
  public FrameLayout getRoot() {
    return this.rootView;
  }

  private SelectionsBinding(FrameLayout rootView, StyledText amount,
      CancelButtonBinding cancelButton,
      StyledText header, LinearLayout headerAmountContainer,
      SelectionsView selections) {
    this.rootView = rootView;
    this.amount = amount;
    this.cancelButton = cancelButton;
    this.header = header;
    this.headerAmountContainer = headerAmountContainer;
    this.selections = selections;
  }

  public static SelectionsBinding bind(View view) {
    String missingId;

    int id = R.id.amount;
    StyledText amount = ViewBindings.findChildViewById(view, id);
    if (amount != null) {

      id = R.id.cancel_button_include;
      View cancelButtonInclude = ViewBindings.findChildViewById(view, id);
      if (cancelButtonInclude != null) {
        // Bound as soon as it is found, so a wrong include type fails with ClassCastException
        // before the header, its container and selections are checked.
        CancelButtonBinding cancelButton = CancelButtonBinding.bind(cancelButtonInclude);

        id = R.id.header;
        StyledText header = ViewBindings.findChildViewById(view, id);
        if (header != null) {

          id = R.id.header_amount_container;
          LinearLayout headerAmountContainer = ViewBindings.findChildViewById(view, id);
          if (headerAmountContainer != null) {

            id = R.id.selections;
            SelectionsView selections = ViewBindings.findChildViewById(view, id);
            if (selections != null) {
              return new SelectionsBinding((FrameLayout)view, amount, cancelButton, header, headerAmountContainer, selections);
            }
          }
        }
      }
    }

    // Example: with amount and the include present but header absent, id is the header id here.
    missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
