package kotlinx.android.synthetic.main.lm_camera_item_lg_local_gallery_title.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * The class argument passed to d_2.a matches the declared LinearLayout return type.
 */
public fun View.getFl_root(): LinearLayout = d_2.a(this, R.id.fl_root, LinearLayout::class.java)

public fun View.getIv_check(): ImageView = d_2.a(this, R.id.iv_check, ImageView::class.java)

public fun View.getTv_title(): TextView = d_2.a(this, R.id.tv_title, TextView::class.java)
