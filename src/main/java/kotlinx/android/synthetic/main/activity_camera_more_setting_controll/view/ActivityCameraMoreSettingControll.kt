package kotlinx.android.synthetic.main.activity_camera_more_setting_controll.view

import android.view.View
import android.widget.LinearLayout
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * No backing field, so every read calls d_2.a again with this view.
 */
val View.ll_container: LinearLayout
    get() = d_2.a(this, R.id.ll_container, LinearLayout::class.java)
