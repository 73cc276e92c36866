/*
 * Lets code holding a View, such as an inflated dialog root, look up the close-confirm views by id
 * through ViewFinder.find, starting from that receiver. There is no owner cast, and nothing is
 * kept between calls.
 */
package kotlinx.android.synthetic.main.dialog_close_confirm_layout.view

// View accessors for dialog_close_confirm_layout, looked up from a root view through Kace.

fun android.view.View.getIv_check(): android.widget.ImageView = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_check, android.widget.ImageView::class.java)

fun android.view.View.getLayout_agree_confirm(): android.widget.LinearLayout = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.layout_agree_confirm, android.widget.LinearLayout::class.java)

/**
 * Asks for the app's SelfAdaptionButtons class, so the result can be used as that type directly.
 */
fun android.view.View.getLayout_btns(): com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.layout_btns, com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons::class.java)

fun android.view.View.getTv_agree_tip(): android.widget.TextView = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_agree_tip, android.widget.TextView::class.java)

fun android.view.View.getTv_desc(): android.widget.TextView = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_desc, android.widget.TextView::class.java)

/**
 * Declared as a function, so Kotlin code must call it as getTv_title().
 */
fun android.view.View.getTv_title(): android.widget.TextView = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_title, android.widget.TextView::class.java)
