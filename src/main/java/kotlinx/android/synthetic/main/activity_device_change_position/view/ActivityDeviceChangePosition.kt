/*
 * Lets any View reach the same three views through ViewFinder.find, passing itself, the R.id
 * constant and the expected class, with no ViewOwner cast involved.
 */
package kotlinx.android.synthetic.main.activity_device_change_position.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public inline val View.recyclerview_choose_gateway: RecyclerView
  get() = ViewFinder.find(this, R.id.recyclerview_choose_gateway, RecyclerView::class.java)


public inline val View.titleBar: TitleBar
  get() = ViewFinder.find(this, R.id.titleBar, TitleBar::class.java)


public inline val View.tv_tips: TextView
  get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)
