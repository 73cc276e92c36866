package kotlinx.android.synthetic.main.item_quick_reply_option.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Getter with no backing field: every read repeats the ViewFinder.find lookup for tv_content.
 */
public val View.tv_content: TextView get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

public val View.divider: View get() = ViewFinder.find(this, R.id.divider, View::class.java)
