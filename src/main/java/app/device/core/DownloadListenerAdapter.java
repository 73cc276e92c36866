/*
 * Gives empty bodies for the four progress callbacks, so a subclass must supply only onFinish and
 * onInterrupt.
 */
package app.device.core;

public abstract class DownloadListenerAdapter implements DownloadListener2 {

    @Override
    public void onChecking() {

    }

    @Override
    public void onDownloading(float progress) {

    }

    @Override
    public void onVerifying() {

    }

    @Override
    public void onUnpacking() {

    }
}
