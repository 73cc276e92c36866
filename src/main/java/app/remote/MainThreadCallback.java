/*
 * Moves request results off the worker thread: each callback posts a Runnable to the handler from
 * MainThreadHandler, where the subclass's handleSuccess or handleFailure then runs in posting
 * order.
 */
package app.remote;

import app.util.MainThreadHandler;

public abstract class MainThreadCallback<T> implements ResultCallback<T> {

    @Override
    public void onSuccess(T data) {
        postToMain(() -> dispatchSuccess(data));
    }

    @Override
    public void onFailed(int errCode, String desc) {
        postToMain(() -> dispatchFailure(errCode, desc));
    }

    public abstract void handleSuccess(T data);

    public abstract void handleFailure(int errCode, String message);

    public final void postToMain(Runnable runnable) {
        MainThreadHandler.getInstance().getHandler().post(runnable);
    }

    public final void dispatchSuccess(Object data) {
        // data arrives here from onSuccess as a T, so the unchecked cast restores the type that
        // the Object parameter hides.
        handleSuccess((T) data);
    }

    private void dispatchFailure(int errCode, String message) {
        handleFailure(errCode, message);
    }
}
