/*
 * Looks up the include_appbar child of any View through ViewFinder.find on each read, returning a
 * nullable View.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_instruction_mouth.view

import android.view.View

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.include_appbar: View?
    get() = ViewFinder.find(this, R.id.include_appbar, android.view.View::class.java)
