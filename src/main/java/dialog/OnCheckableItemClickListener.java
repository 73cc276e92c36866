/*
 * Receives the adapter position of a tapped checkable row.
 */
package dialog;

public interface OnCheckableItemClickListener {
    void onItemClick(int position);
}
