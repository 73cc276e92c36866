/*
 * Turns a category and sub-code into an ErrorInfo2. createInfo picks a provider subclass by
 * category. buildInfo then adds the sub-code to that provider's base code and looks up the message
 * for the full code, and fillInfo lets the subclass add more afterwards.
 */
package app.error;

public abstract class ErrorProvider {
    public static ErrorInfo2 createInfo(int code, int subCode) {
        ErrorProvider errorProvider = null;
        // Category 1 gives the local provider (base 100000) and 2 the camera provider (base
        // 700000); any other value returns null.
        switch (code) {
            case 1:
                errorProvider = new LocalErrorProvider();
                break;
            case 2:
                errorProvider = new CameraErrorProvider();
                break;
            default:
                break;
        }
        if (errorProvider == null) {
            return null;
        }
        ErrorInfo2 errorInfo = errorProvider.buildInfo(subCode);
        errorProvider.fillInfo(errorInfo);
        return errorInfo;
    }

    public abstract int getBaseCode();

    public abstract String getMessage(int code);

    /**
     * Does nothing by default; a subclass may override it to set solution or other fields once
     * code and description exist.
     */
    public void fillInfo(ErrorInfo2 errorInfo2) {

    }

    public ErrorInfo2 buildInfo(int code) {
        ErrorInfo2 errorInfo = new ErrorInfo2();
        // 负数子码映射到 base + 100000 + code
        if (code < 0) {
            errorInfo.setErrorCode(getBaseCode() + 100000 + code);
        } else {
            errorInfo.setErrorCode(getBaseCode() + code);
        }

        errorInfo.setDescription(getMessage(errorInfo.getErrorCode()));
        return errorInfo;
    }
}
