/*
 * Binds one payment-method row, six required children under a LinearLayout root, into public
 * fields that callers use to fill in and wire up the row. inflate builds the row from its layout
 * and hands it to bind. bind looks up each child in a fixed order, nesting every later lookup
 * inside the previous success, and a null at any step drops out to one shared throw.
 */
package com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sdk.widget.StyledButton;
import com.s.ke.StyledText;
import com.sdk.widget.TerminalDivider;
import com.stripe.cots.R;

public final class PaymentMethodItemBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final StyledText bodyPaymentMethodDescription;

  public final StyledButton buttonSelect;

  public final FrameLayout containerImage;

  public final StyledText headerName;

  public final ImageView imagePaymentMethod;

  public final TerminalDivider stripeTerminalDivider;

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }

  private PaymentMethodItemBinding(LinearLayout rootView, StyledText bodyPaymentMethodDescription,
      StyledButton buttonSelect, FrameLayout containerImage,
      StyledText headerName, ImageView imagePaymentMethod,
      TerminalDivider stripeTerminalDivider) {
    this.rootView = rootView;
    this.bodyPaymentMethodDescription = bodyPaymentMethodDescription;
    this.buttonSelect = buttonSelect;
    this.containerImage = containerImage;
    this.headerName = headerName;
    this.imagePaymentMethod = imagePaymentMethod;
    this.stripeTerminalDivider = stripeTerminalDivider;
  }

  /**
   * Inflates with parent as the layout root but unattached, so the row takes layout parameters
   * from parent; when attachToParent is true the row is then added with addView, which needs a
   * non-null parent.
   */
  public static PaymentMethodItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.stripe_terminal_non_card_payment_method_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }

  /**
   * Each step overwrites id before searching, and a null result falls through every enclosing if
   * to the shared throw, so the exception names exactly the first child not found.
   */
  public static PaymentMethodItemBinding bind(View view) {
    int id = R.id.body_payment_method_description;
    StyledText bodyPaymentMethodDescription = ViewBindings.findChildViewById(view, id);
    if (bodyPaymentMethodDescription != null) {

      id = R.id.button_select;
      StyledButton buttonSelect = ViewBindings.findChildViewById(view, id);
      if (buttonSelect != null) {

        id = R.id.container_image;
        FrameLayout containerImage = ViewBindings.findChildViewById(view, id);
        if (containerImage != null) {

          id = R.id.header_payment_method_name;
          StyledText headerName = ViewBindings.findChildViewById(view, id);
          if (headerName != null) {

            id = R.id.image_payment_method;
            ImageView imagePaymentMethod = ViewBindings.findChildViewById(view, id);
            if (imagePaymentMethod != null) {

              id = R.id.stripe_terminal_divider;
              TerminalDivider stripeTerminalDivider = ViewBindings.findChildViewById(view, id);
              if (stripeTerminalDivider != null) {
                // The root cast assumes the row's top view is a LinearLayout; any other type
                // throws ClassCastException.
                return new PaymentMethodItemBinding((LinearLayout)view, bodyPaymentMethodDescription, buttonSelect, containerImage, headerName, imagePaymentMethod, stripeTerminalDivider);
              }
            }
          }
        }
      }
    }

    // Example: if the description and select button are found but container_image is not, id is
    // the container_image id here and its resource name ends the message.
    String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
