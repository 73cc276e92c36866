/*
 * Gives Activity and Fragment typed access to the loading spinner, switch image and main info text
 * of the multi-status switch layout, plus private ViewOwner versions. Every getter passes owner,
 * id and class to findViewByIdCached, and each read calls it again because these properties store
 * no value.
 */
package kotlinx.android.synthetic.main.widget_multi_status_switch_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.iv_loading: ProgressBar get() = findViewByIdCached(this, R.id.iv_loading, ProgressBar::class.java)

private val ViewOwner.switch_view: ImageView get() = findViewByIdCached(this, R.id.switch_view, ImageView::class.java)

private val ViewOwner.tv_left_main_info: TextView get() = findViewByIdCached(this, R.id.tv_left_main_info, TextView::class.java)

/**
 * Casting this to ViewOwner fails with ClassCastException unless the Activity implements that
 * interface.
 */
public val Activity.iv_loading: ProgressBar get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_loading, ProgressBar::class.java)

public val Activity.switch_view: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.switch_view, ImageView::class.java)

public val Activity.tv_left_main_info: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_main_info, TextView::class.java)

/**
 * The same contract holds for Fragment: it must implement ViewOwner.
 */
public val Fragment.iv_loading: ProgressBar get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_loading, ProgressBar::class.java)

public val Fragment.switch_view: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.switch_view, ImageView::class.java)

public val Fragment.tv_left_main_info: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_main_info, TextView::class.java)
