// Stand-in for the CHIP platform's mDNS callback (chip.platform, native): where resolved services would be handed
// to the native stack; the stand-in controller finds devices by address instead, so it keeps the last one.
package chip.platform;

public final class ChipMdnsCallbackImpl {
    private String lastResolved;

    public synchronized void handleServiceResolve(String instanceName, String serviceType, String address, int port) {
        lastResolved = instanceName + "." + serviceType + "@" + address + ":" + port;
    }

    public synchronized String lastResolved() {
        return lastResolved;
    }
}
