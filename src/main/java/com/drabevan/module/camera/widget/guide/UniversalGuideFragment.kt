/*
 * Shows one page of a device installation guide and moves through the guide by starting a new
 * instance of itself for each following step. The companion looks up a DeviceGuideConfig from the
 * camera's model and device name, may return a pre-install fragment first, and otherwise packs the
 * config, page index and camera into the arguments Bundle. onCreate unpacks those arguments into
 * guideConfig, currentPageIndex and pageConfig, and onViewCreated then draws them into the title
 * card, image groups and buttons. The next button moves forward a page at a time until the last
 * page, then hands over to InstallGuideManager's detection guide; the skip button does that at
 * once.
 */
package com.drabevan.module.camera.widget.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.drabevan.api.camera.CameraEntity
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.external.manager.load
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraFragmentUniversalGuideBinding
import com.drabevan.module.camera.widget.guide.config.DeviceGuideConfig
import com.drabevan.module.camera.widget.guide.config.DeviceGuideConfigProvider
import com.drabevan.module.camera.widget.guide.config.GuideImageGroup
import com.drabevan.module.camera.widget.guide.config.GuideImageItem
import com.drabevan.module.camera.widget.guide.config.GuidePageConfig
import com.drabevan.module.camera.widget.guide.preinstall.BasePreInstallFragment
import me.yokeyword.fragmentation.ISupportFragment

class UniversalGuideFragment : BaseXFragment(), View.OnClickListener {

    companion object {
        private const val KEY_GUIDE_CONFIG = "key_guide_config"
        private const val KEY_PAGE_INDEX = "key_page_index"

        /**
         * 根据设备信息获取第一个引导页面的 Fragment
         * 会根据 shouldShowPreInstall 参数决定是否插入前言页
         *
         * @param entity 摄像机实体，包含设备信息
         * @param shouldShowPreInstall 是否应该展示前言页
         * @return 要显示的 Fragment（可能是前言页或普通引导页）
         */
        @JvmStatic
        fun getFirstGuideFragment(
            entity: CameraEntity?,
            shouldShowPreInstall: Boolean = true
        ): ISupportFragment {
            val model = entity?.model
            val deviceName = entity?.deviceName ?: ""
            // A null entity gives a null model and an empty device name, and the provider is still
            // asked for a config.
            val guideConfig = DeviceGuideConfigProvider.getGuideConfig(model, deviceName)

            // 如果需要展示且设备有前言页，返回前言页 Fragment
            if (shouldShowPreInstall && guideConfig.hasPreInstallPages()) {
                val preInstallFragment = DeviceGuideConfigProvider.getPreInstallFragment(model, deviceName)
                if (preInstallFragment != null) {
                    // 设置参数
                    if (preInstallFragment is BasePreInstallFragment) {
                        preInstallFragment.arguments = Bundle().apply {
                            putString("arg_model", model)
                            putString("arg_device_name", deviceName)
                            if (entity != null) {
                                // Uses the same "config" key that newInstance uses, so the camera
                                // is carried along the same way whichever page comes first.
                                putParcelable("config", entity)
                            }
                        }
                    }
                    return preInstallFragment
                }
            }

            // 否则返回第一页引导页
            return newInstance(guideConfig, 0, entity)
        }

        /**
         * 创建 UniversalGuideFragment 实例
         *
         * @param config 安装引导配置
         * @param pageIndex 页面索引
         * @param cameraEntity 可选的摄像机实体，将传递给跳转页面需要保存
         */
        @JvmStatic
        fun newInstance(
            config: DeviceGuideConfig, 
            pageIndex: Int = 0,
            cameraEntity: CameraEntity? = null
        ): UniversalGuideFragment {
            val fragment = UniversalGuideFragment()
            val args = Bundle()
            args.putParcelable(KEY_GUIDE_CONFIG, config)
            // Guide pages are all this one class, so the index in the arguments is what tells one
            // page from the next.
            args.putInt(KEY_PAGE_INDEX, pageIndex)
            // 如果提供了 CameraEntity，存入 Bundle 传递给下一页
            cameraEntity?.let {
                args.putParcelable("config", it)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * 根据 CameraEntity 创建 UniversalGuideFragment 实例
         * 自动获取对应的引导配置
         */
        @JvmStatic
        fun newInstance(
            entity: CameraEntity?,
            pageIndex: Int = 0
        ): UniversalGuideFragment {
            // Looks up the config the same way getFirstGuideFragment does, but never checks for a
            // pre-install page.
            val config = DeviceGuideConfigProvider.getGuideConfig(
                entity?.model,
                entity?.deviceName ?: ""
            )
            return newInstance(config, pageIndex, entity)
        }
    }

    private var _binding: LmCameraFragmentUniversalGuideBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because of the !! operator.
     */
    private val binding get() = _binding!!

    private var guideConfig: DeviceGuideConfig? = null
    /**
     * The position of this page within guideConfig; handleNextClick adds one to it to build the
     * next page.
     */
    private var currentPageIndex: Int = 0
    /**
     * Stays null when there are no arguments or no parcelled config, and setupUI then draws
     * nothing.
     */
    private var pageConfig: GuidePageConfig? = null

    override fun getResLayoutId(): Int =
        R.layout.lm_camera_fragment_universal_guide

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LmCameraFragmentUniversalGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, the index stays 0 and both configs stay null.
        arguments?.let {
            guideConfig = it.getParcelable(KEY_GUIDE_CONFIG)
            currentPageIndex = it.getInt(KEY_PAGE_INDEX, 0)
            pageConfig = guideConfig?.getPage(currentPageIndex)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep its old views after the view hierarchy is
        // destroyed.
        _binding = null
    }

    private fun setupUI() {
        val page = pageConfig ?: return
        
        setupMainTitle(page)
        setupTitleCard(page)
        setupImages(page)
        setupButtons(page)
    }

    private fun setupMainTitle(page: GuidePageConfig) {
        // The page's progress text is formatted into a string resource to make the heading.
        binding.tvInstallDevice.text = getString(
            R.string.q4uVoL7Qxy000,
            page.getProgressText()
        )
    }

    private fun setupTitleCard(page: GuidePageConfig) {
        // A title counts if either a literal string or a non-zero resource id is set; the card is
        // hidden only when both title and description are missing.
        val hasTitle = !page.title.isNullOrEmpty() || page.titleRes != 0
        val hasDescription = page.hasDescription()

        // 如果没有标题和描述，隐藏卡片
        if (!hasTitle && !hasDescription) {
            binding.cvTitleCard.visibility = View.GONE
            return
        }

        binding.cvTitleCard.visibility = View.VISIBLE

        // 设置标题
        if (hasTitle) {
            binding.tvIndexTitle.visibility = View.VISIBLE
            // A literal title takes priority over the resource id.
            binding.tvIndexTitle.text = if (!page.title.isNullOrEmpty()) {
                page.title
            } else if (page.titleRes != 0) {
                getString(page.titleRes)
            } else {
                ""
            }
        } else {
            binding.tvIndexTitle.visibility = View.GONE
        }

        // 设置描述
        if (hasDescription) {
            binding.tvIndexContext.visibility = View.VISIBLE
            // Same order as the title: the literal description first, then the resource.
            val description = if (!page.description.isNullOrEmpty()) {
                page.description
            } else if (page.descriptionRes != 0) {
                getString(page.descriptionRes)
            } else {
                ""
            }
            binding.tvIndexContext.text = description
        } else {
            binding.tvIndexContext.visibility = View.GONE
        }
    }

    private fun setupImages(page: GuidePageConfig) {
        // Cleared first so every call starts from an empty container and groups are never added
        // twice.
        binding.imagesContainer.removeAllViews()

        // Read once and passed down, so every image on the page uses the same language choice.
        val isLanguageCN = GuideManager.isLanguageCN()

        page.imageGroups.forEach { group ->
            addImageGroup(binding.imagesContainer, group, isLanguageCN)
        }
    }

    private fun addImageGroup(container: LinearLayout, group: GuideImageGroup, isLanguageCN: Boolean) {
        // Inflated without attaching, so it takes the container's layout params; it is added to
        // the container at the end, after it has been filled.
        val groupView = LayoutInflater.from(context)
            .inflate(R.layout.lm_camera_guide_image_group, container, false)

        val tvGroupTitle: TextView = groupView.findViewById(R.id.tvGroupTitle)
        val imagesContainer: LinearLayout = groupView.findViewById(R.id.imagesInGroupContainer)

        // 设置标题
        if (group.hasGroupTitle()) {
            tvGroupTitle.visibility = View.VISIBLE
            // A literal group title wins over titleRes, the same order used for the page title.
            tvGroupTitle.text = when {
                !group.title.isNullOrEmpty() -> group.title
                group.titleRes != 0 -> getString(group.titleRes)
                else -> ""
            }
        } else {
            tvGroupTitle.visibility = View.GONE
        }

        // 添加图片项
        group.images.forEach { imageItem ->
            addImageItem(imagesContainer, imageItem, isLanguageCN)
        }

        // The group is added only after all of its images are in place.
        container.addView(groupView)
    }

    private fun addImageItem(container: LinearLayout, imageItem: GuideImageItem, isLanguageCN: Boolean) {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.lm_camera_guide_image_item, container, false)

        val cardView: CardView = itemView.findViewById(R.id.cvGuideImage)
        val imageView: ImageView = itemView.findViewById(R.id.ivGuideImage)

        // 设置图片的宽高比
        setupImageAspectRatio(cardView, imageItem.aspectRatio)

        // 设置图片 - 优先使用网络图片
        if (imageItem.hasNetworkImage()) {
            // When a network image is declared but the URL for this language is empty, the image
            // stays blank and no resource is used instead.
            val url = imageItem.getImageUrl(isLanguageCN)
            if (!url.isNullOrEmpty()) {
                imageView.load(url)
            }
        } else {
            val imageRes = imageItem.getImageRes(isLanguageCN)
            // A resource id of 0 means no image, so the ImageView keeps whatever the layout gave
            // it.
            if (imageRes != 0) {
                imageView.setImageResource(imageRes)
            }
        }

        container.addView(itemView)
    }

    /**
     * 使用 aspectRatio 按容器宽度计算高度，保持图片原始比例
     */
    private fun setupImageAspectRatio(view: CardView, aspectRatio: String) {
        try {
            // Only a "width:height" pair is used; any other shape, such as "16/9", leaves the card
            // at its layout height.
            val parts = aspectRatio.split(":")
            if (parts.size == 2) {
                // Each side falls back on its own, so "abc:9" is read as 343 by 9.
                val widthRatio = parts[0].toFloatOrNull() ?: 343f
                val heightRatio = parts[1].toFloatOrNull() ?: 193f

                // Posted so the card has been measured before its width is read; for example a
                // width of 686 with "343:193" gives 686 * 193 / 343 = 386.
                view.post {
                    val containerWidth = view.width
                    // A width of 0 means the card has not been laid out yet, so its height is left
                    // unchanged.
                    if (containerWidth > 0) {
                        val calculatedHeight = (containerWidth * heightRatio / widthRatio).toInt()
                        val layoutParams = view.layoutParams
                        layoutParams.height = calculatedHeight
                        view.layoutParams = layoutParams
                    }
                }
            }
        } catch (e: Exception) {
            // 解析异常时保持原有布局
        }
    }

    private fun setupButtons(page: GuidePageConfig) {
        // 跳过按钮
        binding.btnJump.visibility = if (page.showJumpButton) View.VISIBLE else View.GONE
        // The text is set only when the button is shown, falling back from the literal text to the
        // resource and then to a default string.
        if (page.showJumpButton) {
            binding.btnJump.text = when {
                !page.jumpButtonText.isNullOrEmpty() -> page.jumpButtonText
                page.jumpButtonTextRes != 0 -> getString(page.jumpButtonTextRes)
                else -> getString(com.drabevan.module.camera.R.string.skWBlKtJ8D834)
            }
        }

        // 下一步按钮
        binding.btnNext.text = when {
            !page.nextButtonText.isNullOrEmpty() -> page.nextButtonText
            page.nextButtonTextRes != 0 -> getString(page.nextButtonTextRes)
            else -> getString(com.drabevan.module.camera.R.string.app_camera_playback_pop_btn_next)
        }
    }

    /**
     * All three buttons go to onClick, which tells them apart by view id.
     */
    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.btnJump.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                // Each page was started on top of the one before it, so popping returns to the
                // previous step.
                pop()
            }

            R.id.btnJump -> {
                handleJumpClick()
            }

            R.id.btnNext -> {
                handleNextClick()
            }
        }
    }

    /**
     * 处理跳过按钮点击
     */
    private fun handleJumpClick() {
        // 直接跳转到下一个页面
        navigateToSettingPage()
    }

    /**
     * 处理下一步按钮点击
     */
    private fun handleNextClick() {
        // The click does nothing if the arguments did not supply a config or a page.
        val config = guideConfig ?: return
        val currentPage = pageConfig ?: return

        // isLastPage is checked first, so a config can end the guide before it reaches its page
        // count.
        if (currentPage.isLastPage) {
            // 跳转到设置检测页面
            navigateToSettingPage()
        } else {
            // 进入下一页
            val nextIndex = currentPageIndex + 1
            // Guards the index: with 3 pages, index 2 not marked last gives nextIndex 3, which
            // fails this test and goes to the settings page.
            if (nextIndex < config.getTotalPages()) {
                // cameraEntity is passed on so the next page's arguments still carry the camera.
                start(newInstance(config, nextIndex, cameraEntity))
            } else {
                navigateToSettingPage()
            }
        }
    }

    private fun navigateToSettingPage() {
        // Both buttons leave the guide here, passing the same camera.
        InstallGuideManager.jumpDetectionGuide(this, cameraEntity)
    }

    override fun onBackPressedSupport(): Boolean {
        // Returns true to consume the back press after popping, so no other handler acts on it.
        pop()
        return true
    }
}
