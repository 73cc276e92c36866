package kotlinx.android.synthetic.main.access_device_list_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.commonui.loading.SpinView
import com.drabevan.commonui.search.ClearableEditLayout
import com.drabevan.moudle.access.R

// helper function to get widget by viewId
val View.appBarLayout: AppBarLayout
	get() {
		// Each getter has no backing field, so every read of the property repeats the ViewFinder.find call
		// instead of returning a stored widget.
		return ViewFinder.find(this, R.id.appBarLayout, AppBarLayout::class.java)
	}
// helper function to get widget by viewId
val View.btn_device_kit: RxTextView
	get() {
		// The class literal in each call must match the property's declared type; change both
		// together when a layout widget's type changes.
		return ViewFinder.find(this, R.id.btn_device_kit, RxTextView::class.java)
	}
// helper function to get widget by viewId
val View.btn_matter: RxTextView
	get() {
		return ViewFinder.find(this, R.id.btn_matter, RxTextView::class.java)
	}
// helper function to get widget by viewId
val View.btn_scanQRCode: RxTextView
	get() {
		return ViewFinder.find(this, R.id.btn_scanQRCode, RxTextView::class.java)
	}
// helper function to get widget by viewId
val View.btn_third_party: RxTextView
	get() {
		return ViewFinder.find(this, R.id.btn_third_party, RxTextView::class.java)
	}
// helper function to get widget by viewId
val View.flow: Flow
	get() {
		return ViewFinder.find(this, R.id.flow, Flow::class.java)
	}
// helper function to get widget by viewId
val View.group_tip: Group
	get() {
		return ViewFinder.find(this, R.id.group_tip, Group::class.java)
	}
// helper function to get widget by viewId
val View.iv_nav_search: ImageView
	get() {
		return ViewFinder.find(this, R.id.iv_nav_search, ImageView::class.java)
	}
// helper function to get widget by viewId
val View.iv_tip: SpinView
	get() {
		// Declared as SpinView, not ImageView, despite the iv_ prefix, so SpinView members are
		// available without a cast.
		return ViewFinder.find(this, R.id.iv_tip, SpinView::class.java)
	}
// helper function to get widget by viewId
val View.layout_phone_state: ConstraintLayout
	get() {
		return ViewFinder.find(this, R.id.layout_phone_state, ConstraintLayout::class.java)
	}
// helper function to get widget by viewId
val View.layout_search: ConstraintLayout
	get() {
		return ViewFinder.find(this, R.id.layout_search, ConstraintLayout::class.java)
	}
// helper function to get widget by viewId
val View.loading: LoadingLayout
	get() {
		return ViewFinder.find(this, R.id.loading, LoadingLayout::class.java)
	}
// helper function to get widget by viewId
val View.public_nav: ImageView
	get() {
		return ViewFinder.find(this, R.id.public_nav, ImageView::class.java)
	}
// helper function to get widget by viewId
val View.public_toolbar: Toolbar
	get() {
		return ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)
	}
// helper function to get widget by viewId
val View.public_toolbar_back: FrameLayout
	get() {
		return ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)
	}
// helper function to get widget by viewId
val View.rv_category_list: RecyclerView
	get() {
		return ViewFinder.find(this, R.id.rv_category_list, RecyclerView::class.java)
	}
// helper function to get widget by viewId
val View.rv_device: RecyclerView
	get() {
		return ViewFinder.find(this, R.id.rv_device, RecyclerView::class.java)
	}
// helper function to get widget by viewId
val View.rv_device_list: RecyclerView
	get() {
		return ViewFinder.find(this, R.id.rv_device_list, RecyclerView::class.java)
	}
// helper function to get widget by viewId
val View.rv_search_list: RecyclerView
	get() {
		return ViewFinder.find(this, R.id.rv_search_list, RecyclerView::class.java)
	}
// helper function to get widget by viewId
val View.tv_deviceCount: RxTextView
	get() {
		return ViewFinder.find(this, R.id.tv_deviceCount, RxTextView::class.java)
	}
// helper function to get widget by viewId
val View.tv_empty: RxTextView
	get() {
		return ViewFinder.find(this, R.id.tv_empty, RxTextView::class.java)
	}
// helper function to get widget by viewId
val View.tv_fastTitle: TextView
	get() {
		return ViewFinder.find(this, R.id.tv_fastTitle, TextView::class.java)
	}
// helper function to get widget by viewId
val View.tv_goOpen: RxTextView
	get() {
		return ViewFinder.find(this, R.id.tv_goOpen, RxTextView::class.java)
	}
// helper function to get widget by viewId
val View.tv_listTitle: TextView
	get() {
		return ViewFinder.find(this, R.id.tv_listTitle, TextView::class.java)
	}
// helper function to get widget by viewId
val View.tv_phone_state: TextView
	get() {
		return ViewFinder.find(this, R.id.tv_phone_state, TextView::class.java)
	}
// helper function to get widget by viewId
val View.tv_search_click_bar: ClearableEditLayout
	get() {
		return ViewFinder.find(this, R.id.tv_search_click_bar, ClearableEditLayout::class.java)
	}
// helper function to get widget by viewId
val View.tv_tip: TextView
	get() {
		return ViewFinder.find(this, R.id.tv_tip, TextView::class.java)
	}
// helper function to get widget by viewId
val View.tv_title: TextView
	get() {
		// A View.tv_title extension is also declared in the access_diagnosis_dialog_layout view
		// package. Importing both in one file makes tv_title ambiguous, so alias one of the
		// imports.
		return ViewFinder.find(this, R.id.tv_title, TextView::class.java)
	}
