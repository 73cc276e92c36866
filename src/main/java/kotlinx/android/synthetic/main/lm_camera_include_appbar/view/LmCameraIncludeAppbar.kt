package kotlinx.android.synthetic.main.lm_camera_include_appbar.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * These share names and signatures with the View getters in other layout view packages, so
 * importing two such packages into one file makes the calls ambiguous.
 */
fun View.getPublic_appbar(): AppBarLayout = d_2.a(this, R.id.public_appbar, AppBarLayout::class.java)

fun View.getPublic_nav(): ImageView = d_2.a(this, R.id.public_nav, ImageView::class.java)

fun View.getPublic_toolbar(): Toolbar = d_2.a(this, R.id.public_toolbar, Toolbar::class.java)

fun View.getPublic_toolbar_back(): FrameLayout = d_2.a(this, R.id.public_toolbar_back, FrameLayout::class.java)

fun View.getPublic_toolbar_right(): TextView = d_2.a(this, R.id.public_toolbar_right, TextView::class.java)

fun View.getPublic_toolbar_title(): TextView = d_2.a(this, R.id.public_toolbar_title, TextView::class.java)
