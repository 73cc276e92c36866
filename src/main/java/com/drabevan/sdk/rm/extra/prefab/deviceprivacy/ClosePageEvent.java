/*
 * Empty type with no data, kept from code shrinking by @Keep, so only its type carries meaning.
 */
package com.drabevan.sdk.rm.extra.prefab.deviceprivacy;

import androidx.annotation.Keep;

@Keep
public final class ClosePageEvent {
}
