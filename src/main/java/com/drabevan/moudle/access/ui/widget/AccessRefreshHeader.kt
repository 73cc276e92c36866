/*
 * Adapts the library's classic pull-to-refresh header to drop the progress image and show a
 * caller-supplied, multi-line message.
 */
package com.drabevan.moudle.access.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.drabevan.moudle.access.R
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

class AccessRefreshHeader(context: Context, attrs: AttributeSet? = null) : ClassicsHeader(context, attrs) {

    /**
     * Does not call super, so the base handling is skipped; each state change only clears the
     * progress image, and unlike the footer the title stays visible.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        setProgressResource(0)
    }

    /**
     * Sets both the finish text and the visible title, limited to the px200 width and five lines.
     */
    fun setRefreshText(text: String) {
        mTextFinish = text
        mTitleText.setText(text)
        mTitleText.maxWidth= resources.getDimension(R.dimen.px200).toInt()
        mTitleText.setMaxLines(5)
    }
}
