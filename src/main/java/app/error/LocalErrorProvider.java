/*
 * Error provider for category 1, with base code 100000 and one fixed message for every code.
 */
package app.error;

public class LocalErrorProvider extends ErrorProvider {

    @Override
    public int getBaseCode() {
        return 100000;
    }

    @Override
    public String getMessage(int code) {
        return "unknown error.";
    }
}
