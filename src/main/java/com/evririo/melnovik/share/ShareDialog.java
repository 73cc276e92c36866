/*
 * Bottom dialog that lists share channels in a horizontal RecyclerView and hands the chosen one to
 * ShareHelperManager.INSTANCE. When its view is created, it binds the list, builds the adapter and
 * then writes the payload into the manager. The payload is either the given url, title, image and
 * content or, with no url, an invite link built from the username, the registered flag and the
 * device language. A click on a channel either copies the manager's url to the clipboard or calls
 * the manager's share with username, shareId and nickname, and then closes the dialog. The url,
 * payload, channels, username and registered flag are read once, when the view is created.
 */
package com.evririo.melnovik.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cloud.ellazo.UrlBuilder;

import com.alibaba.android.arouter.utils.TextUtils;
import com.drabevan.module.foundation.R;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import sharechannel.Constants2;
import sharechannel.ShareChannelBinder;

public class ShareDialog extends AppCompatDialogFragment implements View.OnClickListener {


    public ShareActionListener actionListener;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public Items items;
    public String username;
    public String nickname;
    public boolean registered;
    public String shareId;
    public String url;
    public String title;
    public String image;
    public String content;
    public DismissListener dismissListener;

    public TextView cancelView;

    public static ShareDialog newInstance() {
        ShareDialog newFragment = new ShareDialog();
        return newFragment;
    }

    public List<Constants2> shareChannels;

    /**
     * Handed to ShareChannelBinder in initView, so every channel item reports its clicks to
     * onItemClick.
     */
    public View.OnClickListener clickListener = view -> onItemClick(view);

    private ShareDialog() {

    }

    /**
     * Takes the builder's values by reference, so the channel list is shared with the builder, not
     * copied. username, registered, shareId and nickname stay unset until their setters are
     * called.
     */
    public ShareDialog(Builder builder) {
        this.url = builder.url;
        this.title = builder.title;
        this.image = builder.image;
        this.content = builder.content;
        this.shareChannels = builder.items;
        this.dismissListener = builder.listener;
    }

    private String currentLanguage() {
        String str;
        // Takes the language of the first configured locale, for example en; getLocales and
        // LocaleList need API level 24 or newer.
        android.os.LocaleList locales = this.getResources().getConfiguration().getLocales();
        str = locales.get(0).getLanguage();
        return str;
    }

    private void onItemClick(View view) {
        // The view's tag must hold the Constants2 channel of the clicked item; a tag of another
        // type throws ClassCastException.
        Constants2 shareType = (Constants2) view.getTag();
        if (shareType == Constants2.COPY_LINK) {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the url held by the manager, which initData set, not this dialog's url field,
            // so with no url given the copied link is the built invite link.
            ClipData mClipData = ClipData.newRawUri(getString(R.string.common_url_copy), Uri.parse(ShareHelperManager.INSTANCE.getUrl()));
            cmb.setPrimaryClip(mClipData);
            Toast.makeText(getContext(), getString(R.string.home_share_already_copy), Toast.LENGTH_SHORT).show();
            if (this.actionListener != null) {
                // Action code 4 is reported only for copy link; the other channels report nothing
                // through actionListener.
                actionListener.onAction(4);
            }
        } else {
            ShareHelperManager.INSTANCE.share(getActivity(), shareType, username, shareId, nickname);
        }
        // Dismisses after either branch, so each click acts once.
        dismiss();
    }


    private void initData() {
        // No url means an invite share: the manager gets the built invite link, and its title,
        // image and content are left as they were.
        if (TextUtils.isEmpty(url)) {
            ShareHelperManager.INSTANCE.setUrl(buildShareUrl(UrlBuilder.getPageUrl(UrlBuilder.PageType.FAMILY_INVITE_SHARE)));
        } else {
            ShareHelperManager.INSTANCE.setUrl(url);
            ShareHelperManager.INSTANCE.setTitle(title);
            ShareHelperManager.INSTANCE.setImage(image);
            ShareHelperManager.INSTANCE.setContent(content);
        }

        // A fresh Items list is built each time; with no channels set, it stays empty and the
        // dialog shows no entries.
        items = new Items();
        if (shareChannels != null) {
            items.addAll(shareChannels);
        }

        // adapter is created in initView, which therefore has to run first.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setWindowAnimations(R.style.anim_dialog_bottom);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        ShareItemDecoration decoration = new ShareItemDecoration();
        // Adds px24 of left spacing; ShareItemDecoration leaves it off the first item, so it only
        // separates neighbouring channels.
        decoration.setLeftSpace((int) getResources().getDimension(R.dimen.px24));
        recyclerView.addItemDecoration(decoration);

        adapter = new MultiTypeAdapter();
        // Every Constants2 item is drawn by ShareChannelBinder with the shared click listener.
        adapter.register(Constants2.class, new ShareChannelBinder(clickListener));
        recyclerView.setAdapter(adapter);


    }


    /**
     * Appends the parameters straight after baseUrl without adding a separator, so baseUrl must
     * already end with ? or &. Example: registered true, username u1 and language en give baseUrl
     * followed by isReg=1&username=u1&language=en.
     */
    public final String buildShareUrl(String baseUrl) {
        StringBuilder builder = new StringBuilder();
        return builder.append(baseUrl)
                .append("isReg=").append(registered ? 1 : 0)
                .append("&username=").append(username)
                .append("&language=").append(currentLanguage()).toString();
    }


    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setActionListener(ShareActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Read by onResume as the window's dim level, on the 0 to 1 scale.
     */
    public float getDimAmount() {
        return 0.35f;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Fixed width of px350; getHeight makes the height wrap the content.
     */
    public int getWidth() {
        return ((int) getResources().getDimension(R.dimen.px350));
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view, registered in onViewCreated, is handled; other clicks are ignored.
        if (v.getId() == R.id.tv_share_cancel) {
            dismiss();
            return;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_share, container, false);
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The fragment's own dismissal runs first, then the listener is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Reapplied on every resume. Outside touches do not close the dialog, and the
            // background is made transparent so only the layout shows. The dialog sits at the
            // bottom centre, raised by px13, with the dim flag set so dimAmount takes effect.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = this.getDimAmount();
            lp.y = (int) getResources().getDimension(R.dimen.px13);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            window.setBackgroundDrawable(dw);
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // Attributes are written back before setLayout, which then fixes the width and height.
            window.setAttributes(lp);
            window.setLayout(this.getWidth(), this.getHeight());
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        recyclerView = view.findViewById(R.id.rv_share_way);
        cancelView = view.findViewById(R.id.tv_share_cancel);

        view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        // initView must come before initData, because initData fills the adapter that initView
        // creates.
        initView();
        initData();

    }

    /**
     * Replaces the channel list; it takes effect only if called before the view is created, since
     * initData reads it once.
     */
    public void setData(List<Constants2> shareChannels) {
        this.shareChannels = shareChannels;
    }

    public interface DismissListener {
        void onDismiss(DialogInterface dialog);
    }

    /**
     * Collects the payload, the channel list and the dismiss listener; build hands them to the
     * ShareDialog constructor, and each call makes a new dialog.
     */
    public static class Builder {
        public String url;
        public String title;
        public String image;
        public String content;
        public List<Constants2> items;
        public DismissListener listener;

        public Builder() {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setListener(DismissListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setItems(List<Constants2> items) {
            this.items = items;
            return this;
        }


        public ShareDialog build() {
            ShareDialog shareDialog = new ShareDialog(this);
            return shareDialog;
        }
    }

    /**
     * Receives action codes from the dialog; the copy-link action sends 4.
     */
    public interface ShareActionListener {
        void onAction(int type);
    }


}
