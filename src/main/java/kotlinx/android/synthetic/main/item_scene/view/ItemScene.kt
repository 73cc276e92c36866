/*
 * Reads the five item_scene child views off any View through ViewFinder.find, using the same ids
 * and types as the Activity and Fragment properties in the item_scene package.
 */
package kotlinx.android.synthetic.main.item_scene.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

val View.iv_icon: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this,com.evririo.melnovik.R.id.iv_icon, ImageView::class.java)

val View.line: View
    get() = com.cytavel.kace.ViewFinder.find(this,com.evririo.melnovik.R.id.line, View::class.java)

val View.parent: RelativeLayout
    get() = com.cytavel.kace.ViewFinder.find(this,com.evririo.melnovik.R.id.parent, RelativeLayout::class.java)

val View.tv_name: TextView
    get() = com.cytavel.kace.ViewFinder.find(this,com.evririo.melnovik.R.id.tv_name, TextView::class.java)

/**
 * Returns a CheckBox rather than a TextView, so callers get checked-state methods directly.
 */
val View.tv_related: CheckBox
    get() = com.cytavel.kace.ViewFinder.find(this,com.evririo.melnovik.R.id.tv_related, CheckBox::class.java)
