package kotlinx.android.synthetic.main.lm_camera_item_detecting_option_forced.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * Returns a plain View; cast before using anything beyond View members.
 */
public inline val View.divider: View
    get() = d_2.a(this, R.id.divider, View::class.java)

public inline val View.tvForced: TextView
    get() = d_2.a(this, R.id.tvForced, TextView::class.java)

public inline val View.tvTitle: TextView
    get() = d_2.a(this, R.id.tvTitle, TextView::class.java)
