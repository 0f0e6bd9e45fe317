/*
 * A view that runs at most one animator at a time and can stop it.
 */
package com.s.ke

import android.animation.ValueAnimator

interface AnimatorHolder {
    var currentAnimator: ValueAnimator?

    fun cancelAnimation() {
        currentAnimator?.cancel()
        currentAnimator = null
    }

    fun cancelCurrentAnimator() = cancelAnimation()
}
