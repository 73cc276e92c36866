/*
 * Looks up the same six app bar views under any View root by passing the root, the id and the
 * expected class to ViewFinder.find. Unlike the Activity and Fragment getters, these need no
 * ViewOwner host.
 */
package kotlinx.android.synthetic.main.lm_camera_include_appbar.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * The receiver is the root that the search starts from, so the result depends on which view these
 * getters are called on.
 */
fun View.getPublic_appbar(): AppBarLayout = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

fun View.getPublic_nav(): ImageView = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

fun View.getPublic_toolbar(): Toolbar = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

fun View.getPublic_toolbar_back(): FrameLayout = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

fun View.getPublic_toolbar_right(): TextView = ViewFinder.find(this, R.id.public_toolbar_right, TextView::class.java)

fun View.getPublic_toolbar_title(): TextView = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)
