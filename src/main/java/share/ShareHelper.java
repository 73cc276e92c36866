package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares one file through the system's share sheet. The receiving app may read the file's content
 * URI; when a request code is set, the sharing page hears back (onActivityResult) once the sheet
 * closes, so it can remove the copy it shared.
 */
public final class ShareHelper {

    private final Activity activity;
    private final String contentType;
    private final Uri shareFileUri;
    private final int requestCode;

    private ShareHelper(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.shareFileUri = builder.shareFileUri;
        this.requestCode = builder.requestCode;
    }

    /** Opens the share sheet; nothing happens without a page or a file. */
    public void share() {
        if (activity == null || activity.isFinishing() || shareFileUri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType == null ? "*/*" : contentType);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        if (requestCode >= 0) {
            activity.startActivityForResult(chooser, requestCode);
        } else {
            activity.startActivity(chooser);
        }
    }

    public static final class Builder {
        private final Activity activity;
        private String contentType;
        private Uri shareFileUri;
        private int requestCode = -1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ShareHelper build() {
            return new ShareHelper(this);
        }
    }
}
