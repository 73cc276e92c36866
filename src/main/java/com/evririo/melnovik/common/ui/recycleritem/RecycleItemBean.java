/*
 * Holds the display settings for one row of a recycler list: a row layout kind, a background shape
 * kind, left-side text and image values, right-side text, image and switch values, and click and
 * divider flags. A row can be made by chaining calls on the nested RecycleItemBuilder and then
 * calling build, which creates a bean and hands it to insertToBean. That method copies builder
 * values through the static two-argument setters of the outer class. After that, the bean is read
 * and changed through ordinary instance getters and setters, which touch the same fields. Lists
 * and arrays move from builder to bean by reference, so they stay shared after building.
 */
package com.evririo.melnovik.common.ui.recycleritem;

import com.drabevan.module.foundation.R;

import java.util.ArrayList;

/**
 * Extends RecycleActionBean, whose setData and setAction receive the builder's data object and
 * action string during insertToBean.
 */
public class RecycleItemBean extends RecycleActionBean {
    /**
     * Row layout kinds, stored in viewType. Their values 100 to 104 lie apart from the background
     * kinds 1001 to 1004, so a value from one set never equals a value from the other when both
     * are compared as plain ints.
     */
    public static final int TYPE_NORMAL = 100;
    public static final int TYPE_SWITCH = 101;
    public static final int TYPE_CHECK_BOX = 102;
    public static final int TYPE_AVATAR = 103;
    public static final int TYPE_SELECT = 104;


    /**
     * Background shape kinds, stored in bgType. Nothing in this class checks that bgType or
     * viewType holds one of these constants, so any int given to a setter is kept as is.
     */
    public static final int TYPE_BG_TOP_ROUND = 1001;
    public static final int TYPE_BG_BOTTOM_ROUND = 1002;
    public static final int TYPE_BG_ROUND = 1003;
    public static final int TYPE_BG_FLAT = 1004;

    /**
     * Both kinds are protected rather than private, so subclasses and classes in this package can
     * read and write them directly. insertToBean also assigns them directly instead of through
     * setters.
     */
    protected int bgType = TYPE_BG_FLAT;
    protected int viewType = TYPE_NORMAL;
    private String leftMainInfo;
    private String leftSubInfo;
    private int leftMainImageId;
    private int leftMainErrorImageId;
    private String leftMainImageName;
    private String leftMainImageURL;
    /**
     * Holds a color resource id from the foundation module's R class, not a color value. The
     * builder starts with the same id, so a built row keeps it unless leftMainTextColorId is
     * called.
     */
    private int leftMainTextColorId = R.color.public_color_333333;
    private int rightImageTwoId;
    private String rightImageTwoName;
    private String rightTvString;
    private int leftMainRightTagImageId;
    private int stateDrawableId;
    private boolean isOpen;
    private boolean isSelected;
    private boolean isShowBottomLine;
    private boolean isShowBottomLineAlways;
    private boolean isRightTextViewClickable;
    private boolean isRightImageViewClickable;
    private boolean showSlideMenu;
    private boolean showRightArrowImage;
    private String avatarIconUrl;
    private String positionId;
    private int avatarIconDefault = 0;
    /**
     * Starts at full opacity. The builder has the same default, so a built row keeps 1.0 unless
     * leftMainImageAlpha is called.
     */
    private float leftMainImageAlpha = 1.0f;
    private int itemIndex;
    /**
     * Starts at Integer.MAX_VALUE. Nothing in this class derives or changes it except
     * setLeftMainInfoColor, and the builder never writes it, so a built row keeps this starting
     * value.
     */
    private int leftMainInfoColor = Integer.MAX_VALUE;
    private int leftMainInfoMarkBgId;
    private String leftMainInfoMark;
    private ArrayList<String> leftMainInfoRightIcon;
    private ArrayList<String> leftMainInfoBottomIcon;
    /**
     * Index 0 holds the switch_on image and index 1 the switch_off image. Each bean starts with
     * its own two-element array, which insertToBean replaces with the builder's array object.
     */
    private int[] switchImages = new int[]{
            R.mipmap.switch_on,
            R.mipmap.switch_off
    };
    /**
     * The builder has no method for its copy of this flag, so insertToBean always writes true
     * here. Calling insertToBean on an existing bean therefore sets this back to true even after
     * setRightEnable(false).
     */
    private boolean rightEnable = true;
    private boolean disableRippleBg;
    /**
     * Likewise written as false by every insertToBean call, because the builder's copy keeps its
     * default.
     */
    private boolean loadingState = false;
    private int mRightTvBgDrawableId;
    /**
     * Color resource id for the right text. The builder's default matches it, so
     * rightTvStringColorId is needed only to pick another color.
     */
    private int mRightTvTextColorId = R.color.color_777777;
    private boolean dismissRightString = false;
    /**
     * Stored as given. Nothing in this class reads or interprets the number.
     */
    private int rightIconBounds = 0;
    private boolean isMainViewClickable = true;
    /**
     * These -1 defaults for the right text limits are not carried by the builder, and insertToBean
     * leaves them alone, so only the instance setters change them.
     */
    private int rightTvMaxWidth = -1;
    private int rightTvMaxLine = -1;
    /**
     * Starts empty rather than null, so getRightActionText returns a non-null value unless the
     * setter is passed null.
     */
    private String rightActionText = "";
    /**
     * Starts at -1, but insertToBean always writes the builder's rightIvResource here, which is 0
     * unless rightIvResource was called. For example, new RecycleItemBean() gives -1, while new
     * RecycleItemBuilder().build() gives 0.
     */
    private int rightActionImage = -1;
    private boolean showBottomDivider = false;
    private int selectImgId;
    private int unselectImgId;

    /**
     * Collects row settings through chained calls, each of which stores one value and returns this
     * builder. The builder holds no reference to any bean, so the same builder can fill several
     * beans, one per build or insertToBean call.
     */
    public static class RecycleItemBuilder {
        private int rightIvResource;
        private int stateDrawableId;
        private int itemIndex;
        private boolean isOpen;
        private boolean isSelected;
        private boolean showSlideMenu;
        private boolean showRightArrowImage;
        /**
         * Defaults to true here, while the bean's own field defaults to false. A row from build
         * therefore reports true, and a row from the bean's constructor reports false.
         */
        private boolean isShowBottomLine = true;
        private boolean isShowBottomLineAlways;
        private boolean isRightTextViewClickable;
        private boolean isRightImageViewClickable;
        private boolean loadingState = false;
        private int viewType = TYPE_NORMAL;
        private int bgType = TYPE_BG_FLAT;

        private String leftMainInfo;
        private String leftSubInfo;
        private ArrayList<String> leftMainInfoRightIcon;
        private ArrayList<String> leftMainInfoBottomIcon;
        private int leftMainTextColorId = R.color.public_color_333333;
        private int leftMainInfoMarkBgId;
        private String leftMainInfoMark;

        private int leftMainImageId;
        private int leftMainErrorImageId;
        private String leftMainImageName;
        private String leftMainImageURL;
        private int leftMainRightTagImageId;
        private float leftMainImageAlpha = 1f;
        private int rightImageTwoId;
        private String rightImageTwoName;
        private String rightTvString;
        /**
         * Payload handed to the bean's inherited setData. The builder does not inspect it.
         */
        private Object data;
        private int avatarIconDefault = 0;
        private int rightIconBounds = 0;
        private boolean showBottomDivider;
        private int selectImgId;
        private int unselectImgId;
        /**
         * Starts as an empty string and is passed to the inherited setAction on every insertToBean
         * call.
         */
        private String action = "";
        private int mRightTvBgDrawableId;
        private int mRightTvTextColorId = R.color.color_777777;

        /**
         * Unlike most builder methods, this one uses a set prefix. Because of that name,
         * insertToBean has to call the outer static method with the class name written out.
         */
        public RecycleItemBuilder setRightIconBounds(int rightIconBounds) {
            this.rightIconBounds = rightIconBounds;
            return this;
        }

        /**
         * Each builder gets its own default array. After build, the bean holds this same array
         * object, so changing an element through getSwitchImages also changes it for later beans
         * built from this builder.
         */
        private int[] switchImages = new int[]{
                R.mipmap.switch_on,
                R.mipmap.switch_off
        };
        private boolean rightEnable = true;

        /**
         * Starts every field at the defaults declared above. No value is required, so build can be
         * called at once.
         */
        public RecycleItemBuilder(){

        }
        public RecycleItemBuilder itemIndex(int val) {
            itemIndex = val;
            return this;
        }

        public RecycleItemBuilder avatarIconDefault(int val) {
            avatarIconDefault = val;
            return this;
        }

        public RecycleItemBuilder viewType(int val) {
            viewType = val;
            return this;
        }

        public RecycleItemBuilder setBgType(int bgType) {
            this.bgType = bgType;
            return this;
        }

        /**
         * Stored without checks. No clamping to the 0 to 1 range happens in this class.
         */
        public RecycleItemBuilder leftMainImageAlpha(float val) {
            leftMainImageAlpha = val;
            return this;
        }

        public RecycleItemBuilder leftMainInfo(String val) {
            leftMainInfo = val;
            return this;
        }

        /**
         * The list is kept by reference, not copied. Later changes to it show up in every bean
         * built from this builder.
         */
        public RecycleItemBuilder leftMainInfoRightIcon(ArrayList<String> val) {
            leftMainInfoRightIcon = val;
            return this;
        }

        /**
         * Shared by reference in the same way as leftMainInfoRightIcon. Null is accepted and
         * passed on as null.
         */
        public RecycleItemBuilder leftMainInfoBottomIcon(ArrayList<String> val) {
            leftMainInfoBottomIcon = val;
            return this;
        }

        public RecycleItemBuilder leftMainInfoMarkBgId(int val) {
            leftMainInfoMarkBgId = val;
            return this;
        }

        public RecycleItemBuilder leftMainInfoMark(String val) {
            leftMainInfoMark = val;
            return this;
        }

        public RecycleItemBuilder leftSubInfo(String val) {
            leftSubInfo = val;
            return this;
        }

        /**
         * Int resource ids in this builder default to 0, and 0 is what insertToBean passes on when
         * the matching method is never called.
         */
        public RecycleItemBuilder leftMainImageId(int val) {
            leftMainImageId = val;
            return this;
        }

        public RecycleItemBuilder leftMainErrorImageId(int val) {
            leftMainErrorImageId = val;
            return this;
        }

        public RecycleItemBuilder leftMainImageName(String val) {
            leftMainImageName = val;
            return this;
        }

        /**
         * Stores into the leftMainImageURL field, although the method name spells the suffix as
         * Url.
         */
        public RecycleItemBuilder leftMainImageUrl(String val) {
            leftMainImageURL = val;
            return this;
        }

        public RecycleItemBuilder leftMainTextColorId(int val) {
            leftMainTextColorId = val;
            return this;
        }

        public RecycleItemBuilder isSelected(boolean val) {
            isSelected = val;
            return this;
        }

        public RecycleItemBuilder isRightTextViewClickable(boolean val) {
            isRightTextViewClickable = val;
            return this;
        }

        public RecycleItemBuilder isRightImageViewClickable(boolean val) {
            isRightImageViewClickable = val;
            return this;
        }

        public RecycleItemBuilder isShowBottomLine(boolean val) {
            isShowBottomLine = val;
            return this;
        }

        public RecycleItemBuilder isShowBottomLineAlways(boolean val) {
            isShowBottomLineAlways = val;
            return this;
        }

        public RecycleItemBuilder isOpen(boolean val) {
            isOpen = val;
            return this;
        }

        public RecycleItemBuilder showRightArrowImage(boolean val) {
            showRightArrowImage = val;
            return this;
        }

        public RecycleItemBuilder rightImageTwoName(String val) {
            rightImageTwoName = val;
            return this;
        }

        /**
         * The array is stored as given, with no length check, and is shared by reference with
         * every bean built afterwards. The default layout has on at index 0 and off at index 1.
         */
        public RecycleItemBuilder setSwitchRes(int[] val) {
            switchImages = val;
            return this;
        }

        public RecycleItemBuilder rightTvString(String val) {
            rightTvString = val;
            return this;
        }

        /**
         * Sets mRightTvTextColorId, a color resource id rather than a color value.
         */
        public RecycleItemBuilder rightTvStringColorId(int val) {
            mRightTvTextColorId = val;
            return this;
        }

        public RecycleItemBuilder setShowBottomDivider(boolean val) {
            showBottomDivider = val;
            return this;
        }

        public RecycleItemBuilder leftMainRightTagImageId(int val) {
            leftMainRightTagImageId = val;
            return this;
        }

        public RecycleItemBuilder rightImageTwoId(int val) {
            rightImageTwoId = val;
            return this;
        }

        public RecycleItemBuilder showSlideMenu(boolean val) {
            showSlideMenu = val;
            return this;
        }

        /**
         * Ends up in the bean's rightActionImage field, not in a field with a matching name.
         */
        public RecycleItemBuilder rightIvResource(int val) {
            rightIvResource = val;
            return this;
        }

        public RecycleItemBuilder selectImgId(int val) {
            selectImgId = val;
            return this;
        }

        public RecycleItemBuilder unselectImgId(int val) {
            unselectImgId = val;
            return this;
        }


        public RecycleItemBuilder data(Object val) {
            data = val;
            return this;
        }

        public RecycleItemBuilder action(String val) {
            action = val;
            return this;
        }

        public RecycleItemBuilder stateDrawableId(int val) {
            stateDrawableId = val;
            return this;
        }

        /**
         * Writes builder values onto an existing bean and overwrites every field it touches, even
         * with null or 0. Fields the builder does not carry keep what the bean already had; these
         * are avatarIconUrl, positionId, leftMainInfoColor, disableRippleBg, dismissRightString,
         * isMainViewClickable, rightTvMaxWidth, rightTvMaxLine, rightActionText and
         * showRightSwitch.
         */
        public void insertToBean(RecycleItemBean bean) {

            //通过Bean中的静态方法，把Builder中的值赋给Bean
            bean.viewType = viewType;
            // The outer class has no static two-argument setter for viewType or bgType, so these
            // two fields are written directly. This works because a nested class may touch its
            // outer class's fields.
            bean.bgType = bgType;
            // Unqualified calls like this one reach the outer class's static two-argument setters,
            // since the builder declares no method with these names.
            setLeftMainInfo(bean, leftMainInfo);
            setLeftMainInfoRightIcon(bean, leftMainInfoRightIcon);
            setLeftMainInfoBottomIcons(bean, leftMainInfoBottomIcon);
            setLeftMainInfoMark(bean, leftMainInfoMark);
            setLeftMainInfoMarkBgId(bean, leftMainInfoMarkBgId);
            setLeftSubInfo(bean, leftSubInfo);
            setLeftMainImageId(bean, leftMainImageId);
            setLeftMainErrorImageId(bean, leftMainErrorImageId);
            setLeftMainImageAlpha(bean, leftMainImageAlpha);
            setLeftMainImageName(bean, leftMainImageName);
            setLeftMainImageURL(bean, leftMainImageURL);
            setLeftMainTextColorId(bean, leftMainTextColorId);
            setRightImageTwoId(bean, rightImageTwoId);
            setRightImageTwoName(bean, rightImageTwoName);
            setRightTvString(bean, rightTvString);
            // The builder's rightIvResource becomes the bean's rightActionImage (see the default
            // note on that field).
            setRightActionImage(bean, rightIvResource);
            // Data and action go through the inherited instance setters, not through static
            // helpers.
            bean.setData(data);
            setOpen(bean, isOpen);
            setShowRightArrowImage(bean, showRightArrowImage);
            setSelected(bean, isSelected);
            setRightTextViewClickable(bean, isRightTextViewClickable);
            setRightImageViewClickable(bean, isRightImageViewClickable);
            setShowSlideMenu(bean, showSlideMenu);
            setItemIndex(bean, itemIndex);
            setAvatarIconDefault(bean, avatarIconDefault);
            setShowBottomLine(bean, isShowBottomLine);
            setShowBottomLineAlways(bean, isShowBottomLineAlways);
            // Passes the builder's array itself, so the bean and the builder share it from here
            // on.
            setSwitchImages(bean, switchImages);
            // rightEnable and loadingState come from builder fields that have no setters, so these
            // two calls write true and false every time.
            setRightEnable(bean, rightEnable);

            setLoadingState(bean, loadingState);
            setRightTvBgDrawableId(bean, mRightTvBgDrawableId);
            setRightTvTextColorId(bean, mRightTvTextColorId);
            // Qualified with the class name because the builder itself declares setRightIconBounds
            // and setShowBottomDivider. Java looks a method name up in the nearest enclosing class
            // that declares it, so an unqualified two-argument call would find only the builder's
            // one-argument version and fail to compile.
            RecycleItemBean.setRightIconBounds(bean, rightIconBounds);
            RecycleItemBean.setShowBottomDivider(bean, showBottomDivider);
            setSelectImgId(bean, selectImgId);
            setUnselectImgId(bean, unselectImgId);
            bean.setAction(action);

        }

        /**
         * Each call returns a new bean, but those beans share the builder's lists and switch
         * array, because insertToBean copies references.
         */
        public RecycleItemBean build() {
            RecycleItemBean bean = new RecycleItemBean();
            insertToBean(bean);
            return bean;
        }
    }

    /**
     * Static setters like this one take the target bean as the first argument, so the static
     * nested builder can write fields without an outer instance. They sit beside instance setters
     * of the same name that write the same fields.
     */
    public static void setUnselectImgId(RecycleItemBean bean, int unselectImgId) {
        bean.unselectImgId = unselectImgId;

    }

    public static void setSelectImgId(RecycleItemBean bean, int selectImgId) {
        bean.selectImgId = selectImgId;

    }

    public static void setShowBottomDivider(RecycleItemBean bean, boolean showBottomDivider) {
        bean.showBottomDivider = showBottomDivider;

    }

    public static void setRightIconBounds(RecycleItemBean bean, int rightIconBounds) {
        bean.rightIconBounds = rightIconBounds;

    }

    /**
     * The instance counterpart is setRightActionImage(int) further down; both write the same
     * field.
     */
    public static void setRightActionImage(RecycleItemBean bean, int rightActionImage) {
        bean.rightActionImage = rightActionImage;
    }

    public static void setRightTvTextColorId(RecycleItemBean bean, int tvTextColorId) {
        bean.mRightTvTextColorId = tvTextColorId;
    }

    public static void setRightTvBgDrawableId(RecycleItemBean bean, int tvBgDrawableId) {
        bean.mRightTvBgDrawableId = tvBgDrawableId;
    }

    public static void setLoadingState(RecycleItemBean bean, boolean loadingState) {
        bean.loadingState = loadingState;
    }

    public static void setRightEnable(RecycleItemBean bean, boolean rightEnable) {
        bean.rightEnable = rightEnable;
    }

    /**
     * Stores the array reference without copying it or checking its length.
     */
    public static void setSwitchImages(RecycleItemBean bean, int[] switchImages) {
        bean.switchImages = switchImages;
    }

    public static void setShowBottomLineAlways(RecycleItemBean bean, boolean showBottomLineAlways) {
        bean.isShowBottomLineAlways = showBottomLineAlways;
    }

    public static void setShowBottomLine(RecycleItemBean bean, boolean showBottomLine) {
        bean.isShowBottomLine = showBottomLine;
    }

    public static void setAvatarIconDefault(RecycleItemBean bean, int avatarIconDefault) {
        bean.avatarIconDefault = avatarIconDefault;
    }

    public static void setItemIndex(RecycleItemBean bean, int itemIndex) {
        bean.itemIndex = itemIndex;
    }

    public static void setShowSlideMenu(RecycleItemBean bean, boolean showSlideMenu) {
        bean.showSlideMenu = showSlideMenu;
    }

    public static void setRightImageViewClickable(RecycleItemBean bean, boolean rightImageViewClickable) {
        bean.isRightImageViewClickable = rightImageViewClickable;
    }

    public static void setRightTextViewClickable(RecycleItemBean bean, boolean rightTextViewClickable) {
        bean.isRightTextViewClickable = rightTextViewClickable;
    }

    public static void setSelected(RecycleItemBean bean, boolean selected) {
        bean.isSelected = selected;
    }

    public static void setShowRightArrowImage(RecycleItemBean bean, boolean showRightArrowImage) {
        bean.showRightArrowImage = showRightArrowImage;

    }

    public static void setOpen(RecycleItemBean bean, boolean open) {
        bean.isOpen = open;
    }

    public static void setRightTvString(RecycleItemBean bean, String rightTvString) {
        bean.rightTvString = rightTvString;
    }

    public static void setRightImageTwoName(RecycleItemBean bean, String rightImageTwoName) {
        bean.rightImageTwoName = rightImageTwoName;
    }

    public static void setRightImageTwoId(RecycleItemBean bean, int rightImageTwoId) {
        bean.rightImageTwoId = rightImageTwoId;
    }

    public static void setLeftMainTextColorId(RecycleItemBean bean, int leftMainTextColorId) {
        bean.leftMainTextColorId = leftMainTextColorId;
    }

    public static void setLeftMainImageURL(RecycleItemBean bean, String leftMainImageURL) {
        bean.leftMainImageURL = leftMainImageURL;
    }

    public static void setLeftMainImageName(RecycleItemBean bean, String leftMainImageName) {
        bean.leftMainImageName = leftMainImageName;
    }

    public static void setLeftMainErrorImageId(RecycleItemBean bean, int leftMainErrorImageId) {
        bean.leftMainErrorImageId = leftMainErrorImageId;
    }

    public static void setLeftMainImageAlpha(RecycleItemBean bean, float leftMainImageAlpha) {
        bean.leftMainImageAlpha = leftMainImageAlpha;
    }

    public static void setLeftMainImageId(RecycleItemBean bean, int leftMainImageId) {
        bean.leftMainImageId = leftMainImageId;
    }

    public static void setLeftSubInfo(RecycleItemBean bean, String leftSubInfo) {
        bean.leftSubInfo = leftSubInfo;
    }

    public static void setLeftMainInfoMarkBgId(RecycleItemBean bean, int leftMainInfoMarkBgId) {
        bean.leftMainInfoMarkBgId = leftMainInfoMarkBgId;
    }

    public static void setLeftMainInfoMark(RecycleItemBean bean, String leftMainInfoMark) {
        bean.leftMainInfoMark = leftMainInfoMark;
    }

    /**
     * Takes a raw ArrayList, so any list is accepted here with no compile-time element check. The
     * instance setter of the same name takes ArrayList<String>.
     */
    public static void setLeftMainInfoRightIcon(RecycleItemBean bean, ArrayList leftMainInfoRightIcon) {
        bean.leftMainInfoRightIcon = leftMainInfoRightIcon;
    }

    /**
     * The name is plural, while the field and the builder method are singular.
     */
    public static void setLeftMainInfoBottomIcons(RecycleItemBean bean, ArrayList leftMainInfoBottomIcon) {
        bean.leftMainInfoBottomIcon = leftMainInfoBottomIcon;
    }

    public static void setLeftMainInfo(RecycleItemBean bean, String leftMainInfo) {
        bean.leftMainInfo = leftMainInfo;
    }

    /**
     * Defaults to false. The builder never writes it, so only this setter changes it.
     */
    public boolean isDisableRippleBg() {
        return disableRippleBg;
    }

    public void setDisableRippleBg(boolean disableRippleBg) {
        this.disableRippleBg = disableRippleBg;
    }

    public int getAvatarIconDefault() {
        return avatarIconDefault;
    }

    public void setAvatarIconDefault(int avatarIconDefault) {
        this.avatarIconDefault = avatarIconDefault;
    }

    public String getAvatarIconUrl() {
        return avatarIconUrl;
    }

    public void setAvatarIconUrl(String avatarIconUrl) {
        this.avatarIconUrl = avatarIconUrl;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public boolean isShowSlideMenu() {
        return showSlideMenu;
    }

    public void setShowSlideMenu(boolean showSlideMenu) {
        this.showSlideMenu = showSlideMenu;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * Returns Integer.MAX_VALUE until setLeftMainInfoColor is called.
     */
    public int getLeftMainInfoColor() {
        return leftMainInfoColor;
    }

    public void setLeftMainInfoColor(int leftMainInfoColor) {
        this.leftMainInfoColor = leftMainInfoColor;
    }

    /**
     * Returns TYPE_NORMAL by default. It returns one of the TYPE_ constants only if callers passed
     * one in.
     */
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Returns TYPE_BG_FLAT by default, both for beans from the constructor and for beans from a
     * builder left unchanged.
     */
    public int getBgType() {
        return bgType;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public int getRightImageTwoId() {
        return rightImageTwoId;
    }

    public void setRightImageTwoId(int rightImageTwoId) {
        this.rightImageTwoId = rightImageTwoId;
    }

    public String getRightImageTwoName() {
        return rightImageTwoName;
    }

    public void setRightImageTwoName(String rightImageTwoName) {
        this.rightImageTwoName = rightImageTwoName;
    }

    public int getLeftMainTextColorId() {
        return leftMainTextColorId;
    }

    public String getLeftMainInfo() {
        return leftMainInfo;
    }

    public void setLeftMainTextColorId(int colorResId) {
        leftMainTextColorId = colorResId;
    }

    public void setLeftMainInfo(String leftMainInfo) {
        this.leftMainInfo = leftMainInfo;
    }


    public String getLeftSubInfo() {
        return leftSubInfo;
    }

    public void setLeftSubInfo(String leftSubInfo) {
        this.leftSubInfo = leftSubInfo;
    }

    public int getLeftMainImageId() {
        return leftMainImageId;
    }

    public void setLeftMainImageId(int leftMainImageId) {
        this.leftMainImageId = leftMainImageId;
    }

    public int getStateDrawableId() {
        return stateDrawableId;
    }

    public void setStateDrawableId(int stateDrawableId) {
        this.stateDrawableId = stateDrawableId;
    }

    public int getLeftMainErrorImageId() {
        return leftMainErrorImageId;
    }

    public void setLeftMainErrorImageId(int leftMainErrorImageId) {
        this.leftMainErrorImageId = leftMainErrorImageId;
    }

    public String getLeftMainImageName() {
        return leftMainImageName;
    }

    public void setLeftMainImageName(String leftMainImageName) {
        this.leftMainImageName = leftMainImageName;
    }

    public String getLeftMainImageURL() {
        return leftMainImageURL;
    }

    public void setLeftMainImageURL(String leftMainImageURL) {
        this.leftMainImageURL = leftMainImageURL;
    }

    public float getLeftMainImageAlpha() {
        return leftMainImageAlpha;
    }

    public void setLeftMainImageAlpha(float leftMainImageAlpha) {
        this.leftMainImageAlpha = leftMainImageAlpha;
    }

    public int getLeftMainInfoMarkBgId() {
        return leftMainInfoMarkBgId;
    }

    public void setLeftMainInfoMarkBgId(int leftMainInfoMarkBgId) {
        this.leftMainInfoMarkBgId = leftMainInfoMarkBgId;
    }

    public String getLeftMainInfoMark() {
        return leftMainInfoMark;
    }

    public void setLeftMainInfoMark(String leftMainInfoMark) {
        this.leftMainInfoMark = leftMainInfoMark;
    }

    /**
     * True for a built row by default and false for a constructed one, because of the different
     * starting values in builder and bean.
     */
    public boolean isShowBottomLine() {
        return isShowBottomLine;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        isShowBottomLine = showBottomLine;
    }

    public boolean isShowBottomLineAlways() {
        return isShowBottomLineAlways;
    }

    public void setShowBottomLineAlways(boolean showBottomLineAlways) {
        isShowBottomLineAlways = showBottomLineAlways;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isRightTextViewClickable() {
        return isRightTextViewClickable;
    }

    public void setRightTextViewClickable(boolean rightTextViewClickable) {
        isRightTextViewClickable = rightTextViewClickable;
    }

    public boolean isRightImageViewClickable() {
        return isRightImageViewClickable;
    }

    public void setRightImageViewClickable(boolean rightImageViewClickable) {
        isRightImageViewClickable = rightImageViewClickable;
    }

    /**
     * Returns the list itself, which may be null and may be the same object a builder holds, so
     * changes made through it reach both.
     */
    public ArrayList<String> getLeftMainInfoRightIcons() {
        return leftMainInfoRightIcon;
    }

    public void setLeftMainInfoRightIcon(ArrayList<String> leftMainInfoRightIcon) {
        this.leftMainInfoRightIcon = leftMainInfoRightIcon;
    }

    public ArrayList<String> getLeftMainInfoBottomIcons() {
        return leftMainInfoBottomIcon;
    }

    public void setLeftMainInfoBottomIcons(ArrayList<String> leftMainInfoBottomIcon) {
        this.leftMainInfoBottomIcon = leftMainInfoBottomIcon;
    }

    /**
     * Returns the stored array itself, not a copy. In the default layout, element 0 is the on
     * image and element 1 the off image.
     */
    public int[] getSwitchImages() {
        return switchImages;
    }

    public void setSwitchImages(int[] switchImages) {
        this.switchImages = switchImages;
    }

    /**
     * True by default, and set back to true by every insertToBean call.
     */
    public boolean isRightEnable() {
        return rightEnable;
    }

    public void setRightEnable(boolean rightEnable) {
        this.rightEnable = rightEnable;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    /**
     * False by default, and set back to false by every insertToBean call.
     */
    public boolean isLoadingState() {
        return loadingState;
    }

    public void setLoadingState(boolean loadingState) {
        this.loadingState = loadingState;
    }

    public int getRightTvBgDrawableId() {
        return mRightTvBgDrawableId;
    }

    public void setRightTvBgDrawableId(int rightTvBgDrawableId) {
        mRightTvBgDrawableId = rightTvBgDrawableId;
    }

    public int getRightTvTextColorId() {
        return mRightTvTextColorId;
    }

    public void setRightTvTextColorId(int rightTvTextColorId) {
        mRightTvTextColorId = rightTvTextColorId;
    }

    public int getLeftMainRightTagImageId() {
        return leftMainRightTagImageId;
    }

    public void setLeftMainRightTagImageId(int leftMainRightTagImageId) {
        this.leftMainRightTagImageId = leftMainRightTagImageId;
    }

    /**
     * Defaults to false. Neither the builder nor insertToBean touches it.
     */
    public boolean isDismissRightString() {
        return dismissRightString;
    }

    public void setDismissRightString(boolean dismissRightString) {
        this.dismissRightString = dismissRightString;
    }

    /**
     * Returns 0 unless a setter or the builder gave another value.
     */
    public int getRightIconBounds() {
        return rightIconBounds;
    }

    public void setRightIconBounds(int rightIconBounds) {
        this.rightIconBounds = rightIconBounds;
    }

    public String getRightTvString() {
        return rightTvString;
    }

    public void setRightTvString(String rightTvString) {
        this.rightTvString = rightTvString;
    }

    /**
     * Reads showRightSwitch, a field declared just below rather than with the others. The builder
     * does not set it.
     */
    public boolean isShowRightSwitch() {
        return showRightSwitch;
    }

    public void setShowRightSwitch(boolean showRightSwitch) {
        this.showRightSwitch = showRightSwitch;
    }

    /**
     * Although it is declared among the accessors, it is initialised with the other fields when
     * the bean is constructed, so it is true before any method runs.
     */
    private boolean showRightSwitch = true;

    /**
     * Defaults to true and is left alone by insertToBean.
     */
    public boolean isMainViewClickable() {
        return isMainViewClickable;
    }

    public void setMainViewClickable(boolean mainViewClickable) {
        isMainViewClickable = mainViewClickable;
    }


    /**
     * Returns -1 unless setRightTvMaxWidth stored another value. The value is kept as given.
     */
    public int getRightTvMaxWidth() {
        return rightTvMaxWidth;
    }

    public void setRightTvMaxWidth(int rightTvMaxWidth) {
        this.rightTvMaxWidth = rightTvMaxWidth;
    }

    /**
     * Returns -1 unless setRightTvMaxLine stored another value.
     */
    public int getRightTvMaxLine() {
        return rightTvMaxLine;
    }

    public void setRightTvMaxLine(int rightTvMaxLine) {
        this.rightTvMaxLine = rightTvMaxLine;
    }

    /**
     * Returns an empty string by default, since the field starts as "".
     */
    public String getRightActionText() {
        return rightActionText;
    }

    public void setRightActionText(String rightActionText) {
        this.rightActionText = rightActionText;
    }

    /**
     * Returns -1 for a bean from the constructor, and 0 for one from build when rightIvResource
     * was never called.
     */
    public int getRightActionImage() {
        return rightActionImage;
    }

    public void setRightActionImage(int rightActionImage) {
        this.rightActionImage = rightActionImage;
    }

    public boolean isShowRightArrowImage() {
        return showRightArrowImage;
    }

    public void setShowRightArrowImage(boolean showRightArrowImage) {
        this.showRightArrowImage = showRightArrowImage;
    }

    /**
     * Defaults to false in both bean and builder. setShowBottomDivider on the builder changes it
     * for built rows.
     */
    public boolean isShowBottomDivider() {
        return showBottomDivider;
    }

    public void setShowBottomDivider(boolean showBottomDivider) {
        this.showBottomDivider = showBottomDivider;
    }

    /**
     * Returns 0 unless set. It pairs with unselectImgId, and both are copied by insertToBean.
     */
    public int getSelectImgId() {
        return selectImgId;
    }

    public void setSelectImgId(int selectImgId) {
        this.selectImgId = selectImgId;
    }

    /**
     * Returns 0 unless set through this setter, the static helper or the builder's unselectImgId.
     */
    public int getUnselectImgId() {
        return unselectImgId;
    }

    public void setUnselectImgId(int unselectImgId) {
        this.unselectImgId = unselectImgId;
    }
}
