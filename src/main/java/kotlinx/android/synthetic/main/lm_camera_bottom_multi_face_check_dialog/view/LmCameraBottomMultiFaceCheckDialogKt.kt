package kotlinx.android.synthetic.main.lm_camera_bottom_multi_face_check_dialog.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * These read through ViewFinder.find with the receiver view as root and need no cast, unlike the Activity
 * and Fragment versions of this layout. Any View receiver therefore compiles, including one not
 * inflated from this layout.
 */
public val View.btn_cancel: Button
    get() = ViewFinder.find(this, R.id.btn_cancel, Button::class.java)

public val View.btn_confirm: Button
    get() = ViewFinder.find(this, R.id.btn_confirm, Button::class.java)

public val View.empty_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.empty_layout, LinearLayout::class.java)

public val View.list: RecyclerView
    get() = ViewFinder.find(this, R.id.list, RecyclerView::class.java)

public val View.ll_toolbar_right: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_toolbar_right, LinearLayout::class.java)

public val View.m_toolbar: MaterialToolbar
    get() = ViewFinder.find(this, R.id.m_toolbar, MaterialToolbar::class.java)

public val View.top_layout: AppBarLayout
    get() = ViewFinder.find(this, R.id.top_layout, AppBarLayout::class.java)

public val View.tv_empty_hit: TextView
    get() = ViewFinder.find(this, R.id.tv_empty_hit, TextView::class.java)

public val View.tv_select_all: TextView
    get() = ViewFinder.find(this, R.id.tv_select_all, TextView::class.java)
