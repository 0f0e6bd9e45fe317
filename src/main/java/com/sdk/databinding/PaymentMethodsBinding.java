/*
 * Binds a payment-method picker screen under a ConstraintLayout root: an included cancel button, a
 * header, a content layout and a RecyclerView list. bind finds the children in order, stops at the
 * first one absent and names it in a NullPointerException; otherwise it returns a binding whose
 * fields callers use.
 */
package com.sdk.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.ke.StyledText;
import com.stripe.cots.R;

public final class PaymentMethodsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; the button itself is cancelButton.cancelButton or
   * cancelButton.getRoot().
   */
  public final CancelButtonBinding cancelButton;

  public final StyledText headerPayWith;

  public final ConstraintLayout layoutContent;

  public final RecyclerView listPaymentMethods;

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  private PaymentMethodsBinding(ConstraintLayout rootView, CancelButtonBinding cancelButton,
      StyledText headerPayWith, ConstraintLayout layoutContent,
      RecyclerView listPaymentMethods) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.headerPayWith = headerPayWith;
    this.layoutContent = layoutContent;
    this.listPaymentMethods = listPaymentMethods;
  }

  public static PaymentMethodsBinding bind(View view) {

    int id = R.id.cancel_button_include;
    View cancelButtonInclude = ViewBindings.findChildViewById(view, id);
    if (cancelButtonInclude != null) {

      // The include is bound before the other lookups, so if that view is not a StyledButton the
      // ClassCastException occurs even when a later child is missing.
      CancelButtonBinding cancelButton = CancelButtonBinding.bind(cancelButtonInclude);

      id = R.id.header_pay_with;
      StyledText headerPayWith = ViewBindings.findChildViewById(view, id);
      if (headerPayWith != null) {

        id = R.id.layout_content;
        ConstraintLayout layoutContent = ViewBindings.findChildViewById(view, id);
        if (layoutContent != null) {

          id = R.id.list_payment_methods;
          RecyclerView listPaymentMethods = ViewBindings.findChildViewById(view, id);
          if (listPaymentMethods != null) {
            return new PaymentMethodsBinding((ConstraintLayout)view, cancelButton, headerPayWith, layoutContent, listPaymentMethods);
          }
        }
      }
    }

    // Reached only when a lookup returned null; id holds that lookup's id.
    String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
