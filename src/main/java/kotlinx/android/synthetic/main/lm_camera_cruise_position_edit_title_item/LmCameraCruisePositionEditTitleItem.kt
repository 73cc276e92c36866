/*
 * Typed accessors for the three views of this layout, looked up by their R ids. The private
 * getters take a ViewOwner receiver directly. The public ones take an Activity or a Fragment, cast
 * it to ViewOwner, and call findViewByIdCached with that receiver, the id and the expected class.
 * Every getter returns a nullable type, so callers must handle null. The cast throws
 * ClassCastException when the receiver does not implement ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_position_edit_title_item

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.tv_position_edit_title: TextView?
    get() = findViewByIdCached(this, R.id.tv_position_edit_title, TextView::class.java)

private val ViewOwner.view_line: View?
    get() = findViewByIdCached(this, R.id.view_line, View::class.java)

private val ViewOwner.view_space: View?
    get() = findViewByIdCached(this, R.id.view_space, View::class.java)

public val Activity.tv_position_edit_title: TextView?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_position_edit_title, TextView::class.java)

public val Activity.view_line: View?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line, View::class.java)

public val Activity.view_space: View?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_space, View::class.java)

public val Fragment.tv_position_edit_title: TextView?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_position_edit_title, TextView::class.java)

public val Fragment.view_line: View?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line, View::class.java)

public val Fragment.view_space: View?
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_space, View::class.java)
