/*
 * Exposes the six mode buttons of one layout as read-only extension properties on Activity,
 * Fragment and ViewOwner. No getter has a backing field, so every read calls findViewByIdCached
 * with the receiver, an id from the camera module's R class and the expected widget class. The
 * Activity and Fragment versions first cast the receiver with as. Reading one on a host that does
 * not implement ViewOwner therefore throws ClassCastException rather than returning null.
 */
package kotlinx.android.synthetic.main.lm_camera_component_camera_mode

import android.app.Activity
import android.widget.Button

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The class literal passed must stay in step with the declared Button type, so change both
 * together if the layout's widget changes.
 */
val Activity.btn_cruise: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cruise, Button::class.java)

val Activity.btn_face_detection: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_face_detection, Button::class.java)

val Activity.btn_gesture_recognition: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_gesture_recognition, Button::class.java)

val Activity.btn_more: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_more, Button::class.java)

val Activity.btn_people_tracking: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_people_tracking, Button::class.java)

val Activity.btn_pet_tracking: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_pet_tracking, Button::class.java)

/**
 * These repeat the Activity names one for one, and Kotlin picks the version that matches the
 * receiver's static type.
 */
val Fragment.btn_cruise: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cruise, Button::class.java)

val Fragment.btn_face_detection: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_face_detection, Button::class.java)

val Fragment.btn_gesture_recognition: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_gesture_recognition, Button::class.java)

val Fragment.btn_more: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_more, Button::class.java)

val Fragment.btn_people_tracking: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_people_tracking, Button::class.java)

val Fragment.btn_pet_tracking: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_pet_tracking, Button::class.java)

/**
 * These are private to this file and their receiver is already typed as ViewOwner, so they skip
 * the cast.
 */
private val ViewOwner.btn_cruise: Button
get() = findViewByIdCached(this, R.id.btn_cruise, Button::class.java)

private val ViewOwner.btn_face_detection: Button
get() = findViewByIdCached(this, R.id.btn_face_detection, Button::class.java)

private val ViewOwner.btn_gesture_recognition: Button
get() = findViewByIdCached(this, R.id.btn_gesture_recognition, Button::class.java)

private val ViewOwner.btn_more: Button
get() = findViewByIdCached(this, R.id.btn_more, Button::class.java)

private val ViewOwner.btn_people_tracking: Button
get() = findViewByIdCached(this, R.id.btn_people_tracking, Button::class.java)

private val ViewOwner.btn_pet_tracking: Button
get() = findViewByIdCached(this, R.id.btn_pet_tracking, Button::class.java)
