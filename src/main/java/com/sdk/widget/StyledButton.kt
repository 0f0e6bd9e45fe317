/*
 * The screens' main action button: the themed PrimaryButton under the name the layouts use.
 */
package com.sdk.widget

import android.content.Context
import android.util.AttributeSet
import com.s.ke.PrimaryButton

class StyledButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PrimaryButton(context, attrs)
