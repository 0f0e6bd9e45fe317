/*
 * Small view helpers: show or hide a themed layout together with its click handler, move
 * accessibility focus to a view, and turn a drawable resource into an Icon.
 */
package com.app.common

import android.content.Context
import android.graphics.drawable.Icon
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.s.ke.ThemedFrameLayout

/**
 * A hidden layout also drops its listener, so it holds no stale callback while GONE.
 */
internal fun ThemedFrameLayout.bindOptionalClick(
  visible: Boolean,
  onClick: () -> Unit,
) {
  if (visible) {
    this.visibility = View.VISIBLE
    setOnClickListener { onClick() }
  } else {
    this.visibility = View.GONE
    setOnClickListener(null)
  }
}

internal fun View.focusView() {
  performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
}

internal fun Context.createIcon(
  @DrawableRes icon: Int,
): Icon? {
  // Returns null when the drawable can't be loaded; otherwise it is drawn into a bitmap at its
  // intrinsic width and height.
  return ContextCompat.getDrawable(this, icon)?.let { drawable ->
    drawable.toBitmap(
      width = drawable.intrinsicWidth,
      height = drawable.intrinsicHeight,
    )
  }?.let { bitmap ->
    Icon.createWithBitmap(bitmap)
  }
}
