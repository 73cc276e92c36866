/*
 * Default pull-to-refresh header: an inflated layout whose progress ImageView shows a white
 * SpinnerDrawable. The start and stop callbacks start and stop the spinner's rotation, and pull
 * progress and status changes leave it unchanged.
 */
package ui.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.drabevan.commonui.R;

public class DefaultRefreshHeader implements RefreshHeader {
    public final Context context;

    /**
     * One spinner per header, created with the header and reused by every view createView returns.
     */
    public SpinnerDrawable spinner;


    public DefaultRefreshHeader(Context context) {
        spinner = new SpinnerDrawable();
        this.context = context;
    }

    @Override
    public void onStart(View headerView) {
        spinner.start();
    }

    @Override
    public void onPull(float percentVisible, float offset, View headerView) {
    }

    @Override
    public void onStop(View headerView) {
        spinner.stop();
    }


    @NonNull
    @Override
    public View createView(ViewGroup parent) {
        // White is applied before the spinner becomes the ImageView background, so the first frame
        // is already white.
        spinner.setColor(Color.parseColor("#FFFFFF"));
        View view = LayoutInflater.from(context).inflate(
                R.layout.public_widget_refresh_header, parent, false);
        ((ImageView) view.findViewById(R.id.iv_progress)).setBackground(spinner);
        return view;
    }

    @Override
    public void onStatusChanged(int status, View headerView) {
    }

}
