package kotlinx.android.synthetic.main.app_dialog_edit

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.ClearableEditText
import com.evririo.melnovik.R

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.* in your activity/fragment/etc.
 */
private inline val ViewOwner.edit_name: ClearableEditText
    get() = findViewByIdCached(this, R.id.edit_name, ClearableEditText::class.java)

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.* in your activity/fragment/etc.
 */
private inline val ViewOwner.tv_error: TextView
    get() = findViewByIdCached(this, R.id.tv_error, TextView::class.java)

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.* in your activity/fragment/etc.
 */
private inline val ViewOwner.tv_left: TextView
    get() = findViewByIdCached(this, R.id.tv_left, TextView::class.java)

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.* in your activity/fragment/etc.
 */
private inline val ViewOwner.tv_right: TextView
    get() = findViewByIdCached(this, R.id.tv_right, TextView::class.java)

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.* in your activity/fragment/etc.
 */
private inline val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.* in your activity/fragment/etc.
 */
public val Activity.edit_name: ClearableEditText
    get() = (this as ViewOwner).edit_name

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.* in your activity/fragment/etc.
 */
public val Activity.tv_error: TextView
    get() = (this as ViewOwner).tv_error

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.* in your activity/fragment/etc.
 */
public val Activity.tv_left: TextView
    get() = (this as ViewOwner).tv_left

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.* in your activity/fragment/etc.
 */
public val Activity.tv_right: TextView
    get() = (this as ViewOwner).tv_right

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.* in your activity/fragment/etc.
 */
public val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.* in your activity/fragment/etc.
 */
public val Fragment.edit_name: ClearableEditText
    get() = (this as ViewOwner).edit_name

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.* in your activity/fragment/etc.
 */
public val Fragment.tv_error: TextView
    get() = (this as ViewOwner).tv_error

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.* in your activity/fragment/etc.
 */
public val Fragment.tv_left: TextView
    get() = (this as ViewOwner).tv_left

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.* in your activity/fragment/etc.
 */
public val Fragment.tv_right: TextView
    get() = (this as ViewOwner).tv_right

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.* in your activity/fragment/etc.
 */
public val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title
