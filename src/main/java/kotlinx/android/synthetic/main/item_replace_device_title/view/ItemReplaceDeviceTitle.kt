/*
 * Looks up view_shadow_bottom under any View through ViewFinder.find, with no receiver cast.
 */
package kotlinx.android.synthetic.main.item_replace_device_title.view

import android.view.View

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.view_shadow_bottom: View get() = ViewFinder.find(this, R.id.view_shadow_bottom, View::class.java)
