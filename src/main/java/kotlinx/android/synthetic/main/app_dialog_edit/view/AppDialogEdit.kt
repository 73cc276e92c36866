package kotlinx.android.synthetic.main.app_dialog_edit.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.ClearableEditText
import com.evririo.melnovik.R

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.view.* in your activity/fragment/etc.
 */
public val View.edit_name: ClearableEditText
    get() = ViewFinder.find(this, R.id.edit_name, ClearableEditText::class.java)

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.view.* in your activity/fragment/etc.
 */
public val View.tv_error: TextView
    get() = ViewFinder.find(this, R.id.tv_error, TextView::class.java)

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.view.* in your activity/fragment/etc.
 */
public val View.tv_left: TextView
    get() = ViewFinder.find(this, R.id.tv_left, TextView::class.java)

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.view.* in your activity/fragment/etc.
 */
public val View.tv_right: TextView
    get() = ViewFinder.find(this, R.id.tv_right, TextView::class.java)

/**
 * Allows to access views from layout 'app_dialog_edit.xml'.
 * Usage: call import kotlinx.android.synthetic.main.app_dialog_edit.view.* in your activity/fragment/etc.
 */
public val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
