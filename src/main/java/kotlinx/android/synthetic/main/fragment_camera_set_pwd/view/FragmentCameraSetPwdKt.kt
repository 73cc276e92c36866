/*
 * Exposes the views of the camera password layout as read-only extension properties on any View.
 * Each getter passes the receiver, a generated R.id constant and the expected class to
 * ViewFinder.find. Nothing is stored in this file, so every property read repeats that call. The
 * receiver must be a view whose hierarchy contains the requested id.
 */
package kotlinx.android.synthetic.main.fragment_camera_set_pwd.view

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.TCodeEditText
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.auth_code_layout: LinearLayout
	get() = ViewFinder.find(this, R.id.auth_code_layout, LinearLayout::class.java)

/**
 * The six code_*_layout frames and the six et_code_* fields form matching pairs named one to six.
 * The getters are listed alphabetically rather than in that order, so go by the names, not by
 * position.
 */
public val View.code_five_layout: FrameLayout
	get() = ViewFinder.find(this, R.id.code_five_layout, FrameLayout::class.java)

public val View.code_four_layout: FrameLayout
	get() = ViewFinder.find(this, R.id.code_four_layout, FrameLayout::class.java)

public val View.code_one_layout: FrameLayout
	get() = ViewFinder.find(this, R.id.code_one_layout, FrameLayout::class.java)

public val View.code_six_layout: FrameLayout
	get() = ViewFinder.find(this, R.id.code_six_layout, FrameLayout::class.java)

public val View.code_three_layout: FrameLayout
	get() = ViewFinder.find(this, R.id.code_three_layout, FrameLayout::class.java)

public val View.code_two_layout: FrameLayout
	get() = ViewFinder.find(this, R.id.code_two_layout, FrameLayout::class.java)

/**
 * The class argument given to ViewFinder.find matches the declared property type, here
 * TCodeEditText. Keep the two in step when changing either one.
 */
public val View.et_code_five: TCodeEditText
	get() = ViewFinder.find(this, R.id.et_code_five, TCodeEditText::class.java)

public val View.et_code_four: TCodeEditText
	get() = ViewFinder.find(this, R.id.et_code_four, TCodeEditText::class.java)

public val View.et_code_one: TCodeEditText
	get() = ViewFinder.find(this, R.id.et_code_one, TCodeEditText::class.java)

public val View.et_code_six: TCodeEditText
	get() = ViewFinder.find(this, R.id.et_code_six, TCodeEditText::class.java)

public val View.et_code_three: TCodeEditText
	get() = ViewFinder.find(this, R.id.et_code_three, TCodeEditText::class.java)

public val View.et_code_two: TCodeEditText
	get() = ViewFinder.find(this, R.id.et_code_two, TCodeEditText::class.java)

/**
 * The same View.title_bar name is also declared in other layout packages with the same id. Which
 * one a caller gets depends on the package it imports.
 */
public val View.title_bar: TitleBar
	get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_autocode_error: TextView
	get() = ViewFinder.find(this, R.id.tv_autocode_error, TextView::class.java)

public val View.tv_set_pwd: TextView
	get() = ViewFinder.find(this, R.id.tv_set_pwd, TextView::class.java)

public val View.tv_set_pwd_tips: TextView
	get() = ViewFinder.find(this, R.id.tv_set_pwd_tips, TextView::class.java)
