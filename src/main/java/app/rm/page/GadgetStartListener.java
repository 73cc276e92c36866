/*
 * Callback that receives a gadget name and a URL when a gadget is to be started.
 */
package app.rm.page;

public interface GadgetStartListener {
    void onStartGadget(String gadgetName, String url);
}
