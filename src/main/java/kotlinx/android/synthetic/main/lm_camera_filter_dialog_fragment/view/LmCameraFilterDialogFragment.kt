package kotlinx.android.synthetic.main.lm_camera_filter_dialog_fragment.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each property passes its receiver, the id and the view class to ViewFinder.find on every access and keeps
 * nothing itself. The names repeat those in the Fragment and Activity package, and the View
 * receiver decides which one applies. The getters are inline, so callers must be recompiled to see
 * a change.
 */
val View.content_layout: LinearLayout inline get() = ViewFinder.find(this, R.id.content_layout, LinearLayout::class.java)
val View.btn_cancel: Button inline get() = ViewFinder.find(this, R.id.btn_cancel, Button::class.java)
val View.btn_confirm: Button inline get() = ViewFinder.find(this, R.id.btn_confirm, Button::class.java)
val View.tv_config: ShapeTextView inline get() = ViewFinder.find(this, R.id.tv_config, ShapeTextView::class.java)
val View.recycler_view: RecyclerView inline get() = ViewFinder.find(this, R.id.recycler_view, RecyclerView::class.java)
val View.m_toolbar: MaterialToolbar inline get() = ViewFinder.find(this, R.id.m_toolbar, MaterialToolbar::class.java)
val View.ll_toolbar_right: LinearLayout inline get() = ViewFinder.find(this, R.id.ll_toolbar_right, LinearLayout::class.java)
val View.tv_select_all: TextView inline get() = ViewFinder.find(this, R.id.tv_select_all, TextView::class.java)
val View.empty_layout: FrameLayout inline get() = ViewFinder.find(this, R.id.empty_layout, FrameLayout::class.java)
val View.top_layout: AppBarLayout inline get() = ViewFinder.find(this, R.id.top_layout, AppBarLayout::class.java)
val View.ll_list: ShapeLinearLayout inline get() = ViewFinder.find(this, R.id.ll_list, ShapeLinearLayout::class.java)
