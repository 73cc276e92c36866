/*
 * Carries one request's outcome to the UI: a Status, a numeric code, a message, a request id and
 * data of any type. The static factories set the code from the status: 0 for success and loading,
 * -2 for network errors, -1 for other errors, and the server's code for API errors. copyStatus
 * rebuilds a response around other data and keeps everything else. The is* checks read only the
 * status.
 */
package com.drabevan.external.http;

/**
 * The state of a request as the UI sees it: its status, the server's code, message and request id,
 * and the data.
 */
public class ApiResponseWithJava<T> {

    /**
     * ERROR, FIRST_FAILED and REFRESH_ERROR have no factory here. They are set through the
     * constructor or setStatus, and isError counts them as errors.
     */
    public enum Status {
        SUCCESS, EMPTY, LOADING, ERROR, API_ERROR, NETWORK_ERROR, OTHER_ERROR, FIRST_FAILED, REFRESH_ERROR
    }

    /**
     * A response made with the no-argument constructor reads as a success, with code 0 and an
     * empty message and request id.
     */
    public Status status = Status.SUCCESS;
    public int errorCode;
    public String message = "";
    /**
     * Unlike the other fields this one is private, so it changes only through the constructor and
     * setRequestId. Both of these turn null into an empty string.
     */
    private String requestId = "";
    public T data;

    public ApiResponseWithJava() {
    }

    public ApiResponseWithJava(Status status, int errorCode, String message, String requestId, T data) {
        this.status = status;
        this.errorCode = errorCode;
        this.message = message == null ? "" : message;
        this.requestId = requestId == null ? "" : requestId;
        this.data = data;
    }

    public static <T> ApiResponseWithJava<T> success(T data) {
        return new ApiResponseWithJava<>(Status.SUCCESS, 0, "", "", data);
    }

    public static <T> ApiResponseWithJava<T> success(String message, String requestId, T data) {
        return new ApiResponseWithJava<>(Status.SUCCESS, 0, message, requestId, data);
    }

    public static <T> ApiResponseWithJava<T> loading(T data) {
        return new ApiResponseWithJava<>(Status.LOADING, 0, "", "", data);
    }

    public static <T> ApiResponseWithJava<T> apiError(int errorCode, String message, T data) {
        return new ApiResponseWithJava<>(Status.API_ERROR, errorCode, message, "", data);
    }

    public static <T> ApiResponseWithJava<T> networkError(String message, T data) {
        return new ApiResponseWithJava<>(Status.NETWORK_ERROR, -2, message, "", data);
    }

    public static <T> ApiResponseWithJava<T> otherError(String message, T data) {
        return new ApiResponseWithJava<>(Status.OTHER_ERROR, -1, message, "", data);
    }

    /**
     * The same status, code, message and request id as the given response, with other data.
     */
    public static <T> ApiResponseWithJava<T> copyStatus(ApiResponseWithJava<?> from, T data) {
        return new ApiResponseWithJava<>(from.status, from.errorCode, from.message, from.requestId, data);
    }

    /**
     * The same status, code, message and request id as the given response, without data.
     */
    public static <T> ApiResponseWithJava<T> copyStatus(ApiResponseWithJava<?> from) {
        // The data type is free here. For example, an API_ERROR response holding a list can become
        // one for another type that keeps the same code, message and request id.
        return copyStatus(from, null);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId == null ? "" : requestId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return status == Status.SUCCESS;
    }

    public boolean isLoading() {
        return status == Status.LOADING;
    }

    public boolean isEmpty() {
        return status == Status.EMPTY;
    }

    public boolean isApiError() {
        return status == Status.API_ERROR;
    }

    public boolean isNetworkError() {
        return status == Status.NETWORK_ERROR;
    }

    public boolean isOtherError() {
        return status == Status.OTHER_ERROR;
    }

    /**
     * The request has finished without an error (with or without data).
     */
    public boolean isCompleted() {
        return status == Status.SUCCESS || status == Status.EMPTY;
    }

    public boolean isError() {
        // True for every status except SUCCESS, LOADING and EMPTY, so the error kinds without a
        // factory count as well. LOADING is neither completed nor an error.
        return status != Status.SUCCESS && status != Status.LOADING && status != Status.EMPTY;
    }
}
