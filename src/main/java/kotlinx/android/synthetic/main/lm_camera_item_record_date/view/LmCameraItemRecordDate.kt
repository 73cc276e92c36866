package kotlinx.android.synthetic.main.lm_camera_item_record_date.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each read calls ViewFinder.find with this view, the id and TextView.
 */
public val View.tv_landscape_date_name: TextView
    get() = ViewFinder.find(this, R.id.tv_landscape_date_name, TextView::class.java)

public val View.tv_portrait_date_name: TextView
    get() = ViewFinder.find(this, R.id.tv_portrait_date_name, TextView::class.java)
