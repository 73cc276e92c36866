/*
 * Finds the two test buttons under any View by passing that view, the id and Button::class.java to
 * ViewFinder.find.
 */
@file:JvmName("FragmentTestKt")

package kotlinx.android.synthetic.main.fragment_test.view

import android.view.View
import android.widget.Button
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.btnTest1: Button
  get() = ViewFinder.find(this, R.id.btnTest1, Button::class.java)

public val View.btnTest2: Button
  get() = ViewFinder.find(this, R.id.btnTest2, Button::class.java)
