/*
 * Exposes the two test buttons as Button getters, resolved through com.drabevan.module.camera.R
 * rather than the app's R. The buttons come in a private ViewOwner form and public Activity and
 * Fragment forms.
 */
@file:JvmName("FragmentTestKt")

package kotlinx.android.synthetic.main.fragment_test

import android.app.Activity
import android.widget.Button
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.btnTest1: Button
  get() = findViewByIdCached(this, R.id.btnTest1, Button::class.java)

private val ViewOwner.btnTest2: Button
  get() = findViewByIdCached(this, R.id.btnTest2, Button::class.java)

/**
 * Reading this on an Activity that is not a ViewOwner fails the cast.
 */
public val Activity.btnTest1: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btnTest1, Button::class.java)

public val Activity.btnTest2: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btnTest2, Button::class.java)

public val Fragment.btnTest1: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btnTest1, Button::class.java)

public val Fragment.btnTest2: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btnTest2, Button::class.java)
