/*
 * Exposes the thirteen views of the card password layout as typed read-only properties on Activity
 * and Fragment receivers. Each public getter casts its receiver to ViewOwner and reads the private
 * ViewOwner extension of the same name. That extension passes the owner, an id from the camera
 * module's R class and the expected view class to findViewByIdCached. The per-view lookup is
 * therefore written once, and the Activity and Fragment sets differ only in the receiver they
 * accept. The views are two containers, four FrameLayout code frames, four TCodeEditText fields, a
 * close Button and two TextViews.
 */
package kotlinx.android.synthetic.main.lm_camera_card_pwd_layout

/**
 * This getter is private to this file, so outside code reaches the frame only through the Activity
 * or Fragment getters. Taking ViewOwner as the receiver lets one getter back both of them.
 */
private val com.cytavel.kace.ViewOwner.auth_code_layout: android.widget.FrameLayout
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.auth_code_layout, android.widget.FrameLayout::class.java)

/**
 * This is the only ConstraintLayout here, so the module needs the androidx constraintlayout
 * library on its classpath for this file to compile.
 */
private val com.cytavel.kace.ViewOwner.cl_code: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.cl_code, androidx.constraintlayout.widget.ConstraintLayout::class.java)

private val com.cytavel.kace.ViewOwner.close_btn: android.widget.Button
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.close_btn, android.widget.Button::class.java)

/**
 * The four code frames share one type, and so do the four et_code fields. Swapping two id
 * constants still compiles and just returns the wrong view, because the id, not the property name,
 * picks the view.
 */
private val com.cytavel.kace.ViewOwner.code_four_layout: android.widget.FrameLayout
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.code_four_layout, android.widget.FrameLayout::class.java)

private val com.cytavel.kace.ViewOwner.code_one_layout: android.widget.FrameLayout
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.code_one_layout, android.widget.FrameLayout::class.java)

private val com.cytavel.kace.ViewOwner.code_three_layout: android.widget.FrameLayout
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.code_three_layout, android.widget.FrameLayout::class.java)

private val com.cytavel.kace.ViewOwner.code_two_layout: android.widget.FrameLayout
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.code_two_layout, android.widget.FrameLayout::class.java)

/**
 * When editing, keep the class argument equal to the declared TCodeEditText type. The four et_code
 * getters differ only in their id.
 */
private val com.cytavel.kace.ViewOwner.et_code_four: com.drabevan.module.camera.ui.TCodeEditText
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.et_code_four, com.drabevan.module.camera.ui.TCodeEditText::class.java)

private val com.cytavel.kace.ViewOwner.et_code_one: com.drabevan.module.camera.ui.TCodeEditText
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.et_code_one, com.drabevan.module.camera.ui.TCodeEditText::class.java)

private val com.cytavel.kace.ViewOwner.et_code_three: com.drabevan.module.camera.ui.TCodeEditText
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.et_code_three, com.drabevan.module.camera.ui.TCodeEditText::class.java)

private val com.cytavel.kace.ViewOwner.et_code_two: com.drabevan.module.camera.ui.TCodeEditText
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.et_code_two, com.drabevan.module.camera.ui.TCodeEditText::class.java)

/**
 * Both tv_ getters return plain TextViews and differ only in their id.
 */
private val com.cytavel.kace.ViewOwner.tv_set_pwd: android.widget.TextView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_set_pwd, android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_set_pwd_tips: android.widget.TextView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_set_pwd_tips, android.widget.TextView::class.java)

/**
 * The receiver Activity must itself be a com.cytavel.kace.ViewOwner. Otherwise the `as` cast throws
 * ClassCastException on the first read of any of these properties, not at compile time. The id
 * always comes from com.drabevan.module.camera.R, so the Activity's layout needs views with these ids.
 */
public val android.app.Activity.auth_code_layout: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.ViewOwner).auth_code_layout

/**
 * The cast gives the receiver the static type ViewOwner, so the name resolves to the private
 * extension above. It does not call this Activity getter again.
 */
public val android.app.Activity.cl_code: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as com.cytavel.kace.ViewOwner).cl_code

public val android.app.Activity.close_btn: android.widget.Button
    get() = (this as com.cytavel.kace.ViewOwner).close_btn

public val android.app.Activity.code_four_layout: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.ViewOwner).code_four_layout

public val android.app.Activity.code_one_layout: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.ViewOwner).code_one_layout

public val android.app.Activity.code_three_layout: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.ViewOwner).code_three_layout

public val android.app.Activity.code_two_layout: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.ViewOwner).code_two_layout

/**
 * Each read does a fresh cast and a new call to findViewByIdCached. Store the field in a local
 * when setting up several properties on it.
 */
public val android.app.Activity.et_code_four: com.drabevan.module.camera.ui.TCodeEditText
    get() = (this as com.cytavel.kace.ViewOwner).et_code_four

public val android.app.Activity.et_code_one: com.drabevan.module.camera.ui.TCodeEditText
    get() = (this as com.cytavel.kace.ViewOwner).et_code_one

public val android.app.Activity.et_code_three: com.drabevan.module.camera.ui.TCodeEditText
    get() = (this as com.cytavel.kace.ViewOwner).et_code_three

public val android.app.Activity.et_code_two: com.drabevan.module.camera.ui.TCodeEditText
    get() = (this as com.cytavel.kace.ViewOwner).et_code_two

public val android.app.Activity.tv_set_pwd: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).tv_set_pwd

public val android.app.Activity.tv_set_pwd_tips: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).tv_set_pwd_tips

/**
 * The Fragment follows the same rule: it must itself be a com.cytavel.kace.ViewOwner, or the cast throws
 * ClassCastException when the property is read. These names match the Activity accessors, and
 * Kotlin resolves them by receiver type, so both sets can be imported together without ambiguity.
 */
public val androidx.fragment.app.Fragment.auth_code_layout: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.ViewOwner).auth_code_layout

/**
 * This works like the Activity getter: the ViewOwner cast selects the private extension, so there
 * is no recursion through this Fragment getter.
 */
public val androidx.fragment.app.Fragment.cl_code: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as com.cytavel.kace.ViewOwner).cl_code

public val androidx.fragment.app.Fragment.close_btn: android.widget.Button
    get() = (this as com.cytavel.kace.ViewOwner).close_btn

public val androidx.fragment.app.Fragment.code_four_layout: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.ViewOwner).code_four_layout

public val androidx.fragment.app.Fragment.code_one_layout: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.ViewOwner).code_one_layout

public val androidx.fragment.app.Fragment.code_three_layout: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.ViewOwner).code_three_layout

public val androidx.fragment.app.Fragment.code_two_layout: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.ViewOwner).code_two_layout

/**
 * Each read casts again and calls findViewByIdCached with the Fragment as owner. Nothing is held
 * in this getter itself.
 */
public val androidx.fragment.app.Fragment.et_code_four: com.drabevan.module.camera.ui.TCodeEditText
    get() = (this as com.cytavel.kace.ViewOwner).et_code_four

public val androidx.fragment.app.Fragment.et_code_one: com.drabevan.module.camera.ui.TCodeEditText
    get() = (this as com.cytavel.kace.ViewOwner).et_code_one

public val androidx.fragment.app.Fragment.et_code_three: com.drabevan.module.camera.ui.TCodeEditText
    get() = (this as com.cytavel.kace.ViewOwner).et_code_three

public val androidx.fragment.app.Fragment.et_code_two: com.drabevan.module.camera.ui.TCodeEditText
    get() = (this as com.cytavel.kace.ViewOwner).et_code_two

public val androidx.fragment.app.Fragment.tv_set_pwd: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).tv_set_pwd

/**
 * This is the last of the Fragment set. A view added to the layout needs a private getter plus
 * matching Activity and Fragment getters to stay reachable from both receivers.
 */
public val androidx.fragment.app.Fragment.tv_set_pwd_tips: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).tv_set_pwd_tips
