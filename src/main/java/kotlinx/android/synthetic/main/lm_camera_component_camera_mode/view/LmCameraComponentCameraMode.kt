/*
 * Each View extension reads one of six mode buttons by calling ViewFinder.find with the receiver
 * view, its id and Button::class.java. btn_more and btn_people_tracking are also declared in the
 * e1_mode_white_bg view package, so star-importing both packages makes those names ambiguous.
 */
package kotlinx.android.synthetic.main.lm_camera_component_camera_mode.view

import android.view.View
import android.widget.Button

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.btn_cruise: Button
get() = ViewFinder.find(this, R.id.btn_cruise, Button::class.java)

val View.btn_face_detection: Button
get() = ViewFinder.find(this, R.id.btn_face_detection, Button::class.java)

val View.btn_gesture_recognition: Button
get() = ViewFinder.find(this, R.id.btn_gesture_recognition, Button::class.java)

val View.btn_more: Button
get() = ViewFinder.find(this, R.id.btn_more, Button::class.java)

val View.btn_people_tracking: Button
get() = ViewFinder.find(this, R.id.btn_people_tracking, Button::class.java)

val View.btn_pet_tracking: Button
get() = ViewFinder.find(this, R.id.btn_pet_tracking, Button::class.java)
