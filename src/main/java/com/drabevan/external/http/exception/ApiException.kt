package com.drabevan.external.http.exception

/**
 * A failed API answer: the server's error code and message. errResult holds the answer's result,
 * when it carried one.
 */
class ApiException @JvmOverloads constructor(var errCode: Int = -1, var errMsg: String? = null) : RuntimeException(errMsg) {

    var errResult: Any? = null
}
