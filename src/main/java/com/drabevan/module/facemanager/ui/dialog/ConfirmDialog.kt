/*
 * A confirmation dialog fragment that shows a content text, an optional icon and two buttons.
 * newInstance puts the content and icon into the fragment arguments, while the two setters keep
 * the button labels and listeners in fields. onViewCreated then copies both into the views, so the
 * setters only take effect if called before the view is created. Touching outside and pressing
 * back do not close the dialog, and the buttons do not dismiss it themselves, so it closes only if
 * a listener does that.
 */
package com.drabevan.module.facemanager.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.isTablet
import com.drabevan.module.facemanager.R
import kotlinx.android.synthetic.main.lm_face_confirm_dialog.*

open class ConfirmDialog : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

  private var confirmString : String?=null
  var confirmClickListener:View.OnClickListener?=null
  private var cancelString : String?=null
  var cancelClickListener:View.OnClickListener?=null
  var curGravity = Gravity.CENTER
  // Both setters store a label and listener and return this, so calls can be chained after
  // newInstance; the label defaults to an empty string.
  fun setCancelClickListener(string: String ="", listener: View.OnClickListener): ConfirmDialog {
    this.cancelString = string
    this.cancelClickListener=listener
    return this;
  }
  fun setConfirmClickListener(string: String ="",listener: View.OnClickListener): ConfirmDialog {
    confirmString = string
    this.confirmClickListener=listener
    return this;
  }
  override fun isCanceledOnTouchOutside(): Boolean {
    return false//点击fragment不消失
  }
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val arguments = this.arguments
    if (arguments != null) {
      val content = arguments.getString("content")
      // getInt yields 0 when newInstance got a null icon, so the check below leaves the icon
      // view's background as the layout set it.
      val iconRes = arguments.getInt("iconRes")
      tv_content.text = content
      if (iconRes > 0) {
        iv_icon.setBackgroundResource(iconRes)
      }
    }
    // These read the fields at view creation time, so labels set later are not shown.
    tv_cancel.text=cancelString
    tv_confirm.text=confirmString
    tv_confirm.setOnClickListener {
      confirmClickListener?.onClick(it)
    }
    tv_cancel.setOnClickListener {
      cancelClickListener?.onClick(it)
    }

  }

  override fun getGravity(): Int {
   return  curGravity
  }

  // On a tablet the width is 30% of the screen width; on a phone a centered dialog takes 90% (1080
  // px gives 972), and any other gravity fills the parent.
  override fun getWidth(): Int {
    return if (isTablet()){
      (getScreenWidth()*0.3).toInt()
    }else if(curGravity == Gravity.CENTER){
      (getScreenWidth()*0.9).toInt()
    }else{
      ViewGroup.LayoutParams.MATCH_PARENT
    }
  }

  override fun isCancelable(): Boolean {
    return  false //点击返回键不消失
  }

  override fun getResLayout() = R.layout.lm_face_confirm_dialog

  companion object {
    fun newInstance(content: String?, iconRes: Int?): ConfirmDialog {
      val fragment = ConfirmDialog()
      val args = Bundle()
      // A null argument leaves its key out of the bundle, so onViewCreated sets null text or skips
      // the icon.
      if (content != null) {
        args.putString("content", content)
      }
      if (iconRes != null) {
        args.putInt("iconRes", iconRes)
      }
      fragment.arguments = args
      return fragment
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
  }

  override fun onDestroy() {
    super.onDestroy()
  }
}
