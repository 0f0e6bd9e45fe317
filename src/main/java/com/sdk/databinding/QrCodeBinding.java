/*
 * Binds the views of a QR-code payment screen, ten required children under a ConstraintLayout
 * root, into public fields. bind looks up each child by id in a fixed order, nesting every later
 * lookup inside the previous success; the first null drops out to a single throw that names the
 * missing id. The included cancel button is kept as a nested CancelButtonBinding rather than a raw
 * view.
 */
package com.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.ke.StyledText;
import com.sdk.widget.TipButtonView;
import com.stripe.cots.R;

public final class QrCodeBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final StyledText amountHeader;

  /**
   * Found under the button_edit_tip id, despite the field name.
   */
  public final TipButtonView editTipButton;

  public final CancelButtonBinding cancelButton;

  public final LinearLayout details;

  public final StyledText headerQrCodeLabel;

  /**
   * imageQrCodeIcon comes from image_qr_code_icon and imageViewQrCode from image_view_qr_code;
   * they are distinct ImageViews, so keep each id paired with its field.
   */
  public final ImageView imageQrCodeIcon;

  public final ImageView imageViewQrCode;

  public final CardView layoutQrCode;

  public final ConstraintLayout layoutQrCodeContent;

  public final StyledText scanPrompt;

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  private QrCodeBinding(ConstraintLayout rootView, StyledText amountHeader,
      TipButtonView editTipButton, CancelButtonBinding cancelButton, LinearLayout details,
      StyledText headerQrCodeLabel, ImageView imageQrCodeIcon,
      ImageView imageViewQrCode, CardView layoutQrCode,
      ConstraintLayout layoutQrCodeContent, StyledText scanPrompt) {
    this.rootView = rootView;
    this.amountHeader = amountHeader;
    this.editTipButton = editTipButton;
    this.cancelButton = cancelButton;
    this.details = details;
    this.headerQrCodeLabel = headerQrCodeLabel;
    this.imageQrCodeIcon = imageQrCodeIcon;
    this.imageViewQrCode = imageViewQrCode;
    this.layoutQrCode = layoutQrCode;
    this.layoutQrCodeContent = layoutQrCodeContent;
    this.scanPrompt = scanPrompt;
  }

  public static QrCodeBinding bind(View view) {
    View cancelButtonInclude;
    String missingId;

    int id = R.id.amount_header;
    StyledText amountHeader = ViewBindings.findChildViewById(view, id);
    if (amountHeader != null) {
      id = R.id.button_edit_tip;
      TipButtonView editTipButton = ViewBindings.findChildViewById(view, id);
      if (editTipButton != null) {
        id = R.id.cancel_button_include;
        cancelButtonInclude = ViewBindings.findChildViewById(view, id);
        if (cancelButtonInclude != null) {

          // Binding the include here means a non-StyledButton include throws ClassCastException
          // before the seven remaining children are checked.
          CancelButtonBinding cancelButton = CancelButtonBinding.bind(cancelButtonInclude);

          id = R.id.details;
          LinearLayout details = ViewBindings.findChildViewById(view, id);
          if (details != null) {
            id = R.id.header_qr_code_label;
            StyledText headerQrCodeLabel = ViewBindings.findChildViewById(view, id);
            if (headerQrCodeLabel != null) {
              id = R.id.image_qr_code_icon;
              ImageView imageQrCodeIcon = ViewBindings.findChildViewById(view, id);
              if (imageQrCodeIcon != null) {
                id = R.id.image_view_qr_code;
                ImageView imageViewQrCode = ViewBindings.findChildViewById(view, id);
                if (imageViewQrCode != null) {
                  id = R.id.layout_qr_code;
                  CardView layoutQrCode = ViewBindings.findChildViewById(view, id);
                  if (layoutQrCode != null) {
                    id = R.id.layout_qr_code_content;
                    ConstraintLayout layoutQrCodeContent = ViewBindings.findChildViewById(view, id);
                    if (layoutQrCodeContent != null) {
                      id = R.id.scan_prompt;
                      StyledText scanPrompt = ViewBindings.findChildViewById(view, id);
                      if (scanPrompt != null) {
                        // Arguments must follow the constructor's order; the three StyledText and
                        // two ImageView arguments share types, so swapping any of them still
                        // compiles but binds the wrong views.
                        return new QrCodeBinding((ConstraintLayout)view, amountHeader, editTipButton, cancelButton, details, headerQrCodeLabel, imageQrCodeIcon, imageViewQrCode, layoutQrCode, layoutQrCodeContent, scanPrompt);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Example: if every view up to image_view_qr_code is found but layout_qr_code is not, id holds
    // the layout_qr_code id and the message ends with its resource name.
    missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
