package com.drabevan.rm.data.http.results;

import androidx.annotation.Keep;

/**
 * The cloud's envelope {code, message, result} with the result kept as its JSON text.
 */
@Keep
public class DataBaseResult {

    private int code;
    private String message;
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
