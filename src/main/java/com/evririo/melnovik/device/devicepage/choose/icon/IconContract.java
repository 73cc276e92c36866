/*
 * Defines the view–presenter contract for the icon picker. The presenter loads icons from the
 * arguments and saves a choice; the view shows the icon ids and closes once a choice is finished.
 */
package com.evririo.melnovik.device.devicepage.choose.icon;

import android.os.Bundle;

import com.evririo.melnovik.application.base.BaseView;
import com.evririo.melnovik.application.base.MvpPresenter;

import java.util.List;

public class IconContract {

    public interface IconPresenter extends MvpPresenter<IconView> {
        void loadIconList(String sid, String serviceType, String iconId);

        void saveIcon(String iconName);

        void initData(Bundle arguments);
    }

    public interface IconView extends BaseView  {
        void showIcons(List<String> iconIds);

        /**
         * viewType values carried in the arguments Bundle; they decide whether a pick is saved or
         * returned.
         */
        public static final int TYPE_SCENE = 100;
        public static final int TYPE_SERVICE = 101;
        public static final int TYPE_SCENE_ICON = 102;
        public static final int TYPE_CATEGORY_ICON = 103;
        public static final int TYPE_CATEGORY_SCENE = 104;


        void onSelectionDone();
    }
}
