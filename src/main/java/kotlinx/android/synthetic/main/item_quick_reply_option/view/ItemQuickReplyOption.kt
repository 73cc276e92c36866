package kotlinx.android.synthetic.main.item_quick_reply_option.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * Getter with no backing field: every read repeats the d_2.a lookup for tv_content.
 */
public val View.tv_content: TextView get() = d_2.a(this, R.id.tv_content, TextView::class.java)

public val View.divider: View get() = d_2.a(this, R.id.divider, View::class.java)
