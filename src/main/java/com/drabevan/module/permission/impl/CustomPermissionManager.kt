/*
 * Keeps a thread-safe registry of custom permission handlers keyed by permission name, and checks
 * or requests permissions against it. A name only counts as custom after register; names with no
 * handler are treated as granted. requestPermission walks the array one name at a time, recursing
 * on the rest after each handler grants, while a denial goes straight to onDenied and stops the
 * chain.
 */
package com.drabevan.module.permission.impl

import android.content.Context
import android.util.Log
import com.drabevan.module.permission.api.ICustomPermission
import com.drabevan.module.permission.api.ICustomPermissionManager
import java.util.concurrent.ConcurrentHashMap

class CustomPermissionManager : ICustomPermissionManager {

    val TAG = "CustomPermissionManager"

    private val map = ConcurrentHashMap<String, ICustomPermission>()

    override fun isCustomPermission(permission: String): Boolean {
        return map.keys.contains(permission)
    }

    /**
     * Unregistered names are skipped, so an array holding none that are registered returns true;
     * any registered handler whose isGranted is not true returns false.
     */
    override fun isGranted(context: Context, permissions: Array<String>): Boolean {
        if (permissions.isEmpty()) {
            return true
        }
        for (permission in permissions) {
            if (map[permission] != null) {
                if (map[permission]?.isGranted(context) != true) {
                    return false
                }
            }
        }
        return true
    }

    override fun register(iCustomPermission: ICustomPermission) {
        // A later handler with the same name replaces the earlier one.
        map[iCustomPermission.permissionName()] = iCustomPermission
    }

    override fun requestPermission(
        context: Context,
        permissions: Array<String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit
    ) {
        if (permissions.isEmpty()) {
            onGranted(permissions.toList())
            return;
        }
        // A single name is the recursion's base case: an ungranted custom name hands both
        // callbacks to its handler, anything else goes to onGranted.
        if (permissions.size == 1) {
            if (map[permissions[0]] != null) {
                if (map[permissions[0]]?.isGranted(context) != true) {
                    map[permissions[0]]?.requestPermission(context, onGranted, onDenied)
                    return
                }
            }
            onGranted(permissions.toList())
            return
        }
        // Example: for ["a","b","c"] with "a" ungranted, the handler for "a" runs, its grant
        // recurses on ["b","c"], and that reaches the base case with ["c"].
        val list = permissions.toMutableList()
        Log.i(TAG, "pre listSize:${list.size}")
        var customPermission = list.removeFirstOrNull()
        Log.i(TAG, "after listSize:${list.size}")
        // Request the first permission if it is an ungranted custom one, then continue with the rest
        if (customPermission != null && map[customPermission] != null) {
            if (map[customPermission]?.isGranted(context) != true) {
                map[permissions[0]]?.requestPermission(context, {
                    requestPermission(context, list.toTypedArray(), onGranted, onDenied)
                }, onDenied)
                return
            }
        }
        // A granted or unregistered first name is dropped and the rest processed at once.
        requestPermission(context, list.toTypedArray(), onGranted, onDenied)
    }
}
