/*
 * Single-method callback that receives an enabled flag and a fromContent flag.
 */
package refresh.listener;

public interface EnableListener {
    void onEnableChanged(boolean enabled, boolean fromContent);
}
