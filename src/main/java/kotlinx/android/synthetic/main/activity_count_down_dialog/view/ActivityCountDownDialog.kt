/*
 * Exposes views of the count-down dialog layout as read-only extension properties on any View.
 * Each one calls ViewFinder.find with the receiver, an id from R and the class literal that
 * matches the property's declared type. None of these properties has a backing field, so every
 * read runs the lookup again. What a read yields when the receiver's hierarchy lacks the id is
 * decided by ViewFinder.
 */
package kotlinx.android.synthetic.main.activity_count_down_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.countdown.CountDownView
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * The class literal passed to find always names the same type the property declares. Changing a
 * property's type therefore means changing its class literal too. btn_cancel and btn_suspend are
 * typed FrameLayout, not a button class.
 */
val View.btn_cancel: FrameLayout get() = ViewFinder.find(this, R.id.btn_cancel, android.widget.FrameLayout::class.java)
val View.btn_confirm: androidx.appcompat.widget.AppCompatButton get() = ViewFinder.find(this, R.id.btn_confirm, androidx.appcompat.widget.AppCompatButton::class.java)
val View.btn_suspend: FrameLayout get() = ViewFinder.find(this, R.id.btn_suspend, android.widget.FrameLayout::class.java)
val View.count_down_view: CountDownView get() = ViewFinder.find(this, R.id.count_down_view, com.evririo.melnovik.common.ui.countdown.CountDownView::class.java)
val View.divider_line: android.view.View get() = ViewFinder.find(this, R.id.divider_line, android.view.View::class.java)
/**
 * group_setting and group_show are ConstraintLayout Group helpers. Setting a Group's visibility
 * applies it to every view the Group references, so one call through either property can show or
 * hide a whole section.
 */
val View.group_setting: androidx.constraintlayout.widget.Group get() = ViewFinder.find(this, R.id.group_setting, androidx.constraintlayout.widget.Group::class.java)
val View.group_show: androidx.constraintlayout.widget.Group get() = ViewFinder.find(this, R.id.group_show, androidx.constraintlayout.widget.Group::class.java)
val View.space: Space get() = ViewFinder.find(this, R.id.space, android.widget.Space::class.java)
val View.title_bar: TitleBar get() = ViewFinder.find(this, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)
val View.tv_count_down_desc: TextView get() = ViewFinder.find(this, R.id.tv_count_down_desc, android.widget.TextView::class.java)
val View.tv_suspend: TextView get() = ViewFinder.find(this, R.id.tv_suspend, android.widget.TextView::class.java)
val View.tv_time_choice_1: TextView get() = ViewFinder.find(this, R.id.tv_time_choice_1, android.widget.TextView::class.java)
val View.tv_time_choice_2: TextView get() = ViewFinder.find(this, R.id.tv_time_choice_2, android.widget.TextView::class.java)
val View.tv_time_choice_3: TextView get() = ViewFinder.find(this, R.id.tv_time_choice_3, android.widget.TextView::class.java)
/**
 * wheel_view_first and wheel_view_second share the WheelView type and differ only in their ids.
 * Each name returns the wheel its own id resolves to.
 */
val View.wheel_view_first: WheelView get() = ViewFinder.find(this, R.id.wheel_view_first, com.evririo.melnovik.common.ui.dialog.wheel.WheelView::class.java)
val View.wheel_view_second: WheelView get() = ViewFinder.find(this, R.id.wheel_view_second, com.evririo.melnovik.common.ui.dialog.wheel.WheelView::class.java)
