package com.drabevan.moudle.access.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.drabevan.moudle.access.R
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import ml.j_2
import nl.b_2

class AccessRefreshHeader(context: Context, attrs: AttributeSet? = null) : ClassicsHeader(context, attrs) {

    /**
     * The base handler isn't called. Each state change only removes the progress image.
     */
    override fun onStateChanged(refreshLayout: j_2, oldState: b_2, newState: b_2) {
        setProgressResource(0)
    }

    fun setRefreshText(text: String) {
        mTextFinish = text
        mTitleText.setText(text)
        mTitleText.maxWidth= resources.getDimension(R.dimen.px200).toInt()
        mTitleText.setMaxLines(5)
    }
}
