package kotlinx.android.synthetic.main.item_profiles.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * The View versions need no cast. The receiver View goes straight to ViewFinder.find together with the id.
 */
val View.iv_profiles_round: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_profiles_round, android.widget.ImageView::class.java)

val View.loading_view: com.evririo.melnovik.common.ui.loading.SpinView
    get() = ViewFinder.find(this, R.id.loading_view, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

val View.tv_profiles: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_profiles, android.widget.TextView::class.java)
