package sharechannel;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.drabevan.module.foundation.R;

/**
 * The channels the share dialog offers: copying the link, or the phone's own share sheet.
 */
public enum Constants2 {
    COPY_LINK(R.string.common_url_copy, R.drawable.share_channel_copy_link),
    SYSTEM(R.string.common_share, R.drawable.share_channel_system);

    @StringRes
    public final int nameRes;
    @DrawableRes
    public final int iconRes;

    Constants2(@StringRes int nameRes, @DrawableRes int iconRes) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }
}
