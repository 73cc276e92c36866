package com.drabevan.arn.common.bean

import androidx.annotation.Keep

/**
 * A pre-signed upload: where to put the file and the address it is reached at afterwards.
 */
@Keep
class RNPreUploadRequestEntity {
    var uploadUrl: String = ""
    var url: String = ""
    var path: String = ""
}
