/*
 * A bottom dialog that lists the access modes from AccessPageRouteManager.baseData and highlights
 * the current one. In onViewCreated it first rewrites each item's accessNetTitle in place with a
 * localized title. It then binds the lazily built adapter, which copies onItemClickListener once.
 * onResume makes the window dimmed, transparent, pinned to the bottom and fixed in width. The
 * companion object maps mode ids to icons and decides whether switching is offered at all.
 */
package com.drabevan.moudle.access.ui.widget

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.utils.SpannableUtils

class SwitchAccessModeDialog : DialogFragment(), AndroidExtensions {
    /**
     * Assign this before the view is created. The adapter reads it only once, when it is first
     * built in onViewCreated, so a later assignment never reaches the adapter.
     */
    var onItemClickListener: OnItemClickListener? = null
    /**
     * This is read when the object is constructed and compared for exact equality with each item's
     * accessModeId when rows are bound.
     */
    var currentAccessMode: String = AccessPageRouteManager.accessMode
    /**
     * The JSONObjects are the same instances held by baseData, so the title rewrite in
     * onViewCreated changes them there too.
     */
    var accessModelList: List<JSONObject>? = AccessPageRouteManager.baseData?.androidAccessLink
    private val androidExtensionsImpl = AndroidExtensionsImpl()
    /**
     * Matching is by case-insensitive prefix, in the order written. For example, "BLE_zigbee" gets
     * the BLE title, not the Zigbee one, and "camera1" gets the Wi-Fi title. Unknown modes return
     * null.
     */
    private fun getAccessTitleByMode(accessMode: String): String? {
        return when {
            accessMode.startsWith("ap", true) || accessMode.startsWith("camera", true) -> getString(R.string.access_net_mode_wifi)
            accessMode.startsWith("ble", true) -> {
                getString(R.string.access_net_mode_ble)
            }
            accessMode.startsWith("magic_pair", true) -> {
                getString(R.string.app_access_select_magic_pair)
            }
            accessMode.startsWith("ethernet", true) -> getString(R.string.access_net_mode_ethernet)
            accessMode.startsWith("zigbee", true) -> getString(R.string.access_net_mode_zigbee)
            else -> null
        }
    }

    private val adapter by lazy {
        object :
            BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.access_item_switch_access, accessModelList?.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: JSONObject) {
                val accessNetTitle = item.getString("accessNetTitle")
                val accessModeId = item.getString("accessModeId")
                // The current mode's row gets a grey background, a visible divider and a second
                // line with the "current" label in smaller grey text.
                val isCurrentMode = (currentAccessMode == accessModeId)
                val tvName = holder.getViewOrNull<TextView>(R.id.tv_name)
                holder.setVisible(R.id.line, isCurrentMode)
                if (isCurrentMode) {
                    tvName?.setBackgroundColor(Color.parseColor("#F8F8F8"))
                    tvName?.text = SpannableUtils.create(accessNetTitle)
                        .append("\n" + getString(R.string.access_current))
                        .foregroundColor(Color.parseColor("#666666"))
                        .relativeSize(0.8f)
                        .build()
                } else {
                    // View holders are recycled, so non-current rows must reset the background and
                    // the plain text. Otherwise a reused row would keep the grey highlight.
                    tvName?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    tvName?.text = accessNetTitle
                }
            }
        }.apply {
            setOnItemClickListener(this@SwitchAccessModeDialog.onItemClickListener)
        }
    }

    private fun getScreenHeight(): Int {
        return resources.displayMetrics.heightPixels
    }

    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    fun getHeight(): Int
        = ViewGroup.LayoutParams.WRAP_CONTENT

    fun getWidth(): Int
        = getResources().getDimension(R.dimen.px360).toInt()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.access_bottom_list_dialog,container)
    }

    override fun onResume() {
        super.onResume()
        // With no dialog or window there is nothing to style, so the method returns early.
        val window = getDialog()?.getWindow() ?: return
        val params: ViewGroup.LayoutParams = window.getAttributes()
        val windowParams = params as WindowManager.LayoutParams
        // The dim amount only takes effect together with FLAG_DIM_BEHIND set below. The
        // transparent background leaves only the layout's own drawing visible.
        windowParams.dimAmount = 0.5f
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        //底部对齐
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // verticalMargin is a fraction of the container height. On a 1080 px tall landscape
            // screen this lifts the dialog about 108 px off the bottom edge.
            windowParams.verticalMargin = 0.1f
        }
        windowParams.gravity = Gravity.BOTTOM
        window.setAttributes(windowParams)
        // The width is the fixed px360 dimension and the height wraps the content.
        window.setLayout(getWidth(), getHeight())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Use the localized title for known access modes, otherwise keep the configured one
        accessModelList?.forEach {
            // toString on a missing key gives "null", which matches no prefix. In that case the
            // configured title is kept, or null is stored if there was none.
            val accessModeId = it["accessModeId"].toString()
            it["accessNetTitle"] = getAccessTitleByMode(accessModeId)?:it["accessNetTitle"]
        }
        findViewByIdCached(this, R.id.tv_bottom_dialog_title, TextView::class.java)?.text = getString(R.string.access_switch_wifi)

        val recyclerView = findViewByIdCached(this, R.id.rv_item_content, RecyclerView::class.java)
        recyclerView?.adapter = adapter
        // This list dialog uses no bottom button, so it is hidden.
        view.findViewById<TextView>(R.id.tv_bottom)
            ?.visibility = View.GONE
    }
    fun show(activity: FragmentActivity) {
         // The tag is the class's toString, so every instance shares the same tag.
         super.show(activity.supportFragmentManager,SwitchAccessModeDialog::class.java.toString())
    }

    companion object {
        /**
         * Prefixes are checked in this order, ignoring case. Camera shares the AP icon, magic_pair
         * shares the BLE icon, and any unknown mode falls back to the BLE icon.
         */
        fun getAccessIconById(accessMode: String): Int {
            return when {
                accessMode.startsWith("ap", true) -> R.drawable.access_icon_ap
                accessMode.startsWith("ble", true) -> R.drawable.access_icon_ble
                accessMode.startsWith("camera", true) -> R.drawable.access_icon_ap
                accessMode.startsWith("ethernet", true) -> R.drawable.access_icon_enthernet
                accessMode.startsWith("magic_pair", true) -> R.drawable.access_icon_ble
                accessMode.startsWith("zigbee", true) -> R.drawable.access_icon_zigbee
                else -> R.drawable.access_icon_ble
            }
        }

        /**
         * Both conditions must hold: at least two modes, and an exact entry of "ble_zigbee" or
         * "magic_pair". For example, ["ap", "magic_pair"] gives true, while ["ap", "ble"] and
         * ["magic_pair"] give false. Unlike the icon lookup, contains here is an exact,
         * case-sensitive match.
         */
        fun supportSwitchAccessMode(accessList: List<String>?): Boolean {
            if (accessList.isNullOrEmpty() || accessList.size <= 1) {
                return false
            }
            return with(accessList) {
                contains("ble_zigbee") || contains(
                    "magic_pair")
            }
        }
    }
}
