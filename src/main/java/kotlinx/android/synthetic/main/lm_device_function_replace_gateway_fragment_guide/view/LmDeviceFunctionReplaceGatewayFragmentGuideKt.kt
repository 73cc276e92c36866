/*
 * View-receiver counterparts of the guide layout properties: each getter passes the receiving
 * view, an id and the expected class to ViewFinder.find and returns its typed result, with no
 * caching here.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_guide.view

import android.view.View
import android.widget.TextView

import com.hjq.bar.TitleBar
import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.device.function.R

internal val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

internal val View.tv_next: TextView
    get() = ViewFinder.find(this, R.id.tv_next, TextView::class.java)

internal val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
