/*
 * Callbacks for a refresh header: createView builds the header view, and the other methods receive
 * it to react to refresh start, pull progress, stop and status changes.
 */
package ui.refresh;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface RefreshHeader {
    void onStart(View headerView);

    void onPull(float percentVisible, float offset, View headerView);

    void onStop(View headerView);

    @NonNull
    View createView(ViewGroup parent);

    void onStatusChanged(int status, View headerView);
}
