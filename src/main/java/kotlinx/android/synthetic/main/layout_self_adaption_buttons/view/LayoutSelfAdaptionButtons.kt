/*
 * Extension properties let any View reach four direction buttons and two Group widgets by id. Each
 * getter passes the receiver, the id and the expected class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.layout_self_adaption_buttons.view

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.Group
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/** = findViewById<Button>(R.id.btn_down) */
public val View.btn_down: Button
    get() {
        // The getter has no backing field, so every read repeats the lookup; keep the result in a
        // local when using it often.
        return ViewFinder.find(this, R.id.btn_down, Button::class.java)
    }

/** = findViewById<Button>(R.id.btn_left) */
public val View.btn_left: Button
    get() {
        return ViewFinder.find(this, R.id.btn_left, Button::class.java)
    }

/** = findViewById<Button>(R.id.btn_right) */
public val View.btn_right: Button
    get() {
        return ViewFinder.find(this, R.id.btn_right, Button::class.java)
    }

/** = findViewById<Button>(R.id.btn_up) */
public val View.btn_up: Button
    get() {
        return ViewFinder.find(this, R.id.btn_up, Button::class.java)
    }

/** = findViewById<Group>(R.id.group_ltr) */
public val View.group_ltr: Group
    get() {
        // Group is a ConstraintLayout helper; setting its visibility applies to every view it
        // references.
        return ViewFinder.find(this, R.id.group_ltr, Group::class.java)
    }

/** = findViewById<Group>(R.id.group_utd) */
public val View.group_utd: Group
    get() {
        return ViewFinder.find(this, R.id.group_utd, Group::class.java)
    }
