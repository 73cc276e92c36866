/*
 * Row model for a settings-style list. Each instance carries the texts, images, colors, flags and
 * spacing that one row needs, and LifeHelperProvider reads them when binding. Rows are made either
 * by setting the public fields directly or through the nested Builder, which collects a subset of
 * them and copies it onto a fresh instance in build(). Several int fields use a sentinel for "not
 * set": Integer.MIN_VALUE for the two text colors, -1 for the right text background and 0 for
 * resource ids.
 */
package com.drabevan.moudle.access.base.adapter

/**
 * 生活助手列表Item的模型
 */
class LifeHelperItemViewBean : RecycleActionBean() {

    /**
     * Values for viewType. The provider switches on them: TYPE_SWITCH shows the switch image,
     * TYPE_CHECK_BOX shows the check image and TYPE_AVATAR shows the avatar. TYPE_NORMAL and any
     * other value take the default branch, which shows the second right image when its id or name
     * is set.
     */
    companion object {
        //正常类型，右边显示TextView，右边显示ImageView
        const val TYPE_NORMAL = 100

        //右边开关
        const val TYPE_SWITCH = 101

        //选择
        const val TYPE_CHECK_BOX = 102

        //头像
        const val TYPE_AVATAR = 103
    }

    //item类型
    override var itemType: Int = 0

    //主显示文字
    var leftMainInfo: String? = null

    //主显示文字颜色
    var leftMainTextColor :Int = Integer.MIN_VALUE

    //副显示文字
    var leftSubInfo: String? = null

    //副显示文字，默认显示一行，如果为空就显示 leftSubInfo;如果不为空，就优先显示该字段
    var leftSubInfo2: CharSequence? = null

    //主显示图片的id
    var leftMainImageId: Int = 0

    //主显示图的名字
    var leftMainImageName: String? = null

    //右边的Image是否可以点击
    var isRightImageViewClickable: Boolean = false

    //右边的TextView是否可以点击
    var isRightTextViewClickable: Boolean = false

    //是否显示右边箭头
    var showRightArrowImage: Boolean = false

    //是否是打开的
    var isOpen: Boolean = false

    //右边第二副图片的名字
    var rightImageTwoName: String? = null

    //右边图片的Id
    var rightImageTwoId: Int = 0

    //右边文字
    var rightTvString: String? = null

    //右边文字颜色，有默认颜色
    var mRightTvTextColorId = Integer.MIN_VALUE

    //右边文字背景，有默认背景
    var mRightTvBgDrawableId = -1

    //是否显示底部线
    var isShowBottomLine: Boolean = false

    //item是否选中
    var isSelected: Boolean = false

    //是否显示凸起
    var mIsShowPole: Boolean = false

    //是否可以滑动，编辑删除
    var showSlideMenu: Boolean = false

    //item的背景资源id，为0时不设置
    var mBackgroundResId: Int = 0

    //背景的外边距，四个边的margin
    var mBackgroundMargin: IntArray = IntArray(4)

    //是否启用
    var isEnable: Boolean = true

    //视图类型
    var viewType: Int = TYPE_NORMAL

    //布局的padding 左上右下
    var itemPadding = IntArray(4)

    // 图片的padding
    var leftMainImagePadding = 0

    // 图片的url
    var leftMainImageURL: String? = null

    // Image shown when leftMainImageURL fails to load
    var leftMainDefaultImageId: Int = 0

    //item在item集合中的位置，包含所有的item类型
    var itemIndex = 0

    //头像，显示类型为：TYPE_AVATAR 时生效
    var avatarIconUrl: String? = null

    //头像默认显示的Icon资源文件id，显示类型为：TYPE_AVATAR 时生效
    var avatarIconDefault= 0

    /**
     * Fluent builder. Each setter stores its argument and returns the same Builder, so calls chain
     * in any order and a later call for the same field overwrites an earlier one. Fields it lacks
     * keep the bean's own defaults after build(); these include leftSubInfo2, the URLs, margins,
     * paddings and isEnable.
     */
    class Builder {
        //主显示文字
        private var leftMainInfo: String? = null

        //主显示文字颜色
        private var leftMainTextColor : Int = Integer.MIN_VALUE


        //副显示文字
        private var leftSubInfo: String? = null

        //主显示图片的id
        private var leftMainImageId: Int = 0

        //主显示图的名字
        private var leftMainImageName: String? = null

        //右边箭头是否显示
        private var showRightArrowImage: Boolean = false

        //是否是打开的
        private var isOpen: Boolean = false


        //右边第二副图片的名字
        private var rightImageTwoName: String? = null

        //右边第二副图片的Id
        private var rightImageTwoId: Int = 0

        //右边第一副文字
        private var rightTvString: String? = null

        //对象
        private var data: Any? = null


        /**
         * Defaults to true, unlike the bean's own false, so rows made by the Builder show the
         * bottom line unless isShowBottomLine(false) is called.
         */
        private var isShowBottomLine: Boolean = true

        //item是否选中
        private var isSelected: Boolean = false

        //右边的TextView是否可以点击
        private var isRightTextViewClickable: Boolean = false

        //右边的Image是否可以点击
        private var isRightImageViewClickable: Boolean = false

        //item在item集合中的位置
        private var itemIndex = 0

        //viewType
        private var viewType: Int = TYPE_NORMAL

        //头像默认显示的Icon资源文件id
        private var avatarIconDefault= 0

        /**
         * 设置主显示文字
         *
         * @param leftMainInfo 主显示文字
         * @return
         */
        fun leftMainInfo(leftMainInfo: String?): Builder {
            this.leftMainInfo = leftMainInfo
            return this
        }

        /**
         * 设置主显示文字颜色
         *
         * @param leftMainTextColor 主显示文字颜色
         * @return
         */
        fun leftMainTextColor(leftMainTextColor: Int): Builder {
            this.leftMainTextColor = leftMainTextColor
            return this
        }


        /**
         * Resource id the provider sets on the avatar when the row is TYPE_AVATAR and
         * avatarIconUrl is null; it stays 0 if this is never called.
         */
        fun avatarIconDefault(avatarIconDefault: Int): Builder {
            this.avatarIconDefault = avatarIconDefault
            return this
        }
        /**
         * 设置副显示文字
         *
         * @param leftSubInfo 副显示文字
         * @return
         */
        fun leftSubInfo(leftSubInfo: String?): Builder {
            this.leftSubInfo = leftSubInfo
            return this
        }

        /**
         * 设置是否开启
         *
         * @param isOpen 是否开启 : 只在右边是开关才生效
         * @return
         */
        fun isOpen(isOpen: Boolean): Builder {
            this.isOpen = isOpen
            return this
        }

        /**
         * 设置右边文字
         *
         * @param rightTvString 右边文字
         * @return
         */
        fun rightTvString(rightTvString: String?): Builder {
            this.rightTvString = rightTvString
            return this
        }

        /**
         * 设置是否显示右边箭头
         *
         * @param showRightArrowImage 是否显示右边箭头对应的Image
         * @return
         */
        fun showRightArrowImage(showRightArrowImage: Boolean): Builder {
            this.showRightArrowImage = showRightArrowImage
            return this
        }


        fun leftMainImageName(leftMainImageName: String?): Builder {
            this.leftMainImageName = leftMainImageName
            return this
        }

        fun leftMainImageId(leftMainImageId: Int): Builder {
            this.leftMainImageId = leftMainImageId
            return this
        }

        fun rightImageTwoId(rightImageTwoId: Int): Builder {
            this.rightImageTwoId = rightImageTwoId
            return this
        }

        fun rightImageTwoName(rightImageTwoName: String?): Builder {
            this.rightImageTwoName = rightImageTwoName
            return this
        }

        /**
         * Stored into the data field inherited from RecycleActionBean. Only the reference is
         * assigned, so beans built from the same Builder share one payload object.
         */
        fun data(data: Any?): Builder {
            this.data = data
            return this
        }

        /**
         * Position of the row among items of all types; build() copies it as given and nothing
         * here checks it against the list.
         */
        fun itemIndex(itemIndex:Int): Builder {
            this.itemIndex = itemIndex
            return this
        }

        /**
         * Creates a new bean on every call, so one Builder can produce several rows, and later
         * setter calls do not change beans already built. leftMainTextColor stays
         * Integer.MIN_VALUE unless set, which the provider reads as "use the default color".
         */
        fun build(): LifeHelperItemViewBean {
            val newInstance = LifeHelperItemViewBean()
            newInstance.viewType = viewType
            newInstance.leftMainInfo = leftMainInfo
            newInstance.leftSubInfo = leftSubInfo
            newInstance.leftMainImageId = leftMainImageId
            newInstance.leftMainImageName = leftMainImageName
            newInstance.leftMainTextColor = this.leftMainTextColor
            newInstance.rightImageTwoId = rightImageTwoId
            newInstance.rightImageTwoName = rightImageTwoName
            newInstance.rightTvString = rightTvString
            newInstance.data = data
            newInstance.isOpen = isOpen
            newInstance.showRightArrowImage = showRightArrowImage
            newInstance.isSelected = isSelected
            newInstance.isRightTextViewClickable = isRightTextViewClickable
            newInstance.isRightImageViewClickable = isRightImageViewClickable
            newInstance.itemIndex = itemIndex
            newInstance.avatarIconDefault = avatarIconDefault
            newInstance.isShowBottomLine = isShowBottomLine

            return newInstance
        }

        /**
         * Chooses the provider branch through the TYPE_ constants; it stays TYPE_NORMAL if never
         * called.
         */
        fun viewType(viewType: Int): Builder {
            this.viewType = viewType
            return this
        }

        fun isShowBottomLine(showBottomLine: Boolean): Builder {
            isShowBottomLine = showBottomLine
            return this
        }

        fun isSelected(selected: Boolean): Builder {
            isSelected = selected
            return this
        }

        fun isRightTextViewClickable(rightTextViewClickable: Boolean): Builder {
            isRightTextViewClickable = rightTextViewClickable
            return this
        }

        fun isRightImageViewClickable(rightImageViewClickable: Boolean): Builder {
            isRightImageViewClickable = rightImageViewClickable
            return this
        }

    }
}
