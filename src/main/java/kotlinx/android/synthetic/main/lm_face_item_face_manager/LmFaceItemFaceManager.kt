/*
 * Exposes four views of a face manager item as properties on an Activity or Fragment that
 * implements ViewOwner. Each public getter casts its receiver and asks findViewByIdCached for the
 * id and class, while the private ViewOwner variants make the same call without a cast. The line
 * and remove_face names repeat those in the face list package with the same ids, so the import
 * decides which file's getter a caller gets.
 */
package kotlinx.android.synthetic.main.lm_face_item_face_manager

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

public val Activity.line: View
    get() {
        // A receiver that is not a ViewOwner makes this cast throw ClassCastException.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.line, View::class.java)
    }

public val Fragment.line: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.line, View::class.java)
    }

private val ViewOwner.line: View get() = findViewByIdCached(this, R.id.line, View::class.java)

public val Activity.remove_face: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.remove_face, TextView::class.java)
    }

public val Fragment.remove_face: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.remove_face, TextView::class.java)
    }

private val ViewOwner.remove_face: TextView get() = findViewByIdCached(this, R.id.remove_face, TextView::class.java)

/**
 * Unlike the face list layout, this one uses camelCase ids, tvFaceName and tvStatus, and the
 * property names follow those ids.
 */
public val Activity.tvFaceName: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tvFaceName, TextView::class.java)
    }

public val Fragment.tvFaceName: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tvFaceName, TextView::class.java)
    }

private val ViewOwner.tvFaceName: TextView get() = findViewByIdCached(this, R.id.tvFaceName, TextView::class.java)

public val Activity.tvStatus: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tvStatus, TextView::class.java)
    }

public val Fragment.tvStatus: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tvStatus, TextView::class.java)
    }

private val ViewOwner.tvStatus: TextView get() = findViewByIdCached(this, R.id.tvStatus, TextView::class.java)
