/*
 * ResponseObserver for String responses whose success and error handlers both ignore their input.
 */
package com.evririo.melnovik.device.settingWidget

import observer.ResponseObserver

class SettingPageTitleBarDismissObserver : ResponseObserver<String>() {
    override fun onSuccess(str: String) {
    }

    override fun onError(code: Int, errorMessage: String) {
    }
}
