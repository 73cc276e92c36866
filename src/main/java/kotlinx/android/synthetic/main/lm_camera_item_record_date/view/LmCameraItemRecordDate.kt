package kotlinx.android.synthetic.main.lm_camera_item_record_date.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * Each read calls d_2.a with this view, the id and TextView.
 */
public val View.tv_landscape_date_name: TextView
    get() = d_2.a(this, R.id.tv_landscape_date_name, TextView::class.java)

public val View.tv_portrait_date_name: TextView
    get() = d_2.a(this, R.id.tv_portrait_date_name, TextView::class.java)
