/*
 * Error provider with base code 320000 that returns one fixed message for every code.
 */
package app.error;

public class CloudErrorProvider extends ErrorProvider {

    @Override
    public int getBaseCode() {
        return 320000;
    }

    @Override
    public String getMessage(int code) {
        return "unknown error.";
    }
}
