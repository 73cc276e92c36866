/*
 * Checks whether the internet can be reached by trying to open a fixed HTTPS URL, and reports the
 * outcome as a single Boolean followed by completion.
 */
package com.drabevan.melnovik.assistant.common.utils

import io.reactivex.Observable

import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

object NetworkUtils {
    // 能打开网站则发送true,否则发送false
    fun isInternetOnline(): Observable<Boolean> {
        // The blocking request runs on the subscribing thread and is repeated for every
        // subscriber.
        return Observable.create {
            try {
                URL("https://www.vendor.example").openStream()
                it.onNext(true)
            } catch (e: MalformedURLException) {
                it.onNext(false)
            } catch (e: IOException) {
                it.onNext(false)
            }
            it.onComplete()
        }
    }
}
