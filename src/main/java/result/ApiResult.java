package result;

/**
 * One outcome of a request for LiveData and Rx observers: status 1 carries data, status 2 a
 * failure code and message, status 3 data that is still loading (for example a cached copy).
 */
public class ApiResult<T> {
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;
    public static final int LOADING = 3;

    private final int status;
    private final T data;
    private final int code;
    private final String message;

    public ApiResult(int status, T data, int code, String message) {
        this.status = status;
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public static <T> ApiResult<T> success(T data) {
        return new ApiResult<>(SUCCESS, data, 0, null);
    }

    public static <T> ApiResult<T> error(int code, String message) {
        return new ApiResult<>(ERROR, null, code, message);
    }

    public static <T> ApiResult<T> failure(int code, String message) {
        return error(code, message);
    }

    public static <T> ApiResult<T> loading(T data) {
        return new ApiResult<>(LOADING, data, 0, null);
    }

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMsg() {
        return message;
    }
}
