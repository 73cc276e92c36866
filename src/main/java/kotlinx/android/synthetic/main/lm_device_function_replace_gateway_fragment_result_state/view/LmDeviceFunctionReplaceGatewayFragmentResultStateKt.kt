/*
 * View-receiver accessors for the same eight result-state ids, which need no ViewOwner. Each
 * getter hands the receiving view, the id and the target class to ViewFinder.find and returns its
 * typed result.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_result_state.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.hjq.bar.TitleBar
import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.device.function.R

internal val View.iv_loading: ImageView
    get() = ViewFinder.find(this, R.id.iv_loading, ImageView::class.java)

internal val View.iv_state: ImageView
    get() = ViewFinder.find(this, R.id.iv_state, ImageView::class.java)

/**
 * lay_state keeps its FrameLayout type in this View form as well.
 */
internal val View.lay_state: FrameLayout
    get() = ViewFinder.find(this, R.id.lay_state, FrameLayout::class.java)

internal val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

internal val View.tv_action1: TextView
    get() = ViewFinder.find(this, R.id.tv_action1, TextView::class.java)

internal val View.tv_action2: TextView
    get() = ViewFinder.find(this, R.id.tv_action2, TextView::class.java)

internal val View.tv_content: TextView
    get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

/**
 * Nothing is cached here, so reading tv_desc twice makes two ViewFinder.find calls.
 */
internal val View.tv_desc: TextView
    get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)
