/*
 * Typed access to the category item layout's FrameLayout and TextView for Activity and Fragment
 * receivers. The public getters cast the receiver to ViewOwner, so a receiver lacking it fails
 * with ClassCastException. They then call findViewByIdCached with the id and the expected class.
 */
package kotlinx.android.synthetic.main.access_item_add_device_category

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R.id as ViewIds

public val Activity.layout_container: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.layout_container , android.widget.FrameLayout::class.java)

public val Activity.tv_category_name: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_category_name , android.widget.TextView::class.java)

public val Fragment.layout_container: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.layout_container , android.widget.FrameLayout::class.java)

public val Fragment.tv_category_name: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_category_name , android.widget.TextView::class.java)

/**
 * Declared private, these two properties are reachable only from this file. They need a receiver
 * that is statically a ViewOwner, so they skip the cast the public getters perform.
 */
private val ViewOwner.layout_container: FrameLayout
    get() = findViewByIdCached(this, ViewIds.layout_container , android.widget.FrameLayout::class.java)

private val ViewOwner.tv_category_name: TextView
    get() = findViewByIdCached(this, ViewIds.tv_category_name , android.widget.TextView::class.java)
