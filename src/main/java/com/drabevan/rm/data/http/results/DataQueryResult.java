/*
 * Holds the parsed envelope of a resource query. Its values stay a fastjson JSONArray, so callers
 * read each element themselves; a null result or data means nothing was set.
 */
package com.drabevan.rm.data.http.results;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONArray;

/**
 * Answer of a resource query (app/view/data/query/new): result.data holds the values, each
 * {dataKey, value, time}.
 */
@Keep
public final class DataQueryResult {

    private int code;
    private String message;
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
        /**
         * A JSONArray keeps entries of any shape without a bean for each value type.
         */
        private JSONArray data;

        public JSONArray getData() {
            return data;
        }

        public void setData(JSONArray data) {
            this.data = data;
        }
    }
}
