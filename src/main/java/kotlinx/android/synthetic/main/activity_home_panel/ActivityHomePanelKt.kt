/*
 * Provides three FrameLayout properties for Activity and Fragment receivers. Each receiver is cast
 * to ViewOwner and the view is looked up through findViewByIdCached. The ids come from two
 * resource classes: fl_container uses the imported R, while fl_full_content and layout_container_2
 * use the fully qualified com.drabevan.melnovik.assistant.R. The private ViewOwner versions mirror
 * the same three id and class pairs.
 */
package kotlinx.android.synthetic.main.activity_home_panel

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.arn.R

private val ViewOwner.fl_container: FrameLayout
get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

/**
 * This id is qualified with com.drabevan.melnovik.assistant.R because the imported R is com.drabevan.arn.R,
 * and the simple name would reach a different resource class.
 */
private val ViewOwner.fl_full_content: FrameLayout
get() = findViewByIdCached(this, com.drabevan.melnovik.assistant.R.id.fl_full_content, FrameLayout::class.java)

private val ViewOwner.layout_container_2: FrameLayout
get() = findViewByIdCached(this, com.drabevan.melnovik.assistant.R.id.layout_container_2, FrameLayout::class.java)

public val Activity.fl_container: FrameLayout
get() {
    val owner = this as ViewOwner
    // Only fl_container resolves through the imported R, so changing that import redirects this
    // lookup alone and not the two qualified ones.
    return owner.findViewByIdCached(owner, R.id.fl_container, FrameLayout::class.java)
}

public val Activity.fl_full_content: FrameLayout
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.melnovik.assistant.R.id.fl_full_content, FrameLayout::class.java)
}

public val Activity.layout_container_2: FrameLayout
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.melnovik.assistant.R.id.layout_container_2, FrameLayout::class.java)
}

public val Fragment.fl_container: FrameLayout
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.fl_container, FrameLayout::class.java)
}

public val Fragment.fl_full_content: FrameLayout
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.melnovik.assistant.R.id.fl_full_content, FrameLayout::class.java)
}

/**
 * Every read casts the Fragment again and calls findViewByIdCached again, because the property has
 * no backing field.
 */
public val Fragment.layout_container_2: FrameLayout
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.melnovik.assistant.R.id.layout_container_2, FrameLayout::class.java)
}
