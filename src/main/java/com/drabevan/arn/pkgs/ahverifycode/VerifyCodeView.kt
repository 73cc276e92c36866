/*
 * A LinearLayout that inflates widget_verify_code, collects its six code TextViews into one list
 * and adds the inflated tree as its only child. setTextColor and setTextSize then apply the same
 * style to every collected TextView.
 */
package com.drabevan.arn.pkgs.ahverifycode

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.drabevan.arn.R

class VerifyCodeView: LinearLayout {

    private lateinit var codesList: List<TextView>
    private lateinit var view: View

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context, attributeSet)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        view = inflate(context, R.layout.widget_verify_code, null)
        // listOfNotNull drops any id that findViewById does not find. The list can then hold fewer
        // than six views, and the setters simply skip the missing ones.
        codesList = listOfNotNull<TextView>(
            view.findViewById(R.id.id_code1),
            view.findViewById(R.id.id_code2),
            view.findViewById(R.id.id_code3),
            view.findViewById(R.id.id_code4),
            view.findViewById(R.id.id_code5),
            view.findViewById(R.id.id_code6)
        )

        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTextColor(color: Int){
        codesList.forEach {
            it.setTextColor(color)
        }
    }

    fun setTextSize(f: Float){
        codesList.forEach {
            it.textSize = f
        }
    }

}
