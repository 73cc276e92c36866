/*
 * Shows a device's pre-install guide screen. onViewCreated binds the views, fills in the texts and
 * the guide image, then attaches the listeners, in that order, because the later steps read fields
 * set while binding. The Next button stays disabled and half transparent until the checkbox is
 * ticked, and only a ticked click reports completion. The companion builds instances with model,
 * device name and an optional camera config in the arguments, and registers a provider under a
 * model key.
 */
package com.drabevan.module.camera.widget.guide.preinstall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.drabevan.api.camera.CameraEntity
import com.drabevan.external.manager.load
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.guide.config.DeviceGuideConfigProvider

/**
 * G400 设备安装前指引页面。
 *
 * @constructor Create empty G400 pre install fragment
 */
class G400PreInstallFragment : BasePreInstallFragment() {
  // G400 安装前指引使用固定 CDN 图片。
  val url =
    "https://cdn.example/cdn/app/mainland/static/image/app_g400_guide_0_1.png"

  /**
   * These view references stay null until initViews runs, and every use goes through a safe call,
   * so any code reached before binding does nothing instead of failing.
   */
  private var tvTitle: TextView? = null
  private var tvSubTitle: TextView? = null
  private var tvDescription: TextView? = null
  private var ivPreInstallImage: ImageView? = null
  private var cbStatusCheck: CheckBox? = null
  private var btnSkip: Button? = null
  private var btnNext: Button? = null

  override fun getResLayoutId(): Int {
    return R.layout.lm_camera_fragment_preinstall_g400
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.lm_camera_fragment_preinstall_g400, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // initViews must run first, because setupContent and setupListeners read the bound fields; in
    // any other order their safe calls would silently skip.
    initViews(view)
    setupContent()
    setupListeners()
  }

  /**
   * Init views
   *
   * @param view
   */
  private fun initViews(view: View) {
    tvTitle = view.findViewById(R.id.tvTitle)
    tvSubTitle = view.findViewById(R.id.tvSubTitle)
    tvDescription = view.findViewById(R.id.tvDescription)
    ivPreInstallImage = view.findViewById(R.id.ivPreInstallImage)
    cbStatusCheck = view.findViewById(R.id.cbStatusCheck)
    btnNext = view.findViewById(R.id.btnNext)
  }

  /**
   * Setup content
   *
   */
  private fun setupContent() {
    tvTitle?.setText(R.string.app_device_11m9thw)
    tvSubTitle?.setText(R.string.app_device_zs93aw)
    tvDescription?.setText(R.string.app_device_173qxjt)
    // 加载 CDN 指引图。
    ivPreInstallImage?.let { load(it, url) }
    cbStatusCheck?.setText(R.string.app_device_sg8znu)
    // Sets the starting Next state from the checkbox, so Next begins disabled at alpha 0.5 unless
    // the box is already checked.
    updateNextButtonState()
  }

  /**
   * Setup listeners
   *
   */
  private fun setupListeners() {
    // Reads the fragment's view property rather than a stored field; it is non-null here because
    // this runs from onViewCreated.
    view?.findViewById<View>(R.id.ivBack)?.setOnClickListener {
      // 返回键只退出当前页面，不触发 skip/完成回调。
      pop()
    }

    cbStatusCheck?.setOnCheckedChangeListener { _, _ ->
      updateNextButtonState()
    }

    btnSkip?.setOnClickListener {
      // Skip 通知跳过指引，不直接 back。
      notifySkipGuide()
    }

    btnNext?.setOnClickListener {
      // Checks the box again even though Next is disabled while it is unchecked, so completion is
      // never reported for an unchecked box.
      if (cbStatusCheck?.isChecked == true) {
        // 勾选后才上报"安装前指引完成"。
        notifyPreInstallCompleted()
      }
    }
  }

  /**
   * Update next button state
   *
   */
  private fun updateNextButtonState() {
    // Next 仅由 checkbox 状态控制。
    val isChecked = cbStatusCheck?.isChecked == true
    btnNext?.isEnabled = isChecked
    // For example, an unchecked box gives isEnabled false and alpha 0.5f, and checking it gives
    // true and 1f.
    btnNext?.alpha = if (isChecked) 1f else 0.5f
  }

  companion object {

    /**
     * Create fragment instance.
     *
     * @param model 设备 model
     * @param deviceName 设备名称
     * @param config 摄像头配置，可为空
     * @return G400PreInstallFragment 实例
     */
    fun newInstance(
      model: String,
      deviceName: String,
      config: CameraEntity? = null,
    ): G400PreInstallFragment {
      return G400PreInstallFragment().apply {
        arguments = Bundle().apply {
          putString("arg_model", model)
          putString("arg_device_name", deviceName)
          // The config entry is added only when it is non-null, so code reading "config" must
          // handle its absence.
          config?.let {
            putParcelable("config", config)
          }
        }
      }
    }

    /**
     * Register G400 的安装前指引 provider。
     */
    fun register() {
      // Links this model key to a new G400PreInstallProvider inside DeviceGuideConfigProvider.
      DeviceGuideConfigProvider.registerPreInstallProvider(
        modelKey = "lumi.camera.agl013",
        provider = G400PreInstallProvider()
      )
    }
  }
}
