/*
 * Shows a non-cancelable dialog from a fixed layout with a go-ahead button, whose click handler
 * comes from the caller, and a close icon that dismisses it.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabevan.ota.R;

public class SupportDialog extends Dialog {
    public TextView goAheadButton;
    public ImageView closeButton;
    public View.OnClickListener goAheadListener;

    /**
     * No listener is stored here, so the go-ahead button gets a null handler and clicking it runs
     * nothing.
     */
    public SupportDialog(@NonNull Context context) {
        super(context, R.style.LumiOTA_PickerDialog);
        initViews(context);
    }

    public SupportDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context, R.style.LumiOTA_PickerDialog);
        this.goAheadListener = listener;
        initViews(context);
    }

    public final void initViews(Context context) {
        View viewLayout = LayoutInflater.from(context).inflate(R.layout.lumi_ota_layout_support_mi_app_dialog, null);
        // Content must be set first, because the dialog's findViewById searches the window content
        // installed here.
        setContentView(viewLayout);

        goAheadButton = findViewById(R.id.tv_go_ahead);
        closeButton = findViewById(R.id.iv_close);

        goAheadButton.setOnClickListener(goAheadListener);
        closeButton.setOnClickListener(this::onCloseClick);

        // Back press and outside taps do not close it; only the close icon or a caller's dismiss
        // does.
        setCancelable(false);
    }

    public final void onCloseClick(View view) {
        this.dismiss();
    }
}
