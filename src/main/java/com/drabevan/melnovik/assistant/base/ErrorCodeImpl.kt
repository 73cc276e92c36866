/*
 * Turns an internal error code string into a short display suffix such as " (BLE-5)". A four-digit
 * prefix picks the category label, and the rest of the string is kept as the code. An unknown
 * prefix or any thrown error gives an empty string.
 */
package com.drabevan.melnovik.assistant.base

import com.drabevan.external.http.code.IErrorCode
import com.drabevan.external.utils.log.Logs
import com.evririo.melnovik.application.base.ErrorCodes

class ErrorCodeImpl :IErrorCode{

    companion object{
        private const val TYPE_LOCAL = "A-"
        private const val TYPE_NETWORK = "Network-"
        private const val TYPE_BLE = "BLE-"
        private const val TYPE_MATTER = "Matter-"
    }

    override fun formatCode(errorCode: String): String {
        return try {
            var type = ""
            // Example: "10125" matches the 1012 branch, so the type is BLE-, the code is "5" and
            // the result is " (BLE-5)".
            val code = when{
                errorCode.startsWith("1010")->{
                    val rawCode = errorCode.substringAfter("1010")
                    if ("-1" == rawCode){
                        Logs.e("In many places, -1 is written directly, making it impossible to distinguish")
                        return ""
                    }
                    // toInt throws if the remainder is not a number, for example "1010" with
                    // nothing after it; the catch below turns that into "".
                    type = if (ErrorCodes.hasHint(rawCode.toInt())){
                        TYPE_LOCAL
                    }else{
                        TYPE_NETWORK
                    }
                    rawCode
                }
                errorCode.startsWith("1012")->{
                    type = TYPE_BLE
                    errorCode.substringAfter("1012")
                }
                errorCode.startsWith("1011")->{
                    type = TYPE_LOCAL
                    errorCode.substringAfter("1011")
                }
                errorCode.startsWith("1013")->{
                    type = TYPE_MATTER
                    errorCode.substringAfter("1013")
                }
                else->{
                    errorCode
                }
            }
            if (type.isBlank()){
                ""
            }else{
                " ($type$code)"
            }
        }catch (e:Throwable){
            Logs.e(e.message.toString())
            ""
        }
    }
}
