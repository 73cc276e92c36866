package app.net;

import util.logging.Logger;

/**
 * A result callback for calls whose answer nobody waits for: it only logs a failure.
 */
final class DefaultListener implements ResultCallback<String> {

    @Override
    public void onFail(int errorCode) {
        Logger.error("request fail, code = " + errorCode);
    }

    @Override
    public void onSuccess(String result) {
    }
}
