/*
 * Builds a search bar from an inflated layout whose look comes from XML attributes. The
 * constructor starts every field at a resource default and overrides each one only when its
 * attribute is present. configView then looks up the child views and applies those values once.
 * getSearchView and setCancelListener use the lateinit views that configView assigns during
 * construction.
 */
package com.evririo.melnovik.search.ui.view

import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.content.Context

import com.drabevan.commonui.ClearableEditText
import com.drabevan.module.foundation.R

import org.jetbrains.anko.sdk27.coroutines.onClick

class CommonSearchView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0 ): FrameLayout(context,attrs,defStyleAttr) {

    /**
     * Holds the value returned by inflate; with a non-null root the layout is attached and the
     * root is returned, so this is this FrameLayout itself.
     */
    private var contentView: View? = null

    /**
     * Already in pixels when read, and applied unchanged in configView; it stays 0 unless the
     * text-size attribute is set.
     */
    private var searchTextSize: Int = 0
    private var searchTextColor: Int = context.resources.getColor(R.color.public_color_000000)
    private var searchTextHintColor: Int = context.resources.getColor(R.color.public_color_999999)
    private var isShowCancelBtn: Boolean = true
    private var bgRes: Drawable? = context.resources.getDrawable(R.drawable.common_search_bar_bg_shape)
    private var searchViewTextHint: String? = context.resources.getString(R.string.other_homepage_search_by_name_hint)
    private lateinit var clearableEditText: ClearableEditText
    private lateinit var cancelBtn: TextView
    private lateinit var bgView: View
    private lateinit var searchImg: ImageView
    init {
        contentView = View.inflate(context,R.layout.common_search_layout,this)
        // Each attribute overwrites its field only when it is present in the XML or style, so
        // missing ones keep the defaults above; recycle must follow the last read.
        context.obtainStyledAttributes(attrs, R.styleable.CommonSearchView, defStyleAttr, 0).run {
            if (hasValue(R.styleable.CommonSearchView_csv_searchViewTextSize))
                // Converts to whole pixels, e.g. 13sp at a scaled density of 2.0 gives 26.
                searchTextSize = getDimensionPixelSize(R.styleable.CommonSearchView_csv_searchViewTextSize, 13)
            if (hasValue(R.styleable.CommonSearchView_csv_searchViewTextColor))
                searchTextColor = getColor(R.styleable.CommonSearchView_csv_searchViewTextColor, context.resources.getColor(R.color.public_color_000000))
            if (hasValue(R.styleable.CommonSearchView_csv_searchViewTextHintColor))
                searchTextHintColor = getColor(R.styleable.CommonSearchView_csv_searchViewTextHintColor, context.resources.getColor(R.color.public_color_999999))
            if (hasValue(R.styleable.CommonSearchView_csv_searchViewShowCancelBtn))
                isShowCancelBtn = getBoolean(R.styleable.CommonSearchView_csv_searchViewShowCancelBtn, true)
            if (hasValue(R.styleable.CommonSearchView_csv_searchViewHintText))
                // getString may return null, and configView passes that to hint unchanged.
                searchViewTextHint = getString(R.styleable.CommonSearchView_csv_searchViewHintText)
            if (hasValue(R.styleable.CommonSearchView_csv_searchViewBg))
                bgRes = getDrawable(R.styleable.CommonSearchView_csv_searchViewBg)
            recycle()
        }
        // Must run after the attribute block so the views receive the final values rather than the
        // defaults.
        configView()
    }



    /**
     * Assigns the lateinit views, so any later access to them depends on this having run in init.
     */
    private fun configView() {
        contentView?.let {
            cancelBtn = it.findViewById(R.id.tv_cancel_search)
            clearableEditText = it.findViewById(R.id.search_edit_text)
            searchImg = it.findViewById(R.id.iv_search_icon)
            bgView = it.findViewById(R.id.search_bar_bg)
            cancelBtn.visibility = if (isShowCancelBtn) View.VISIBLE else View.GONE
            // COMPLEX_UNIT_PX because searchTextSize is already in pixels; an sp unit here would
            // scale it a second time.
            clearableEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, searchTextSize.toFloat())
            clearableEditText.setTextColor(searchTextColor)
            clearableEditText.setHintTextColor(searchTextHintColor)
            clearableEditText.hint = searchViewTextHint
            bgView.background = bgRes
        }
    }

    /**
     * Gives callers the inner ClearableEditText to read text or attach listeners; it is valid any
     * time after construction.
     */
    fun getSearchView(): ClearableEditText {
        return clearableEditText
    }



    /**
     * Each call replaces the earlier click handler, and the listener receives null instead of the
     * button, so it must not use its View argument.
     */
    fun setCancelListener(listener: View.OnClickListener) {
        cancelBtn.onClick {
            listener.onClick(null)
        }
    }

}
