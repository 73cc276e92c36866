/*
 * Exposes the views of the camera password layout as extension properties on any View, so code
 * holding the inflated view can reach them by name: one title bar, six code-entry fields, seven
 * frames and three text views. Every getter passes the receiver, one R.id constant and the
 * expected class to ViewFinder.find and returns the result. What comes back therefore depends on
 * which view the property is read on.
 */
package kotlinx.android.synthetic.main.lm_camera_password_layout.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.TCodeEditText
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Each read calls ViewFinder.find again, because an extension property has no backing field to hold the
 * result. Keep the value in a local when one method uses it repeatedly.
 */
public inline val View.auth_code_layout: FrameLayout
  get()      {
        return ViewFinder.find(this, R.id.auth_code_layout, FrameLayout::class.java);
    }

/**
 * The six code_*_layout frames pair by suffix with the six et_code_* fields. The one after "four"
 * is named "fifth", not "five", so look these up by their exact names.
 */
public inline val View.code_fifth_layout: FrameLayout
  get()      {
        return ViewFinder.find(this, R.id.code_fifth_layout, FrameLayout::class.java);
    }

public inline val View.code_four_layout: FrameLayout
  get()      {
        return ViewFinder.find(this, R.id.code_four_layout, FrameLayout::class.java);
    }

public inline val View.code_one_layout: FrameLayout
  get()      {
        return ViewFinder.find(this, R.id.code_one_layout, FrameLayout::class.java);
    }

public inline val View.code_six_layout: FrameLayout
  get()      {
        return ViewFinder.find(this, R.id.code_six_layout, FrameLayout::class.java);
    }

public inline val View.code_three_layout: FrameLayout
  get()      {
        return ViewFinder.find(this, R.id.code_three_layout, FrameLayout::class.java);
    }

public inline val View.code_two_layout: FrameLayout
  get()      {
        return ViewFinder.find(this, R.id.code_two_layout, FrameLayout::class.java);
    }

/**
 * Declared as TCodeEditText, so callers get that class's own members without a cast. The class
 * passed to find and the declared type must be changed together.
 */
public inline val View.et_code_fifth: TCodeEditText
  get()      {
        return ViewFinder.find(this, R.id.et_code_fifth, TCodeEditText::class.java);
    }

public inline val View.et_code_four: TCodeEditText
  get()      {
        return ViewFinder.find(this, R.id.et_code_four, TCodeEditText::class.java);
    }

public inline val View.et_code_one: TCodeEditText
  get()      {
        return ViewFinder.find(this, R.id.et_code_one, TCodeEditText::class.java);
    }

public inline val View.et_code_six: TCodeEditText
  get()      {
        return ViewFinder.find(this, R.id.et_code_six, TCodeEditText::class.java);
    }

public inline val View.et_code_three: TCodeEditText
  get()      {
        return ViewFinder.find(this, R.id.et_code_three, TCodeEditText::class.java);
    }

public inline val View.et_code_two: TCodeEditText
  get()      {
        return ViewFinder.find(this, R.id.et_code_two, TCodeEditText::class.java);
    }

/**
 * The receiver must be a view whose tree includes the title bar, the same as for every other
 * property here.
 */
public inline val View.title_bar: TitleBar
  get()      {
        return ViewFinder.find(this, R.id.title_bar, TitleBar::class.java);
    }

/**
 * This and the two tv_set_pwd properties return plain TextView, so callers set text or visibility
 * directly.
 */
public inline val View.tv_autocode_error: TextView
  get()      {
        return ViewFinder.find(this, R.id.tv_autocode_error, TextView::class.java);
    }

public inline val View.tv_set_pwd: TextView
  get()      {
        return ViewFinder.find(this, R.id.tv_set_pwd, TextView::class.java);
    }

public inline val View.tv_set_pwd_tips: TextView
  get()      {
        return ViewFinder.find(this, R.id.tv_set_pwd_tips, TextView::class.java);
    }
