// Stand-in for the CHIP platform's network interface record (chip.platform, native; called here under this
// scrambled name): one interface of the phone that the diagnostic data provider reports.
package support;

public final class SceneListRepository {
    public final String name;
    public final boolean isOperational;
    public final byte[] hardwareAddress;

    public SceneListRepository(String name, boolean isOperational, byte[] hardwareAddress) {
        this.name = name;
        this.isOperational = isOperational;
        this.hardwareAddress = hardwareAddress;
    }
}
