/*
 * Collects a subject id, view id, version and key/value data in a Builder, then packs them into an
 * immutable-constructor bean for a write.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartnerp3.bean.aiot

class ResWriteBean private constructor(builder: Builder) {

    var subjectId: String? = builder.subjectId
    var viewId: String? = builder.viewId
    var version: String? = builder.version
    /**
     * The same map object as the builder's, so puts made on the builder after build() are also
     * seen here.
     */
    var data: HashMap<String, String> = builder.data

    class Builder {
        var subjectId: String? = null
        var viewId: String? = null
        var version: String? = null
        var data = HashMap<String, String>()
        fun subjectId(subjectId: String?) = apply {
            this.subjectId = subjectId
        }

        fun viewId(viewId: String?) = apply { this.viewId = viewId }
        fun version(version: String?) = apply { this.version = version }
        /**
         * Existing keys are overwritten by entries from the given map.
         */
        fun putData(data: HashMap<String, String>) = apply {
            this.data.putAll(data)
        }
        fun putData(viewKey: String?, value: String?) = apply {
            // A pair whose key or value is null is dropped.
            if (viewKey != null && value != null) {
                this.data[viewKey] = value
            }
        }


        fun build() = ResWriteBean(this)
    }
}
