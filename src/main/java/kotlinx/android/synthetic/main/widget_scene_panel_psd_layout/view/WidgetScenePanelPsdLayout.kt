package kotlinx.android.synthetic.main.widget_scene_panel_psd_layout.view

import android.view.View

/**
 * Each View getter passes the receiver, an R.id and a class literal to ViewFinder.find. The class literal
 * and the declared return type are kept identical, so change both together.
 */
inline val View.iv_tl_icon: android.widget.ImageView get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_tl_icon, android.widget.ImageView::class.java)
inline val View.tv_main_tl: android.widget.TextView get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_main_tl, android.widget.TextView::class.java)
inline val View.tv_left: android.widget.TextView get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_left, android.widget.TextView::class.java)
inline val View.tv_right: android.widget.TextView get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_right, android.widget.TextView::class.java)
