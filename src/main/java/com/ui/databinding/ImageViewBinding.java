package com.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;
import com.stripe.cots.R;

/** Binds stripe_ui_image_view, a merge layout inflated into its parent, which is the root. */
public final class ImageViewBinding implements ViewBinding {
  private final View rootView;
  public final ImageView image;

  @Override
  public View getRoot() {
    return this.rootView;
  }

  private ImageViewBinding(View rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  public static ImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.stripe_ui_image_view, parent);
    return bind(parent);
  }

  public static ImageViewBinding bind(View view) {
    int id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(view, id);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    return new ImageViewBinding(view, image);
  }
}
