package kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.player.R

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
private inline val ViewOwner.activity_start_time: TextView
    get() = findViewByIdCached(this, R.id.activity_start_time, TextView::class.java)

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
private inline val ViewOwner.close: TextView
    get() = findViewByIdCached(this, R.id.close, TextView::class.java)

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
private inline val ViewOwner.connect_success_time: TextView
    get() = findViewByIdCached(this, R.id.connect_success_time, TextView::class.java)

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
private inline val ViewOwner.first_I_frame: TextView
    get() = findViewByIdCached(this, R.id.first_I_frame, TextView::class.java)

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
private inline val ViewOwner.first_I_frame_time: TextView
    get() = findViewByIdCached(this, R.id.first_I_frame_time, TextView::class.java)

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
private inline val ViewOwner.first_frame: TextView
    get() = findViewByIdCached(this, R.id.first_frame, TextView::class.java)

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
private inline val ViewOwner.first_frame_time: TextView
    get() = findViewByIdCached(this, R.id.first_frame_time, TextView::class.java)

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
private inline val ViewOwner.first_render_frame_no: TextView
    get() = findViewByIdCached(this, R.id.first_render_frame_no, TextView::class.java)

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
private inline val ViewOwner.first_render_frame_time: TextView
    get() = findViewByIdCached(this, R.id.first_render_frame_time, TextView::class.java)

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
private inline val ViewOwner.header: LinearLayout
    get() = findViewByIdCached(this, R.id.header, LinearLayout::class.java)

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
private inline val ViewOwner.header_divider: View
    get() = findViewByIdCached(this, R.id.header_divider, View::class.java)

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
private inline val ViewOwner.list: ListView
    get() = findViewByIdCached(this, R.id.list, ListView::class.java)

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
private inline val ViewOwner.session_success_time: TextView
    get() = findViewByIdCached(this, R.id.session_success_time, TextView::class.java)

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
private inline val ViewOwner.start_connect_time: TextView
    get() = findViewByIdCached(this, R.id.start_connect_time, TextView::class.java)

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
private inline val ViewOwner.start_session_time: TextView
    get() = findViewByIdCached(this, R.id.start_session_time, TextView::class.java)

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Activity.activity_start_time: TextView
    get() = (this as ViewOwner).activity_start_time

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Activity.close: TextView
    get() = (this as ViewOwner).close

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Activity.connect_success_time: TextView
    get() = (this as ViewOwner).connect_success_time

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Activity.first_I_frame: TextView
    get() = (this as ViewOwner).first_I_frame

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Activity.first_I_frame_time: TextView
    get() = (this as ViewOwner).first_I_frame_time

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Activity.first_frame: TextView
    get() = (this as ViewOwner).first_frame

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Activity.first_frame_time: TextView
    get() = (this as ViewOwner).first_frame_time

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Activity.first_render_frame_no: TextView
    get() = (this as ViewOwner).first_render_frame_no

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Activity.first_render_frame_time: TextView
    get() = (this as ViewOwner).first_render_frame_time

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Activity.header: LinearLayout
    get() = (this as ViewOwner).header

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Activity.header_divider: View
    get() = (this as ViewOwner).header_divider

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Activity.list: ListView
    get() = (this as ViewOwner).list

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Activity.session_success_time: TextView
    get() = (this as ViewOwner).session_success_time

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Activity.start_connect_time: TextView
    get() = (this as ViewOwner).start_connect_time

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Activity.start_session_time: TextView
    get() = (this as ViewOwner).start_session_time

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Fragment.activity_start_time: TextView
    get() = (this as ViewOwner).activity_start_time

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Fragment.close: TextView
    get() = (this as ViewOwner).close

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Fragment.connect_success_time: TextView
    get() = (this as ViewOwner).connect_success_time

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Fragment.first_I_frame: TextView
    get() = (this as ViewOwner).first_I_frame

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Fragment.first_I_frame_time: TextView
    get() = (this as ViewOwner).first_I_frame_time

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Fragment.first_frame: TextView
    get() = (this as ViewOwner).first_frame

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Fragment.first_frame_time: TextView
    get() = (this as ViewOwner).first_frame_time

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Fragment.first_render_frame_no: TextView
    get() = (this as ViewOwner).first_render_frame_no

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Fragment.first_render_frame_time: TextView
    get() = (this as ViewOwner).first_render_frame_time

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Fragment.header: LinearLayout
    get() = (this as ViewOwner).header

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Fragment.header_divider: View
    get() = (this as ViewOwner).header_divider

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Fragment.list: ListView
    get() = (this as ViewOwner).list

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Fragment.session_success_time: TextView
    get() = (this as ViewOwner).session_success_time

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Fragment.start_connect_time: TextView
    get() = (this as ViewOwner).start_connect_time

/**
 * Allows to access views from layout 'camera_dialog_lock_receive_frame.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.* in your activity/fragment/etc.
 */
public val Fragment.start_session_time: TextView
    get() = (this as ViewOwner).start_session_time
