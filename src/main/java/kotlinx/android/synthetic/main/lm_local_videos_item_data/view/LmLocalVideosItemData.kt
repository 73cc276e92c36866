package kotlinx.android.synthetic.main.lm_local_videos_item_data.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.d_2
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

/**
 * View receivers need no cast, unlike the Activity and Fragment getters. Ids come from the camera
 * module's R.
 */
public val View.checkbox: CheckBox
    get() = d_2.a(this, R.id.checkbox, CheckBox::class.java)

public val View.iv_description_icon: ImageView
    get() = d_2.a(this, R.id.iv_description_icon, ImageView::class.java)

public val View.iv_icon: RoundImageView
    get() = d_2.a(this, R.id.iv_icon, RoundImageView::class.java)

public val View.tv_description_hint: TextView
    get() = d_2.a(this, R.id.tv_description_hint, TextView::class.java)

public val View.tv_title: TextView
    get() = d_2.a(this, R.id.tv_title, TextView::class.java)
