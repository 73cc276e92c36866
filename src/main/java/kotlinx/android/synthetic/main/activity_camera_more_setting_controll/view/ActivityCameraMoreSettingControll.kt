package kotlinx.android.synthetic.main.activity_camera_more_setting_controll.view

import android.view.View
import android.widget.LinearLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * No backing field, so every read calls ViewFinder.find again with this view.
 */
val View.ll_container: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_container, LinearLayout::class.java)
