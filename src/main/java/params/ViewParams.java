package params;

/**
 * What a view config query asks for. networkVersion and options are filled from a cached config
 * unless ignoreLocalVersion is set, so the server can answer with only what changed.
 */
public class ViewParams {
    public String model;
    public String configKey;
    public String viewId;
    public String networkVersion;
    public String options;
    public boolean ignoreLocalVersion;

    public ViewParams(String model, String configKey, String viewId, String networkVersion,
                      String options, boolean ignoreLocalVersion) {
        this.model = model;
        this.configKey = configKey;
        this.viewId = viewId;
        this.networkVersion = networkVersion;
        this.options = options;
        this.ignoreLocalVersion = ignoreLocalVersion;
    }
}
