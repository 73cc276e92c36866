/*
 * Holds the parsed answer of the resource package check: an envelope of code and message plus a
 * nested Result with the package version, download address and MD5. It is filled through its
 * setters and read through its getters.
 */
package com.drabevan.rm.data.http.results;

import androidx.annotation.Keep;

/**
 * Answer of the resource package check (app/view/query/new): the latest package's version, where
 * to download it and its MD5.
 */
@Keep
public final class CheckResFileVersionResult {

    private int code;
    private String message;
    /**
     * Stays null unless it is set, so check it before reading the package fields.
     */
    private Result result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    @Keep
    public static final class Result {
        private String version;
        private String downLoadUrl;
        /**
         * The package digest, kept as text.
         */
        private String md5;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDownLoadUrl() {
            return downLoadUrl;
        }

        public void setDownLoadUrl(String downLoadUrl) {
            this.downLoadUrl = downLoadUrl;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }
}
