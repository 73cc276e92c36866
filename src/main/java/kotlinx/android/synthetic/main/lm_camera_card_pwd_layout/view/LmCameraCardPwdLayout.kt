/*
 * Gives any View getters for the card password layout's views. Each one calls ViewFinder.find with
 * the receiver, an id from the camera module's R class and the expected class. Unlike the Activity
 * and Fragment set in the parent package, there is no private delegate and no cast, so each getter
 * calls the finder directly.
 */
package kotlinx.android.synthetic.main.lm_camera_card_pwd_layout.view

/**
 * The receiver View is never cast, so any View can call this, unlike the Activity and Fragment
 * versions. The search starts from the receiver and uses an id from com.drabevan.module.camera.R plus
 * the expected class. Every read calls the lookup again, so keep the result in a local variable
 * when it is used repeatedly.
 */
public val android.view.View.auth_code_layout: android.widget.FrameLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.auth_code_layout, android.widget.FrameLayout::class.java)

/**
 * These names repeat those of the parent package. View, Activity and Fragment are unrelated
 * receiver types, so importing both packages causes no clash.
 */
public val android.view.View.cl_code: androidx.constraintlayout.widget.ConstraintLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.cl_code, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val android.view.View.close_btn: android.widget.Button
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.close_btn, android.widget.Button::class.java)

/**
 * The four code frames share the FrameLayout type, so only the id constant tells them apart, and a
 * swapped id still compiles.
 */
public val android.view.View.code_four_layout: android.widget.FrameLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.code_four_layout, android.widget.FrameLayout::class.java)

public val android.view.View.code_one_layout: android.widget.FrameLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.code_one_layout, android.widget.FrameLayout::class.java)

public val android.view.View.code_three_layout: android.widget.FrameLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.code_three_layout, android.widget.FrameLayout::class.java)

public val android.view.View.code_two_layout: android.widget.FrameLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.code_two_layout, android.widget.FrameLayout::class.java)

/**
 * The et_code getters pass TCodeEditText as the class, matching their declared type. Keep the two
 * in step when editing.
 */
public val android.view.View.et_code_four: com.drabevan.module.camera.ui.TCodeEditText
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.et_code_four, com.drabevan.module.camera.ui.TCodeEditText::class.java)

public val android.view.View.et_code_one: com.drabevan.module.camera.ui.TCodeEditText
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.et_code_one, com.drabevan.module.camera.ui.TCodeEditText::class.java)

public val android.view.View.et_code_three: com.drabevan.module.camera.ui.TCodeEditText
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.et_code_three, com.drabevan.module.camera.ui.TCodeEditText::class.java)

public val android.view.View.et_code_two: com.drabevan.module.camera.ui.TCodeEditText
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.et_code_two, com.drabevan.module.camera.ui.TCodeEditText::class.java)

public val android.view.View.tv_set_pwd: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_set_pwd, android.widget.TextView::class.java)

/**
 * This is the last getter of the set. A new view in the layout needs a getter here, as well as in
 * the parent package, to be reachable from a View receiver.
 */
public val android.view.View.tv_set_pwd_tips: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_set_pwd_tips, android.widget.TextView::class.java)
