package kotlinx.android.synthetic.main.dialog_bottom_loading.view

// View accessors for dialog_bottom_loading, looked up from a root view through Kace.

fun android.view.View.getIv_loading(): android.widget.ImageView = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_loading, android.widget.ImageView::class.java)

/**
 * This uses the same R.id.tv_tip as the activity accessors. Only the receiver differs: a root view
 * here, not an owner cast.
 */
fun android.view.View.getTv_tip(): android.widget.TextView = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_tip, android.widget.TextView::class.java)
