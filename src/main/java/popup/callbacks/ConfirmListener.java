/*
 * Single callback with no arguments, fired on a confirm event.
 */
package popup.callbacks;

public interface ConfirmListener {
    void onConfirm();
}
