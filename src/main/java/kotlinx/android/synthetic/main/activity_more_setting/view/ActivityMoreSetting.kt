/*
 * Looks up ll_container under any View through ViewFinder.find, without needing a ViewOwner
 * receiver.
 */
package kotlinx.android.synthetic.main.activity_more_setting.view

import android.view.View
import android.widget.LinearLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.ll_container: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_container, LinearLayout::class.java)
