/*
 * Puts one permission API in front of two back ends: names that the registered custom manager
 * claims go to it, and all other names go to XXPermissions. Every check and request first splits
 * its input with classifyPermission, asks each side and combines the answers, and an empty side
 * never changes the result. Requests go through doRequestPermission, which asks for standard
 * permissions first and hands the custom ones to the custom manager only once every standard one
 * is granted. The public requestPermission overloads add a shortcut for already granted input and
 * an optional description dialog, chosen by the global setting or a DialogUIStrategy.
 */
package com.drabevan.module.permission.impl

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.drabevan.module.permission.DialogUIStrategy
import com.drabevan.module.permission.PermissionDescType
import com.drabevan.module.permission.globalUseNewDescriptionDialog
import com.drabevan.module.permission.api.ICustomPermissionManager
import com.drabevan.module.permission.api.IPermission
import com.drabevan.module.permission.utils.PermissionUtils

/**
 * Splits every check and request into standard permissions, handled through XXPermissions, and custom
 * ones, handled by the registered ICustomPermissionManager.
 */
class XXPermissionImpl : IPermission {


    /**
     * Nullable: while it is null, classifyPermission sends every name to the standard side, and
     * the custom calls made through ?. do nothing. The init block sets it, and
     * setCustomPermissionManager can replace it later.
     */
    private var iCustomPermissionManager: ICustomPermissionManager? = null

    /**
     * Names claimed by these two registrations are routed to the custom manager instead of
     * XXPermissions.
     */
    init {
        val customPermissionManager = CustomPermissionManager()
        customPermissionManager.register(BlueToothCustomPermission())
        customPermissionManager.register(LocationServiceCustomPermission())
        // Both registrations finish before the manager is installed, so the first classification
        // already sees both custom permissions.
        setCustomPermissionManager(customPermissionManager)
    }

    /**
     * 将权限分类为标准权限和自定义权限
     */
    private fun classifyPermission(paList: List<String>): Pair<List<String>, List<String>> {
        // For empty input, both lists come back empty, and the callers read that as nothing to ask
        // on either side.
        if (paList.isEmpty()) {
            return Pair(emptyList(), emptyList())
        }
        val standardPermissions = mutableListOf<String>()
        val customPermissions = mutableListOf<String>()
        // Input order and duplicates are kept within each side. For example, if the manager claims
        // only B, [A, B, C, A] gives ([A, C, A], [B]).
        paList.forEach {
            if (iCustomPermissionManager?.isCustomPermission(it) == true) {
                customPermissions.add(it)
            } else {
                standardPermissions.add(it)
            }
        }
        return Pair(standardPermissions, customPermissions)
    }


    /**
     * Only XXPermissions answers this; the custom manager is not asked.
     */
    override fun isSpecial(permission: String): Boolean {
        return XXPermissions.isSpecial(permission)
    }

    /**
     * The single name and array forms only wrap their input, so all grant checks run through the
     * List overload.
     */
    override fun isGranted(context: Context, permission: String): Boolean {
        return isGranted(context, listOf(permission))
    }

    override fun isGranted(context: Context, permissions: Array<String>): Boolean {
        return isGranted(context, permissions.toList())
    }

    override fun isGranted(context: Context, permissions: List<String>): Boolean {
        val classifiedPermissionList = classifyPermission(permissions)
        val standardPermissionList = classifiedPermissionList.first
        val customPermissionList = classifiedPermissionList.second


        // An empty side counts as granted, so empty input returns true, and a list of only custom
        // names never reaches XXPermissions.
        val systemPermissionGranted = if (standardPermissionList.isEmpty()) {
            true
        } else {
            XXPermissions.isGranted(context, standardPermissionList)
        }

        val customPermissionGranted = if (customPermissionList.isEmpty()) {
            true
        } else {
            // All custom names are checked in one call. A null manager and a false answer both
            // count as not granted. Example: standard granted and custom denied gives true &&
            // false, which is false.
            iCustomPermissionManager?.isGranted(context, customPermissionList.toTypedArray()) == true
        }

        return systemPermissionGranted && customPermissionGranted
    }

    override fun getDenied(context: Context, permissions: Array<String>): List<String> {
        return getDenied(context, permissions.toList())
    }

    override fun getDenied(
        context: Context,
        permissions: List<String>,
    ): List<String> {
        // Standard results are added first; after them come the custom names the manager reports
        // as not granted.
        val deniedList = mutableListOf<String>()
        val classifiedPermissionList = classifyPermission(permissions)
        val standardPermissionList = classifiedPermissionList.first
        val customPermissionList = classifiedPermissionList.second

        // 处理标准权限
        if (standardPermissionList.isNotEmpty()) {
            deniedList.addAll(XXPermissions.getDenied(context, permissions))
        }

        // 处理自定义权限
        customPermissionList.forEach { permission ->
            if (iCustomPermissionManager?.isGranted(context, arrayOf(permission)) == false) {
                // Custom names are asked one at a time, and only an explicit false adds a name;
                // with a null manager, ?. yields null and nothing is added.
                deniedList.add(permission)
            }
        }

        return deniedList
    }

    override fun isPermanentDenied(context: Context, permission: String): Boolean {
        return isPermanentDenied(context, listOf(permission))
    }

    override fun isPermanentDenied(context: Context, permissions: Array<String>): Boolean {
        return isPermanentDenied(context, permissions.toList())
    }

    override fun isPermanentDenied(context: Context, permissions: List<String>): Boolean {
        val classifiedPermissionList = classifyPermission(permissions)
        val standardPermissionList = classifiedPermissionList.first
        val customPermissionList = classifiedPermissionList.second
        // The standard side can be true only for an Activity context. With any other context, or
        // with no standard names, it stays false.
        val systemPermissionGranted = if (standardPermissionList.isEmpty()) {
            false
        } else {
            if (context is Activity) {
                XXPermissions.isPermanentDenied(context, standardPermissionList)
            } else {
                false
            }
        }
        var customPermissionGranted = false

        if (customPermissionList.isNotEmpty()) {
            // A custom name counts as permanently denied whenever the manager reports the group as
            // not granted; there is no separate permanent state for custom names here. The result
            // is an OR, so either side alone makes it true, and empty input gives false.
            customPermissionGranted = iCustomPermissionManager?.isGranted(context, customPermissionList.toTypedArray())
                ?.not() == true


        }
        return systemPermissionGranted || customPermissionGranted
    }

    /**
     * 内部请求权限方法
     *
     * @param context 上下文
     * @param permissions 权限数组
     * @param onGrantedCallback 授予权限的回调
     * @param onDeniedCallback 拒绝权限的回调
     * @param strategy 对话框策略，为 null 时表示不使用策略
     */
    private fun doRequestPermission(
        context: Context,
        permissions: Array<String>,
        onGrantedCallback: (List<String>) -> Unit,
        onDeniedCallback: (List<String>) -> Unit,
        strategy: DialogUIStrategy?
    ) {
        // 设置请求状态为进行中
        PermissionUtils.requestingFlag = true
        
        // 将权限分类为标准权限和自定义权限
        val classifiedPermissionList = classifyPermission(permissions.toList())
        // The requesting flag set above is cleared in both XXPermissions callbacks.
        val standardPermissionList = classifiedPermissionList.first
        val customPermissionList = classifiedPermissionList.second

        // 请求标准权限
        if (standardPermissionList.isNotEmpty()) {
            // Custom permissions are requested only from onGranted with allGranted true, so any
            // denied standard name ends the chain before the custom ones are asked for.
            XXPermissions.with(context)
                .permission(standardPermissionList)
                .request(object : OnPermissionCallback {
                    override fun onDenied(list: MutableList<String>?, permanentlyDenied: Boolean) {
                        super.onDenied(list, permanentlyDenied)
                        // The flag is cleared and the popup dismissed before any caller callback
                        // runs.
                        PermissionUtils.requestingFlag = false
                        PermissionUtils.dismissPopupWindow()
                        if (permanentlyDenied) {
                            // On permanent denial the settings dialog takes over. When it is
                            // shown, onDeniedCallback runs from its callback; only an explicit
                            // false return calls onDeniedCallback right away. A null list is
                            // passed on as an empty list.
                            if (PermissionUtils.showSettingDialog(context, list, { _ ->
                                    onDeniedCallback(list ?: mutableListOf())
                                    PermissionUtils.dismissPopupWindow()
                                }, null, strategy) == false) {
                                PermissionUtils.dismissPopupWindow()
                                onDeniedCallback(list ?: mutableListOf())
                            }
                        } else {
                            onDeniedCallback(list ?: mutableListOf())
                        }
                    }

                    override fun onGranted(list: MutableList<String>?, allGranted: Boolean) {
                        PermissionUtils.requestingFlag = false
                        PermissionUtils.dismissPopupWindow()
                        if (allGranted) {
                            // 标准权限全部授予后再请求自定义权限
                            iCustomPermissionManager?.requestPermission(
                                context,
                                customPermissionList.toTypedArray(),
                                onGrantedCallback,
                                onDeniedCallback
                            )
                        } else {
                            // A partial grant only logs, so neither onGrantedCallback nor
                            // onDeniedCallback runs for this request.
                            Log.e("requestPermissionKt", "part of permission granted")
                        }
                    }
                })
        } else {
            // With no standard names, the custom manager gets the caller's callbacks directly, and
            // no XXPermissions callback runs.
            iCustomPermissionManager?.requestPermission(
                context,
                customPermissionList.toTypedArray(),
                onGrantedCallback,
                onDeniedCallback
            )
        }
    }

    /**
     * 请求权限，needDialog 为 true 时先显示权限说明
     */
    override fun requestPermission(
        context: Context,
        permissions: Array<String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit,
        needDialog: Boolean
    ) {
        // 如果所有权限已授予，直接执行成功回调并返回
        if (isGranted(context, permissions)) {
            // The shortcut passes the whole input to onGranted, with no dialog and no request.
            onGranted(permissions.toList())
            return
        }

        // Without the dialog, doRequestPermission gets a null strategy, which it passes on to
        // showSettingDialog on permanent denial.
        if (needDialog.not()) {
            // 执行默认请求逻辑
            doRequestPermission(context, permissions, onGranted, onDenied, null)
            return
        }

        // 将权限分类为标准权限和自定义权限
        val classifiedPermissionList = classifyPermission(permissions.toList())
        
        // 创建合并的权限列表，用于提示用户
        val allPermissions = mutableListOf<String>()
        // The dialog lists standard names first. Example: for [B, A] where only B is custom,
        // allPermissions becomes [A, B].
        allPermissions.addAll(classifiedPermissionList.first)
        allPermissions.addAll(classifiedPermissionList.second)
        
        // 根据对话框类型决定如何处理
        when (globalUseNewDescriptionDialog) {
            PermissionDescType.PreType -> {
                // With PreType, the request starts only from the confirm button. The cancel lambda
                // is empty, so if the user cancels, neither onGranted nor onDenied runs.
                val result = PermissionUtils.showPermissionDialog(
                    context, allPermissions,
                    { doRequestPermission(context, permissions, onGranted, onDenied, null) }, // 确定按钮回调
                    { }, // 取消按钮回调
                    null
                )
                
                // 如果描述对话框显示失败，直接请求权限
                if (!result) {
                    doRequestPermission(context, permissions, onGranted, onDenied, null)
                }
            }
            else -> {
                // Other types start the request first and then show a description popup. Both
                // XXPermissions callbacks in doRequestPermission call dismissPopupWindow.
                doRequestPermission(context, permissions, onGranted, onDenied, null)
                PermissionUtils.showPermissionDescriptionPop(context, permissions.toList(), null)
            }
        }
    }

    /**
     * 使用自定义对话框策略请求权限的方法
     */
    override fun requestPermission(
        context: Context,
        permissions: Array<String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit,
        strategy: DialogUIStrategy?,
        permissionDialogUiStrategy: DialogUIStrategy?
    ) {
        // 如果所有权限已授予，直接执行成功回调并返回
        if (isGranted(context, permissions)) {
            onGranted(permissions.toList())
            return
        }

        // 将权限分类为标准权限和自定义权限
        val classifiedPermissionList = classifyPermission(permissions.toList())
        
        // 创建合并的权限列表，用于提示用户
        val allPermissions = mutableListOf<String>()
        allPermissions.addAll(classifiedPermissionList.first)
        allPermissions.addAll(classifiedPermissionList.second)
        
        // 根据对话框类型决定如何处理
        when (strategy?.useNewDescriptionDialog) {
            // A null strategy makes the when subject null, so the else branch runs. strategy goes
            // to the description dialog, and permissionDialogUiStrategy goes to
            // doRequestPermission for the settings dialog on permanent denial.
            PermissionDescType.PreType -> {
                val result = PermissionUtils.showPermissionDialog(
                    context, allPermissions,
                    { doRequestPermission(context, permissions, onGranted, onDenied, permissionDialogUiStrategy) }, // 确定按钮回调
                    { }, // 取消按钮回调
                    strategy
                )
                
                // 如果描述对话框显示失败，直接请求权限
                if (!result) {
                    doRequestPermission(context, permissions, onGranted, onDenied, permissionDialogUiStrategy)
                }
            }
            else -> {
                doRequestPermission(context, permissions, onGranted, onDenied, null)
                PermissionUtils.showPermissionDescriptionPop(context, permissions.toList(), null)
            }
        }
    }

    /**
     * 使用自定义对话框策略请求权限的方法，增加取消时的回调
     */
    override fun requestPermission(
        context: Context,
        permissions: Array<String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit,
        onCancel: () -> Unit,
        strategy: DialogUIStrategy?,
        permissionDialogUiStrategy: DialogUIStrategy?
    ) {
        // 如果所有权限已授予，直接执行成功回调并返回
        if (isGranted(context, permissions)) {
            onGranted(permissions.toList())
            return
        }

        // 将权限分类为标准权限和自定义权限
        val classifiedPermissionList = classifyPermission(permissions.toList())
        
        // 创建合并的权限列表，用于提示用户
        val allPermissions = mutableListOf<String>()
        allPermissions.addAll(classifiedPermissionList.first)
        allPermissions.addAll(classifiedPermissionList.second)
        
        // 根据对话框类型决定如何处理
        when (strategy?.useNewDescriptionDialog) {
            PermissionDescType.PreType -> {

                // This follows the same flow as the overload above, except that cancel calls
                // onCancel, which tells the caller that the user backed out before any system
                // request.
                val result = PermissionUtils.showPermissionDialog(
                    context, allPermissions,
                    { doRequestPermission(context, permissions, onGranted, onDenied, permissionDialogUiStrategy) }, // 确定按钮回调
                    { onCancel() }, // 取消按钮回调
                    strategy
                )
                
                // 如果描述对话框显示失败，直接请求权限
                if (!result) {
                    doRequestPermission(context, permissions, onGranted, onDenied, permissionDialogUiStrategy)
                }
            }
            else -> {
                doRequestPermission(context, permissions, onGranted, onDenied, null)
                PermissionUtils.showPermissionDescriptionPop(context, permissions.toList(), null)
            }
        }
    }

    /**
     * The Context and Activity overloads pass their input to XXPermissions unchanged, with no
     * classification.
     */
    override fun startPermissionActivity(context: Context, permissions: String) {
        XXPermissions.startPermissionActivity(context, permissions)
    }

    override fun startPermissionActivity(context: Context, permissions: Array<String>) {
        XXPermissions.startPermissionActivity(context, permissions)
    }

    override fun startPermissionActivity(context: Context, permissions: List<String>) {
        XXPermissions.startPermissionActivity(context, permissions)
    }

    override fun startPermissionActivity(activity: Activity, permissions: String) {
        XXPermissions.startPermissionActivity(activity, permissions)
    }

    override fun startPermissionActivity(activity: Activity, permissions: Array<String>) {
        XXPermissions.startPermissionActivity(activity, permissions)
    }

    override fun startPermissionActivity(activity: Activity, permissions: List<String>) {
        XXPermissions.startPermissionActivity(activity, permissions)
    }

    /**
     * A single name is wrapped in a list so that all fragment overloads end in one XXPermissions
     * call.
     */
    override fun startPermissionActivity(fragment: Fragment, permissions: String) {
        // mutableListOf makes a new one-element list for the List overload.
        startPermissionActivity(fragment, mutableListOf(permissions))
    }

    override fun startPermissionActivity(fragment: Fragment, permissions: Array<String>) {
        startPermissionActivity(fragment, permissions.toList())
    }

    override fun startPermissionActivity(fragment: Fragment, permissions: List<String>) {
        XXPermissions.startPermissionActivity(fragment, permissions)
    }

    /**
     * It takes the concrete CustomPermissionManager but stores it under the interface type. A
     * later call replaces the manager set in init, which changes how every following call
     * classifies names.
     */
    fun setCustomPermissionManager(iCustomPermissionManager: CustomPermissionManager) {
        this.iCustomPermissionManager = iCustomPermissionManager
    }
}
