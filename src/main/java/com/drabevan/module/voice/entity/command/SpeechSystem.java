/*
 * Payload in the System namespace for exceptions that the server reports.
 */
package com.drabevan.module.voice.entity.command;

import androidx.annotation.Keep;

import com.drabevan.module.voice.entity.NamespaceName;
import com.drabevan.module.voice.entity.payload.IInstructionPayload;

@Keep
public class SpeechSystem {

    public static final String SPEECH_SYSTEM = "System";
    public static final String EXCEPTION = "Exception";

    /**
     * Exception instruction with a message, an application code and an HTTP status.
     */
    @NamespaceName(namespace = SPEECH_SYSTEM, name = EXCEPTION)
    @Keep
    public static class SpeechException implements IInstructionPayload {

        /**
         * message :
         * code : 994013
         * http_status_code : 200
         */

        private String message;
        /**
         * Kept separate from http_status_code: the sample pairs code 994013 with HTTP 200, so an
         * error can arrive on a successful HTTP response. Both are ints, 0 when unset.
         */
        private int code;
        private int http_status_code;

        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }

        public int getHttp_status_code() {
            return http_status_code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setHttp_status_code(int http_status_code) {
            this.http_status_code = http_status_code;
        }
    }
}
