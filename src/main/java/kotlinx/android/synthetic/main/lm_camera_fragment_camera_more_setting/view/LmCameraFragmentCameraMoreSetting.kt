package kotlinx.android.synthetic.main.lm_camera_fragment_camera_more_setting.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * These getters need no cast, so the receiver does not have to be an a; any View is accepted. Each
 * lookup goes through ViewFinder.find with the id and the expected class.
 */
inline val View.ll_toolbar_right get() = ViewFinder.find(this, R.id.ll_toolbar_right, FrameLayout::class.java)

inline val View.public_appbar get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

inline val View.public_nav get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

inline val View.public_toolbar get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

inline val View.public_toolbar_back get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

inline val View.public_toolbar_title get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

inline val View.recycler_view get() = ViewFinder.find(this, R.id.recycler_view, RecyclerView::class.java)

inline val View.title_bar_line get() = ViewFinder.find(this, R.id.title_bar_line, View::class.java)

inline val View.tv_commit get() = ViewFinder.find(this, R.id.tv_commit, TextView::class.java)
