/*
 * The selection screen's list: the selection list layout inflated into this view, its rows laid out
 * one under another by an OptionAdapter.
 */
package com.sdk.selection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.s.kd.OptionAdapter
import com.sdk.databinding.SelectionListBinding

class SelectionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = SelectionListBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.selectionList.layoutManager = LinearLayoutManager(context)
        binding.selectionList.adapter = OptionAdapter()
    }
}
