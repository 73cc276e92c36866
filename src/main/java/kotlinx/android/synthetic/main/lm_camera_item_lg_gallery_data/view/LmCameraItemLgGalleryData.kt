/*
 * Gives code that holds a root View the same four lookups through ViewFinder.find, with that view
 * as the search root. The Activity and Fragment variants go through ViewOwner instead, and each
 * read here repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_item_lg_gallery_data.view

import android.view.View
import android.widget.ImageView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

val View.iv_check: ImageView
    get() = ViewFinder.find(this, R.id.iv_check, ImageView::class.java)

val View.iv_icon: RoundImageView
    get() = ViewFinder.find(this, R.id.iv_icon, RoundImageView::class.java)

val View.iv_typ_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_typ_icon, ImageView::class.java)

val View.progress_bar: RoundProgressBar
    get() = ViewFinder.find(this, R.id.progress_bar, RoundProgressBar::class.java)
