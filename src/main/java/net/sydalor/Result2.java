/*
 * Wraps a call's outcome as either Success, holding a body and response headers, or Failure,
 * holding an integer code and a message. fromResponse turns an OkHttp response into one of the
 * two: HTTP status and JSON body decide which, and the factory methods build each variant.
 */
package net.sydalor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class Result2<T> {
    public static class Success<T> extends Result2<T>{
        public T body;
        public Map<String, List<String>> headers;

        public Success(T body, Map<String, List<String>> headers)
        {
            this.body = body;
            this.headers = headers;
        }

        public T getBody(){return this.body;}

        @Override
        public String toString(){
            return this.body.toString();
        }
    }

    public static class Failure<T> extends Result2<T>{
        public int code;
        public String message;

        public Failure(int code, String messsage)
        {
            this.code = code;
            this.message = messsage;
        }

        public int getCode(){return this.code;}
        public String getMessage(){return this.message;}

        public void setCode(int code) {
            this.code = code;
        }
        public void setMessage(String messsage) {this.message = messsage;}
    }

    public static Failure failure(int code, String messsage){
        return new Failure(code,messsage);
    }
    /**
     * A null error gives a Failure with an empty message rather than a null one.
     */
    public static Failure failureOf(int code, Throwable error){
        String message = error == null ? "" : error.getMessage();
        return new Failure(code,message);
    }

    /**
     * Headers are left null here; only fromResponse fills them.
     */
    public static<E> Result2<E> success(E response){
        return new Success<>(response,null);
    }

    /**
     * Reads the body as a JSON object with integer field code and field result. For example,
     * status 200 with {"code":0,"result":"ok"} gives Success("ok", headers),
     * {"code":412,"result":"x"} gives Failure(412,"x"), and status 500 gives Failure(500, reason
     * phrase).
     */
    public static Result2 fromResponse(Response response) {
        if (response.code() == 200) {
            try {
                // The body can be read only once, so it is kept in s for all later checks.
                String s = response.body().string();
                if(TextUtils.isEmpty(s))
                    return failure(-1,"null result");
                JSONObject response_obj = JSON.parseObject(s);
                // If code is absent, unboxing the null Integer throws, and the catch below turns
                // it into Failure(-1, ...).
                int httpResultCode = response_obj.getInteger("code");
                if (httpResultCode == 0) {
                    // The result field is passed on as its text form, not as a parsed object.
                    return new Success<>(response_obj.get("result").toString(),response.headers().toMultimap());
                } else{
                    // Both branches build the same Failure, so every nonzero code keeps its own
                    // value and the result text.
                    if(httpResultCode == 402 || httpResultCode == 412) {
                        String msg = response_obj.get("result").toString();
                        return failure(httpResultCode, msg);
                    }
                    else
                        return failure(httpResultCode, response_obj.get("result").toString());
                }
            } catch (Exception e) {
                // Any read, parse or missing-field error becomes code -1 with the exception's
                // message.
                return failure(-1, e.getMessage());
            }
        } else{
            String msg = response.message();
            return failure(response.code(),msg);
        }
    }
}
