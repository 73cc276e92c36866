/*
 * Provides the same five local-videos item views as extension properties on View. Each read calls
 * ViewFinder.find with the receiver, an id from the camera module's R and the expected class, and
 * the getter caches nothing. Kotlin chooses between these properties and the Activity and Fragment
 * properties with the same names by receiver type.
 */
package kotlinx.android.synthetic.main.lm_local_videos_item_data.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

public val View.checkbox: CheckBox
    get() = ViewFinder.find(this, R.id.checkbox, CheckBox::class.java)

public val View.iv_description_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_description_icon, ImageView::class.java)

public val View.iv_icon: RoundImageView
    get() = ViewFinder.find(this, R.id.iv_icon, RoundImageView::class.java)

public val View.tv_description_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_description_hint, TextView::class.java)

public val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
