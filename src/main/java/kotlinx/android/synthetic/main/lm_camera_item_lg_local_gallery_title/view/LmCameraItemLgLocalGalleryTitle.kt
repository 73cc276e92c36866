/*
 * Exposes three children of a View as typed extension lookups, each passing its id and the class
 * of its return type to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_item_lg_local_gallery_title.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * The class argument passed to ViewFinder.find matches the declared LinearLayout return type.
 */
public fun View.getFl_root(): LinearLayout = ViewFinder.find(this, R.id.fl_root, LinearLayout::class.java)

/**
 * The receiver View is the lookup root for R.id.iv_check.
 */
public fun View.getIv_check(): ImageView = ViewFinder.find(this, R.id.iv_check, ImageView::class.java)

public fun View.getTv_title(): TextView = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
