/*
 * Renders an EmptyState list row as one of several placeholder panels, all inflated together from
 * list_on_data_page. onBindViewHolder picks the panel from item.getType(): 1 and 9 give the no-net
 * retry panel, 4 no-device, 2 and 3 the guide panel with a cover image, 8 and 12 the no-result
 * panels, 13 a text-only empty panel, 14 the no-picture retry panel, and any other type the
 * generic empty panel. It then toggles visibilities on a NoDataHolder whose views are looked up
 * once in its constructor. Button clicks call itemListener.onItemSelected with the item's type. If
 * no listener is set, or the type is 5, the row gets the passive empty panel instead.
 */
package com.evririo.melnovik.common.ui.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.module.foundation.R;
import com.evririo.melnovik.common.ui.loading.SpinView;
import com.evririo.melnovik.device.DeviceConfigManager;
import com.evririo.melnovik.web.commonpage.SettingWebActivity;

import me.drakeet.multitype.ItemViewBinder;

import cloud.ellazo.UrlBuilder;

import app.ui.emptystate.EmptyState;

import home.HomeManager;

/**
 * 列表中提示无数据和请求失败重试
 */

public class NoDataBinder extends ItemViewBinder<EmptyState, NoDataBinder.NoDataHolder> {

    /**
     * Receives the EmptyState type on each button or retry click. While it is null,
     * onBindViewHolder takes the passive branch for every type.
     */
    public BaseMultiTypeAdapter.ItemSelectedListener itemListener;
    public BaseMultiTypeAdapter.VideoCallback secondaryListener;

    /**
     * Opens the PageType.MELNOVIK_HOME web page through SettingWebActivity; it is bound to the
     * no-device panel's link text.
     */
    public static void openMelnovikHome(View view) {
        SettingWebActivity.openAiotPage(view.getContext(), UrlBuilder.PageType.MELNOVIK_HOME);
    }

    /**
     * Picks the guide page from the state type: 2 opens the automation guide, 3 the scene guide,
     * and any other type opens nothing.
     */
    public static void openGuideByType(EmptyState item, View view) {
        if (item.getType() == 2) {
            SettingWebActivity.openAiotPage(view.getContext(), UrlBuilder.PageType.AUTOMATION_DEFAULT_GUIDE);
        } else if (item.getType() == 3) {
            SettingWebActivity.openAiotPage(view.getContext(), UrlBuilder.PageType.SCENE_DEFAULT_GUIDE);
        }
    }

    /**
     * Used only by the second guide link, for type 2 when DeviceConfigManager reports recommend
     * support.
     */
    public static void openRecommendList(View view) {
        ARouter.getInstance().build("/ifttt/recommendListActivity").navigation();
    }

    @NonNull
    @Override
    public NoDataHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so RecyclerView attaches the row itself. One layout holds every
        // panel, and binding only shows or hides them.
        View view = inflater.inflate(R.layout.list_on_data_page, parent, false);
        return new NoDataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoDataHolder holder, @NonNull EmptyState item) {
        // Type 5 and a missing listener share the passive branch at the end. It shows the
        // empty-data panel with its title and optional image, and the button is hidden.
        if (item.getType() != 5
                && itemListener != null) {
            if (item.getType() == 1
                    || item.getType() == 9) {
                // For types 1 and 9, the value from getButtonTextRes is applied as a background
                // color to both the row and the no-net panel. The spinner is reset to hidden so
                // that a rebind after a retry click shows the button again.
                holder.itemView.setBackgroundColor(item.getButtonTextRes());
                holder.loadingView.setVisibility(View.INVISIBLE);
                holder.noDeviceLayout.setVisibility(View.INVISIBLE);
                holder.searchNoResultLayout.setVisibility(View.GONE);
                holder.selfDesignLayout.setVisibility(View.GONE);
                holder.noNetButton.setVisibility(View.VISIBLE);
                holder.emptyDataLayout.setVisibility(View.INVISIBLE);
                holder.noNetLayout.setVisibility(View.VISIBLE);
                holder.noNetLayout.setBackgroundColor(item.getButtonTextRes());
                holder.noNetButton.setText(item.getMessage());
                // After notifying the listener, the button is swapped for the spinner. That state
                // lasts until the row is bound again.
                holder.noNetButton.setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onItemSelected(item.getType());
                    }
                    holder.loadingView.setVisibility(View.VISIBLE);
                    holder.noNetButton.setVisibility(View.INVISIBLE);
                });
                holder.noNetText.setText(item.getTitle());
            } else if (item.getType() == 4) {
                holder.loadingView.setVisibility(View.INVISIBLE);
                holder.searchNoResultLayout.setVisibility(View.GONE);
                holder.emptyDataLayout.setVisibility(View.INVISIBLE);
                holder.selfDesignLayout.setVisibility(View.GONE);
                holder.noDeviceLayout.setVisibility(View.VISIBLE);
                holder.noNetLayout.setVisibility(View.GONE);
                holder.noDeviceH5Text.setOnClickListener(v -> openMelnovikHome(v));
                holder.noDeviceButton.setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onItemSelected(item.getType());
                    }
                });
                // Only users with manage permission see this button; the link text above stays
                // clickable either way.
                holder.noDeviceButton.setVisibility(HomeManager.getInstance().hasManagePermission() ? View.VISIBLE : View.GONE);
            } else if (item.getType() == 2
                    || item.getType() == 3) {
                // Types 2 and 3 share the guide panel. The type only changes which page linksText
                // opens and whether links2Text gets the recommend text and action.
                holder.selfDesignLayout.setVisibility(View.VISIBLE);
                holder.noNetLayout.setVisibility(View.GONE);
                holder.noDeviceLayout.setVisibility(View.GONE);
                holder.searchNoResultLayout.setVisibility(View.GONE);
                holder.emptyDataLayout.setVisibility(View.GONE);
                holder.noResultLayout.setVisibility(View.GONE);
                holder.linksText.setVisibility(HomeManager.getInstance().hasManagePermission() ? View.VISIBLE : View.GONE);
                // ORs the underline flag into the existing flags, so repeated binds keep the other
                // flags and set the underline only once.
                holder.linksText.setPaintFlags(holder.linksText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                holder.linksText.setOnClickListener(v -> openGuideByType(item, v));

                // The second link is shown only with manage permission and when isAutomation2 is
                // false.
                holder.links2Text.setVisibility(HomeManager.getInstance().hasManagePermission() && !DeviceConfigManager.Companion.isAutomation2() ? View.VISIBLE : View.GONE);
                // Text and click action are assigned only for type 2 with recommend support. For
                // example, type 3 shows links2Text without setting its text in this branch.
                if (item.getType() == 2
                        && DeviceConfigManager.Companion.getSupportRecommend()) {
                    holder.links2Text.setText(AppManager.getInstance().getApp().getString(R.string.other_title_recommended_auto_guide) + " >");
                    holder.links2Text.setOnClickListener(v -> openRecommendList(v));
                }

                holder.tipsText.setText(item.getTitle());
                holder.videoCover.setVisibility(View.VISIBLE);
                // Glide loads getImageRes into the cover, using the cover's context for the
                // request.
                Glide.with(holder.videoCover.getContext()).load(item.getImageRes()).into(holder.videoCover);
                holder.clickButton.setText(item.getMessage());
                holder.clickButton.setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onItemSelected(item.getType());
                    }
                });

                holder.clickButton.setVisibility(HomeManager.getInstance().hasManagePermission() ? View.VISIBLE : View.GONE);
            } else if (item.getType() == 8) {
                holder.noNetLayout.setVisibility(View.GONE);
                holder.searchNoResultLayout.setVisibility(View.GONE);
                holder.noDeviceLayout.setVisibility(View.GONE);
                holder.emptyDataLayout.setVisibility(View.GONE);
                holder.noResultLayout.setVisibility(View.VISIBLE);
                holder.selfDesignLayout.setVisibility(View.GONE);
            } else if (item.getType() == 12) {
                holder.selfDesignLayout.setVisibility(View.GONE);
                holder.noNetLayout.setVisibility(View.GONE);
                holder.noDeviceLayout.setVisibility(View.GONE);
                holder.emptyDataLayout.setVisibility(View.GONE);
                holder.searchNoResultLayout.setVisibility(View.VISIBLE);
                holder.noResultLayout.setVisibility(View.GONE);
            } else if (item.getType() == 13) {
                holder.noNetLayout.setVisibility(View.INVISIBLE);
                holder.emptyDataLayout.setVisibility(View.VISIBLE);
                holder.selfDesignLayout.setVisibility(View.GONE);
                holder.searchNoResultLayout.setVisibility(View.GONE);
                holder.emptyDataImage.setVisibility(View.GONE);
                holder.emptyDataButton.setVisibility(View.GONE);
                holder.emptyDataText.setText(item.getTitle());
                holder.emptyDataLayout.setBackgroundColor(holder.itemView.getResources().getColor(R.color.color_f5f5f7));
            }
            else if (item.getType() == 14) {
                holder.noNetLayout.setVisibility(View.GONE);
                holder.emptyDataLayout.setVisibility(View.GONE);
                holder.selfDesignLayout.setVisibility(View.GONE);
                holder.searchNoResultLayout.setVisibility(View.GONE);
                holder.emptyDataImage.setVisibility(View.GONE);
                holder.emptyDataButton.setVisibility(View.GONE);
                holder.noPicLayout.setVisibility(View.VISIBLE);
                holder.noPicText.setText(item.getTitle());
                holder.retryText.setText(item.getMessage());
                holder.retryText.setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onItemSelected(item.getType());
                    }
                });
            } else {
                // A tip resource of -1 means no image is set, and the image view keeps its current
                // drawable.
                if (item.getTipRes() != -1)
                    holder.emptyDataImage.setImageResource(item.getTipRes());
                holder.noNetLayout.setVisibility(View.INVISIBLE);
                holder.emptyDataLayout.setVisibility(View.VISIBLE);
                holder.selfDesignLayout.setVisibility(View.GONE);
                holder.searchNoResultLayout.setVisibility(View.GONE);
                // The permission check two lines below overrides this VISIBLE, so the button
                // appears only for users with manage permission.
                holder.emptyDataButton.setVisibility(View.VISIBLE);
                holder.emptyDataButton.setText(item.getMessage());
                holder.emptyDataButton.setVisibility(HomeManager.getInstance().hasManagePermission() ? View.VISIBLE : View.GONE);
                holder.emptyDataButton.setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onItemSelected(item.getType());
                    }
                });
                holder.emptyDataText.setText(item.getTitle());

            }
        } else {
            holder.noNetLayout.setVisibility(View.INVISIBLE);
            holder.noDeviceLayout.setVisibility(View.GONE);
            holder.emptyDataLayout.setVisibility(View.VISIBLE);
            // INVISIBLE hides the button but keeps its space in the layout.
            holder.emptyDataButton.setVisibility(View.INVISIBLE);
            holder.selfDesignLayout.setVisibility(View.GONE);
            holder.emptyDataText.setText(item.getTitle());
            holder.searchNoResultLayout.setVisibility(View.GONE);
            if (item.getTipRes() != -1)
                holder.emptyDataImage.setImageResource(item.getTipRes());
        }

    }

    public void setVideoCallback(BaseMultiTypeAdapter.VideoCallback secondaryListener) {
        this.secondaryListener = secondaryListener;
    }

    /**
     * Must be set before rows are bound. Rows bound earlier keep the branch chosen under the old
     * value until they are rebound.
     */
    public void setOnItemClickListener(BaseMultiTypeAdapter.ItemSelectedListener itemListener) {
        this.itemListener = itemListener;
    }


    /**
     * Several panels reuse the ids tv_tips and btn_click, so the constructor searches inside each
     * container rather than from itemView to reach the right child.
     */
    public class NoDataHolder extends RecyclerView.ViewHolder {
        //自我输入提示的View
        public View selfDesignLayout;
        public ImageView videoCover;
        public TextView tipsText;
        public TextView linksText;
        public TextView links2Text;
        public Button clickButton;
        //连网提示的View
        public View noNetLayout;
        public TextView noNetText;
        public Button noNetButton;
        public View searchNoResultLayout;
        public View noResultLayout;
        public View noPicLayout;
        public TextView noPicText;
        public TextView retryText;

        public SpinView loadingView;
        //无数据提示的View
        public View emptyDataLayout;
        public ImageView emptyDataImage;
        public TextView emptyDataText;
        public Button emptyDataButton;
        //无设备的View
        public View noDeviceLayout;
        public ImageView noDeviceImage;
        public TextView noDeviceH5Text;
        public Button noDeviceButton;


        public NoDataHolder(View itemView) {
            super(itemView);
            // Containers are found first, and every child lookup below is made on them. If a
            // container were absent from the layout, the next findViewById call on it would throw.
            selfDesignLayout = itemView.findViewById(R.id.layout_empty_data_self_design);
            searchNoResultLayout = itemView.findViewById(R.id.layout_empty_search_no_result);
            videoCover = selfDesignLayout.findViewById(R.id.video_view_cover);
            tipsText = selfDesignLayout.findViewById(R.id.tv_tips);
            linksText = selfDesignLayout.findViewById(R.id.tv_links);
            links2Text = selfDesignLayout.findViewById(R.id.tv_links2);
            clickButton = selfDesignLayout.findViewById(R.id.btn_click);

            emptyDataLayout = itemView.findViewById(R.id.layout_empty_data);
            emptyDataImage = emptyDataLayout.findViewById(R.id.iv_empty_data);
            emptyDataText = emptyDataLayout.findViewById(R.id.tv_tips);
            emptyDataButton = emptyDataLayout.findViewById(R.id.btn_click);

            noNetLayout = itemView.findViewById(R.id.layout_no_net);
            noNetText = noNetLayout.findViewById(R.id.tv_tips);
            noNetButton = noNetLayout.findViewById(R.id.btn_click);
            loadingView = noNetLayout.findViewById(R.id.loading);

            noDeviceLayout = itemView.findViewById(R.id.layout_no_device);
            noDeviceImage = noDeviceLayout.findViewById(R.id.iv_no_device);
            noDeviceH5Text = noDeviceLayout.findViewById(R.id.tv_no_device_h5);
            noDeviceButton = noDeviceLayout.findViewById(R.id.btn_no_device);

            noResultLayout = itemView.findViewById(R.id.layout_no_result);
            noPicLayout = itemView.findViewById(R.id.layout_empty_data_no_pic);
            noPicText = noPicLayout.findViewById(R.id.tv_tips);
            retryText = noPicLayout.findViewById(R.id.tv_retry);
        }
    }

}
