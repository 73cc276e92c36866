/*
 * Callback that receives the chosen position with its string item.
 */
package popup.callbacks;

public interface PageListener {
    void onItemSelected(int position, String item);
}
