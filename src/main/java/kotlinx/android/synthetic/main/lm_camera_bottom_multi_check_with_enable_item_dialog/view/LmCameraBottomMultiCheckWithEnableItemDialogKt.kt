package kotlinx.android.synthetic.main.lm_camera_bottom_multi_check_with_enable_item_dialog.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each property passes the receiver view, the id and the expected class to ViewFinder.find on every read.
 * The names list and btn_cancel also exist as View properties for the face-check layout, so
 * star-importing both packages into one file makes those names ambiguous.
 */
public val View.btn_cancel: Button
    get() = ViewFinder.find(this, R.id.btn_cancel, Button::class.java)

public val View.btn_confirm: Button
    get() = ViewFinder.find(this, R.id.btn_confirm, Button::class.java)

public val View.list: RecyclerView
    get() = ViewFinder.find(this, R.id.list, RecyclerView::class.java)

public val View.ll_toolbar_right: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_toolbar_right, LinearLayout::class.java)

public val View.m_toolbar: MaterialToolbar
    get() = ViewFinder.find(this, R.id.m_toolbar, MaterialToolbar::class.java)

public val View.top_layout: AppBarLayout
    get() = ViewFinder.find(this, R.id.top_layout, AppBarLayout::class.java)

public val View.tv_title_right: ShapeTextView
    get() = ViewFinder.find(this, R.id.tv_title_right, ShapeTextView::class.java)
