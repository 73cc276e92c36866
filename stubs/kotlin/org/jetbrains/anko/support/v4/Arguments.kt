// Stand-in for Anko 0.10.8's support.v4 fragment helpers (not served by any registry): puts arguments on a fragment.
package org.jetbrains.anko.support.v4

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/** Sets the pairs as this fragment's arguments; a null value is stored as null. */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    val bundle = Bundle()
    for ((key, value) in params) {
        when (value) {
            null -> bundle.putSerializable(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Unsupported bundle value type: ${value.javaClass}")
        }
    }
    arguments = bundle
    return this
}
