/*
 * Exposes each view of the detecting event settings layout as an extension property, so callers
 * read a view by name instead of passing ids around. Each getter hands its receiver, an id from
 * the camera module's R class and the wanted view class to findViewByIdCached on ViewOwner. The
 * same seventeen ids appear three times: as private ViewOwner properties, then as public Activity
 * and Fragment properties. The Activity and Fragment forms cast their receiver to ViewOwner first,
 * so they work only on objects that implement it.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_setting_detecting_event

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

// Cached view lookups for the views of the detecting event settings layout.

private inline val ViewOwner.clLocaIdentify
    get() = findViewByIdCached(this, R.id.clLocaIdentify, ConstraintLayout::class.java)

/**
 * The ViewOwner forms are private, so only code in this file can use them. Inline getters have no
 * backing field, so every read runs the findViewByIdCached call at the call site and stores
 * nothing here.
 */
private inline val ViewOwner.clUnLockAI
    get() = findViewByIdCached(this, R.id.clUnLockAI, ConstraintLayout::class.java)

private inline val ViewOwner.ivAiLimit
    get() = findViewByIdCached(this, R.id.ivAiLimit, ImageView::class.java)

/**
 * The view is requested as SlideRecyclerView from the common UI module rather than the framework
 * RecyclerView, so callers get that class's members.
 */
private inline val ViewOwner.recyclerView
    get() = findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

private inline val ViewOwner.switch_human_sence
    get() = findViewByIdCached(this, R.id.switch_human_sence, Switch::class.java)

private inline val ViewOwner.switch_mobile_sence
    get() = findViewByIdCached(this, R.id.switch_mobile_sence, Switch::class.java)

/**
 * Unlike the two switch_ ids above, switch_mobile_sence2 is requested as ImageView, not Switch.
 * Callers therefore see only ImageView members on it.
 */
private inline val ViewOwner.switch_mobile_sence2
    get() = findViewByIdCached(this, R.id.switch_mobile_sence2, ImageView::class.java)

/**
 * The title bar is requested as the module's own TitleBar class.
 */
private inline val ViewOwner.title_bar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private inline val ViewOwner.tvCloseAllNotice
    get() = findViewByIdCached(this, R.id.tvCloseAllNotice, TextView::class.java)

private inline val ViewOwner.tvLocaIdentify
    get() = findViewByIdCached(this, R.id.tvLocaIdentify, TextView::class.java)

private inline val ViewOwner.tvLocaIdentifyNotice
    get() = findViewByIdCached(this, R.id.tvLocaIdentifyNotice, TextView::class.java)

private inline val ViewOwner.tv_ai_identify
    get() = findViewByIdCached(this, R.id.tv_ai_identify, TextView::class.java)

private inline val ViewOwner.tv_ai_identify_notice
    get() = findViewByIdCached(this, R.id.tv_ai_identify_notice, TextView::class.java)

private inline val ViewOwner.tv_human_sence
    get() = findViewByIdCached(this, R.id.tv_human_sence, TextView::class.java)

private inline val ViewOwner.tv_identifying_auxiliary_references
    get() = findViewByIdCached(this, R.id.tv_identifying_auxiliary_references, TextView::class.java)

private inline val ViewOwner.tv_mobile_sence
    get() = findViewByIdCached(this, R.id.tv_mobile_sence, TextView::class.java)

/**
 * view2 is requested as plain View, so any subclass-specific call needs a cast at the use site.
 */
private inline val ViewOwner.view2
    get() = findViewByIdCached(this, R.id.view2, View::class.java)

/**
 * The cast uses as, so reading this on an Activity that does not implement ViewOwner throws
 * ClassCastException. The same object is then passed twice, once as the ViewOwner receiver and
 * once as the first argument.
 */
inline val Activity.clLocaIdentify
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clLocaIdentify, ConstraintLayout::class.java)

inline val Activity.clUnLockAI
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clUnLockAI, ConstraintLayout::class.java)

inline val Activity.ivAiLimit
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ivAiLimit, ImageView::class.java)

inline val Activity.recyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

/**
 * Both switch ids here are requested as Switch, so callers can read and change their checked state
 * directly.
 */
inline val Activity.switch_human_sence
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.switch_human_sence, Switch::class.java)

inline val Activity.switch_mobile_sence
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.switch_mobile_sence, Switch::class.java)

/**
 * The Activity form keeps the ImageView type for switch_mobile_sence2, matching the private form.
 */
inline val Activity.switch_mobile_sence2
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.switch_mobile_sence2, ImageView::class.java)

inline val Activity.title_bar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

inline val Activity.tvCloseAllNotice
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvCloseAllNotice, TextView::class.java)

inline val Activity.tvLocaIdentify
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvLocaIdentify, TextView::class.java)

inline val Activity.tvLocaIdentifyNotice
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvLocaIdentifyNotice, TextView::class.java)

inline val Activity.tv_ai_identify
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_ai_identify, TextView::class.java)

inline val Activity.tv_ai_identify_notice
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_ai_identify_notice, TextView::class.java)

inline val Activity.tv_human_sence
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_human_sence, TextView::class.java)

/**
 * The long id is written out in full in the getter. Renaming the view in the layout means changing
 * it here in all three forms.
 */
inline val Activity.tv_identifying_auxiliary_references
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_identifying_auxiliary_references, TextView::class.java)

inline val Activity.tv_mobile_sence
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_mobile_sence, TextView::class.java)

inline val Activity.view2
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view2, View::class.java)

/**
 * The Fragment forms repeat the Activity forms with the same ids and classes. They carry the same
 * precondition: the Fragment must implement ViewOwner or the cast throws.
 */
inline val Fragment.clLocaIdentify
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clLocaIdentify, ConstraintLayout::class.java)

inline val Fragment.clUnLockAI
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clUnLockAI, ConstraintLayout::class.java)

inline val Fragment.ivAiLimit
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ivAiLimit, ImageView::class.java)

/**
 * Activity.recyclerView and Fragment.recyclerView are separate extensions, and Kotlin picks one by
 * the receiver's static type. If a class also declares a member named recyclerView, that member
 * wins over these extensions.
 */
inline val Fragment.recyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

inline val Fragment.switch_human_sence
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.switch_human_sence, Switch::class.java)

inline val Fragment.switch_mobile_sence
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.switch_mobile_sence, Switch::class.java)

inline val Fragment.switch_mobile_sence2
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.switch_mobile_sence2, ImageView::class.java)

/**
 * TitleBar is requested here as well, so Activity and Fragment callers get the same type.
 */
inline val Fragment.title_bar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

inline val Fragment.tvCloseAllNotice
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvCloseAllNotice, TextView::class.java)

inline val Fragment.tvLocaIdentify
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvLocaIdentify, TextView::class.java)

inline val Fragment.tvLocaIdentifyNotice
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvLocaIdentifyNotice, TextView::class.java)

inline val Fragment.tv_ai_identify
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_ai_identify, TextView::class.java)

/**
 * This getter and the one above request the two ai_identify texts as TextView, the same as the
 * Activity forms.
 */
inline val Fragment.tv_ai_identify_notice
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_ai_identify_notice, TextView::class.java)

inline val Fragment.tv_human_sence
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_human_sence, TextView::class.java)

inline val Fragment.tv_identifying_auxiliary_references
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_identifying_auxiliary_references, TextView::class.java)

inline val Fragment.tv_mobile_sence
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_mobile_sence, TextView::class.java)

/**
 * This last Fragment form closes the set: each of the seventeen ids has one private ViewOwner, one
 * Activity and one Fragment property.
 */
inline val Fragment.view2
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view2, View::class.java)
