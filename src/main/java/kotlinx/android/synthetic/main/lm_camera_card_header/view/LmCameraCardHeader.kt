/*
 * Gives any View two getters that fetch the cancel ImageView and the title TextView by
 * camera-module id through ViewFinder.find on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_card_header.view

public val android.view.View.iv_cancel: android.widget.ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_cancel, android.widget.ImageView::class.java)

public val android.view.View.tv_title: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)
