/*
 * Adapts the library's classic load-more footer so it shows only a custom wrapped message, with no
 * progress image or arrow.
 */
package com.drabevan.moudle.access.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.drabevan.moudle.access.R
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

class AccessRefreshFooter(context: Context, attrs: AttributeSet? = null) : ClassicsFooter(context, attrs) {

    /**
     * Does not call super, so the base state handling is skipped; every state change clears the
     * progress and arrow images and hides the title, including text set through setRefreshText.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        setProgressResource(0)
        setArrowResource(0)
        mTitleText.visibility = View.GONE
    }


    /**
     * Stores the text as the finish text as well and wraps it within the px200 width, up to five
     * lines.
     */
    fun setRefreshText(text: String) {
        mTextFinish = text
        mTitleText.setText(text)
        mTitleText.maxWidth= resources.getDimension(R.dimen.px200).toInt()
        mTitleText.setMaxLines(5)
    }
}
