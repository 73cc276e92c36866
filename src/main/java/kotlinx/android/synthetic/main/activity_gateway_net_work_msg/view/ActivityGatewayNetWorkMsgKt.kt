/*
 * Resolves ll_container as a LinearLayout beneath any View through ViewFinder.find.
 */
package kotlinx.android.synthetic.main.activity_gateway_net_work_msg.view

import android.view.View
import android.widget.LinearLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.ll_container: LinearLayout
get() = ViewFinder.find(this, R.id.ll_container, LinearLayout::class.java)
