/*
 * Lets the user take or pick a photo, crop and compress it, give it a name, then upload it
 * encrypted to a pre-signed URL and register it with a device, polling until the device reports
 * the import result. Taking a photo or picking one from the album leads to a crop, and a
 * successful crop leads to compression, all through onActivityResult; the compressed file lands in
 * mCompressFile. The save button unlocks only when both a name and a compressed file exist.
 * uploadPic chains pre-signing, the encrypted PUT and the device registration, then
 * processSendFace2DeviceRespond starts a countdown that calls checkImportData every ten seconds.
 * mSignInfo and mEncryptKey are filled during an upload and reused by the retry path, and faceId
 * from the device reply is the key matched while polling.
 */
package com.drabevan.module.position.ui.fragment.face

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.activityViewModels

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.permission.requestCameraPermission
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.permission.utils.isAtLeastT
import com.drabevan.module.position.R
import com.drabevan.module.carmanager.bean.PreSignInfo
import com.drabevan.module.position.model.repository.FaceRepository
import com.drabevan.module.position.ui.dialog.PicSelectDialog
import com.drabevan.module.position.ui.dialog.UploadDialog
import com.drabevan.module.position.utils.FileEncryptUtils
import com.drabevan.module.position.utils.Md5Utils
import com.drabevan.module.position.utils.PhotoUtils
import com.drabevan.module.position.utils.setCursorDrawableColor
import com.drabevan.module.position.viewmodel.FaceViewModel

import background.BackgroundSchedulers

import compress.CompressListener
import compress.ImageCompressor

import imageoptions.ImageOptions

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

import java.io.File
import java.nio.charset.Charset
import java.util.UUID
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import imagetransform.CircleTransform

import autodispose.AutoDisposeHelper

import schedulers.AppSchedulers

/**
 * ARouter builds this fragment from this path; the device id argument reaches mDid only through
 * the inject call at the start of onCreate.
 */
@Route(path = "/position/AddFaceFragment")
class AddFaceFragment : BaseFragment(), View.OnClickListener {

    /**
     * Device id passed to both device calls; checkImportData unwraps it with !!, so polling throws
     * if the route supplied no value.
     */
    @Autowired(name = EXTRA_DEVICEID)
    @JvmField
    var mDid: String? = null

    /**
     * onActivityResult compares incoming results against these codes; only a successful crop
     * result goes on to compression.
     */
    private val TAKE_PHOTO_REQUEST_CODE = 100
    private val FROM_ALBUM_REQUEST_CODE = 101
    private val CROP_IMAGE_REQUEST_CODE = 102

    /**
     * Scoped to the host activity, so observers elsewhere in the same activity see the value 1
     * posted after the device confirms an import.
     */
    private val mFaceViewModel: FaceViewModel by activityViewModels()


    private var mPicSelectDialog: PicSelectDialog? = null
    private var mUploadDialog: UploadDialog? = null
    private var mFaceNameDialog: ClearableEditDialog? = null
    private var mExitDialog: CustomAlertDialog? = null
    /**
     * Id the device returned for the new face, compared against each entry while polling; if
     * parsing fails, runCatching swallows the error and the previous value, 0 at first, is kept.
     */
    private var faceId: Long = 0

    /**
     * Camera output target, set when the capture is launched and checked for existence when the
     * camera result arrives.
     */
    internal var photoFile: File? = null
    /**
     * Crop output target; the crop result is processed only if this file exists at that moment.
     */
    private var cropFile: File? = null
    /**
     * Compressed image that gets uploaded; the save button, the save click and the exit prompt all
     * check whether it is null.
     */
    private var mCompressFile: File? = null

    /**
     * Pre-sign reply stored during uploadPic; its url is sent to the device, both in the chain and
     * on retry.
     */
    private var mSignInfo: PreSignInfo? = null
    /**
     * Base64 form of the key used for the last encryption, sent to the device alongside the file
     * url.
     */
    private var mEncryptKey: String? = null
    /**
     * Filled in init; uploadPic computes a fresh local name of its own instead of reading this
     * field.
     */
    private var mUploadFileName: String? = null

    private val mFaceRepository by lazy { FaceRepository() }
    /**
     * Each view is looked up once on first access and then cached; a null view makes the cast
     * throw, so first access has to come after onViewCreated.
     */
    private val mNavBack by lazy { view?.findViewById<View>(R.id.public_toolbar_back) as FrameLayout }
    private val mNickName by lazy { view?.findViewById<View>(R.id.nick_name) as TextView }
    private val mRightArrow by lazy { view?.findViewById<View>(R.id.name_right_arrow) as ImageView }
    private val mRemoveFace by lazy { view?.findViewById<View>(R.id.remove_face) as TextView }
    private val mFaceImage by lazy { view?.findViewById<View>(R.id.face_header) as ImageView }
    private val mTakePhotoIcon by lazy { view?.findViewById<View>(R.id.take_photo_icon) as ImageView }
    private val mFaceUploadContainer by lazy {
        view?.findViewById<View>(R.id.face_upload_container) as RelativeLayout
    }

    override fun getResLayoutId(): Int = R.layout.position_add_face_fragment

    override fun isDarkMode(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                if (photoFile != null && photoFile!!.exists()) {
                    // Starts the crop and keeps the file it will write to, which is checked again
                    // when the crop result arrives.
                    cropFile = PhotoUtils.cropPhoto(this@AddFaceFragment, photoFile)
                }
            }

            requestCode == FROM_ALBUM_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    // Album results are cropped the same way; a null intent skips cropping
                    // silently.
                    cropFile = PhotoUtils.cropAlbumImage(this@AddFaceFragment, data.data)
                }
            }

            requestCode == CROP_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                if (cropFile != null && cropFile!!.exists()) {
                    mFaceImage.alpha = 1f
                    mFaceImage.visibility = View.VISIBLE
                    mFaceImage.setBackgroundResource(0)
                    mTakePhotoIcon.setImageResource(0)
                    // Compresses the cropped image into a file named after the current epoch
                    // milliseconds plus .jpg; the compressed copy, not cropFile, is what gets
                    // uploaded.
                    ImageCompressor.with(applicationContext).load(cropFile).ignoreBy(0)
                        .setRenameListener { "${System.currentTimeMillis()}.jpg" }
                        .setCompressListener(object : CompressListener {
                            override fun onStart() {

                            }

                            // Only a non-null result is kept, previewed as a circle and allowed to
                            // re-evaluate the save button; a compression error only prints a stack
                            // trace and changes nothing.
                            override fun onSuccess(file: File?) {
                                Log.i("LOH", "压缩后的图片为..." + cropFile?.length())
                                Log.i("LOH", "压缩后的图片为..." + file?.length())
                                if (file != null) {
                                    mCompressFile = file
                                    Glide.with(applicationContext)
                                        .load(mCompressFile)
                                        .apply(ImageOptions.ofTransform(CircleTransform()))
                                        .into(mFaceImage)

                                    updateRightClickStyle()
                                }
                            }

                            override fun onError(e: Throwable?) {
                                e?.printStackTrace()
                            }
                        }).launch()
                }
            }
        }
    }

    /**
     * Always consumes back: either the exit prompt appears or the fragment pops immediately.
     */
    override fun onBackPressedSupport(): Boolean {
        if (showExitDialog()) {
            return true
        }

        pop()
        return true
    }

    /**
     * Receives taps from PicSelectDialog, which gets this fragment as its listener in initView.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.take_photo -> {
                activity?.let { activity ->
                    activity.requestImagePermissions({
                        // Camera permission is asked only after image permissions are granted, and
                        // the capture starts only after both.
                        this@AddFaceFragment.activity?.requestCameraPermission({
                            photoFile = PhotoUtils.takePhoto(this@AddFaceFragment)
                        })
                    })
                }
            }

            R.id.select_album -> {
                // When isAtLeastT() holds, the album opens without asking for image permissions
                // first.
                if (isAtLeastT()) {
                    selectAlbum()
                } else {
                    activity?.let { activity ->
                        activity.requestImagePermissions({ selectAlbum() })
                    }
                }
            }

            else -> Unit
        }
    }


    /**
     * Injection runs before super.onCreate so mDid is already set for the rest of the lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        tvToolbarRight?.visibility = View.VISIBLE
        setTitle(getString(R.string.device_acpartner_control_add))
        setRightTitle(getString(R.string.common_save))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView creates mPicSelectDialog before initListener wires the container
        // click that shows it.
        init()
        initView()
        initListener()
        loadData()
    }

    private fun init() {
        val mFileName = UUID.randomUUID().toString()
        // A random UUID is hashed with getMd5Half and given a .jpg suffix.
        mUploadFileName = "${Md5Utils.getMd5Half(mFileName)}.jpg"
    }

    private fun initListener() {
        mFaceUploadContainer.clickWithFilter {
            // The keyboard is hidden before the picker shows so it does not cover the dialog.
            hideSoftInput()
            mPicSelectDialog?.show()
        }

        tvToolbarRight?.clickWithFilter {
            // A name is required before saving; without a compressed file the click does nothing.
            if (TextUtils.isEmpty(mNickName.text.toString())) {
                Toast.makeText(requireActivity(), "请先输入用户昵称", Toast.LENGTH_SHORT).show()
                return@clickWithFilter
            }

            if (mCompressFile != null) {
                hideSoftInput()
                uploadPic(mCompressFile!!)
            }
        }

        mNickName.clickWithFilter {
            showChangeNameDialog()
        }

        mRightArrow.clickWithFilter {
            showChangeNameDialog()
        }

        mNavBack.clickWithFilter {
            if (!showExitDialog()) {
                pop()
            }
        }

        mRemoveFace.clickWithFilter {
            // Resets the preview to its placeholder look (faded, blue circle, hidden) and drops
            // the crop file.
            cropFile = null
            mFaceImage.apply {
                alpha = 0.15f
                setBackgroundResource(R.drawable.position_shape_circle_blue)
                visibility = View.GONE
            }
        }

    }

    private fun initView() {
        mPicSelectDialog = PicSelectDialog.getInstance(this, requireContext(), this)
        // Save starts disabled and grey; updateRightClickStyle is the only place that enables it.
        tvToolbarRight?.setTextColor(resources.getColor(R.color.public_color_909090))
        tvToolbarRight?.isEnabled = false
    }

    private fun loadData() {

    }

    /**
     * 发送人脸信息到设备后的处理
     */
    fun processSendFace2DeviceRespond(it: ApiResponseWithJava<String>, nickName: String) {
        // On success, parses faceId from the JSON data and starts the upload dialog countdown.
        // With COUNT_DOWN_SEC 30, the tick check skips 30 and fires at multiples of ten, so ticks
        // of 20, 10 and 0 each poll, and only the one at 0 is treated as the timeout.
        if (it.isSuccess) {
            runCatching {
                val data = it.data
                faceId = JSON.parseObject(data).getLong("faceId")
            }

            mUploadDialog?.startCountdown(COUNT_DOWN_SEC) { leftTime ->
                // 这里处理倒计时逻辑
                if (leftTime != COUNT_DOWN_SEC && leftTime % 10 == 0.toLong()) {
                    checkImportData(leftTime == 0L)
                }
            }
        } else if (!it.isLoading) {
            //上传失败
            mUploadDialog?.dismiss()
            // Codes from 98900 to 98999 and code 7133 get a dialog with no retry; other positive
            // codes offer a retry; zero or negative codes just show the message as a toast.
            when (it.errorCode) {
                in 98900..98999,
                7133 -> {
                    showErrorDialog(it.message)
                }

                else -> {
                    if (it.errorCode > 0) {
                        //可重试,给出重试弹窗
                        val message = getString(R.string.other_avatar_upload_fail)
                        showRetryDialog(message) {
                            // A retry repeats only the device registration, reusing the stored url
                            // and key without uploading again; its reply comes back through this
                            // same method, so repeated failures offer the retry dialog again.
                            mFaceRepository.sendFaceInfo2Device(
                                mDid ?: "",
                                mSignInfo?.url ?: "",
                                mEncryptKey ?: "",
                                nickName
                            )
                                .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
                                .subscribe {
                                    processSendFace2DeviceRespond(it, nickName)
                                }
                        }
                    } else {
                        //不可重试
                        val message = it.message
                        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

        }
    }

    private fun selectAlbum() {
        // A result of 0 only logs; the user gets no feedback.
        val result = PhotoUtils.openAlbum(this@AddFaceFragment)
        if (result == 0) {
            Log.i("LOH", "No Activity handle")
        }
    }

    /**
     * The name dialog is built once with the current name and only refilled with it later; the
     * confirm listener is replaced on every call.
     */
    private fun showChangeNameDialog() {
        val name = mNickName.text.toString().trim()
        context?.let { context ->
            if (mFaceNameDialog == null) {
                mFaceNameDialog = ClearableEditDialog.Builder(context)
                    .setTitle(getString(R.string.security_common_name))
                    .setContent(name)
                    .setLeftText(getString(R.string.common_cancel))
                    .setRightText(getString(R.string.common_confirm_ok))
                    .create()
            } else {
                mFaceNameDialog?.getEditText()?.setText(name)
            }

            mFaceNameDialog?.getEditText()?.let {
                setCursorDrawableColor(it, R.drawable.position_edit_cursor_color)
            }
            mFaceNameDialog?.setRightClickListener(object :
                ClearableEditDialog.RightClickListener {

                override fun onRightClick(s: String?) {
                    (s?.trim()?.toString() ?: "").let {
                        // The trimmed input must be non-empty and pass isPosDevServiceFormatValid;
                        // otherwise a length-limit toast shows and the dialog stays open.
                        if (!TextUtils.isEmpty(it) && FormatUtils.isPosDevServiceFormatValid(it)) {
                            mFaceNameDialog?.dismiss()

                            // An unchanged name closes the dialog without touching the save
                            // button.
                            if (TextUtils.equals(mNickName.text, it)) {
                                //名称未改变
                                return
                            }

                            mNickName.text = it
                            updateRightClickStyle()
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                getString(R.string.device_dialog_limit_character),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })

            mFaceNameDialog?.show()
        }
    }

    private fun showErrorDialog(msg: String) {
        // Error dialog with a confirm button that takes no action; it is laid out at the bottom
        // through compatPadDialog.
        val dialog = SecondaryConfirmationDialog().setUIType(1002)
            .setContentInfo(msg)
            .setTitle(getString(R.string.camera_upload_failed))
            .setConfirmClickListener(getApp().getString(R.string.common_confirm_ok)) {
            }
        DialogUtils.INSTANCE.compatPadDialog(
            dialog,
            this@AddFaceFragment,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
        dialog.show(childFragmentManager, "error_dialog")
    }

    private fun showExitDialog(): Boolean {
        // Returns false, letting the caller pop directly, only when the trimmed name is empty and
        // no compressed image exists; otherwise it shows the prompt and returns true.
        if (TextUtils.isEmpty(mNickName.text.toString().trim()) && mCompressFile == null) {
            //未输入昵称且未选择图片 无需弹出提示
            return false
        }
        val mTipsAlertBuilder = CustomAlertDialog.Builder(get_mActivity())
            .title(getString(R.string.other_common_modify_quit_tips))
            .titleGravity(Gravity.CENTER)
            .addLeftListener(getString(R.string.common_cancel)) { _ ->
                mExitDialog?.dismiss()
            }
            .addRightListener(getString(R.string.common_exit)) { _ ->
                pop()
                mExitDialog?.dismiss()
            }
        mExitDialog = mTipsAlertBuilder.build()
        mExitDialog?.show()
        return true
    }

    private fun showRetryDialog(errorMessage: String, callback: () -> Unit) {
        // Confirm runs the given callback; cancel only closes the dialog.
        val dialog = SecondaryConfirmationDialog().setUIType(1001)
            .setContentInfo(errorMessage)
            .setTitle(getString(R.string.camera_upload_failed))
            .setConfirmClickListener(getApp().getString(R.string.common_try_again)) {
                callback()
            }.setCancelClickListener(getString(R.string.common_cancel)) {
            }
        DialogUtils.INSTANCE.compatPadDialog(
            dialog,
            this@AddFaceFragment,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
        dialog.show(childFragmentManager, "retry_dialog")
    }


    private fun updateRightClickStyle() {
        // Save is enabled only when the trimmed name is non-empty and a compressed file exists;
        // for example, a name made only of spaces keeps it disabled.
        if (TextUtils.isEmpty(mNickName.text.toString().trim()) || mCompressFile == null) {
            tvToolbarRight?.isEnabled = false
            tvToolbarRight?.setTextColor(resources.getColor(R.color.public_color_909090))
        } else {
            tvToolbarRight?.isEnabled = true
            tvToolbarRight?.setTextColor(resources.getColor(R.color.public_color_5fa7fe))
        }
    }

    private fun uploadFile(preSignedUrl: String, file: File): Flowable<Pair<Int, String>> {
        // Wraps the blocking encrypt-and-PUT in a Flowable run on the io scheduler; it emits at
        // most one item, so the ERROR backpressure strategy never comes into play.
        return Flowable.create<Pair<Int, String>>({ emitter ->
            uploadFileEmit(file, preSignedUrl, emitter)
        }, BackpressureStrategy.ERROR)
            .subscribeOn(BackgroundSchedulers.io())
    }

    private fun uploadFileEmit(
        sourceFile: File,
        uploadUrl: String,
        emitter: FlowableEmitter<Pair<Int, String>>
    ) {
        // A fresh random key is made for each upload; the raw key encrypts the file, while its
        // URL-safe, unwrapped Base64 form is stored for the device registration.
        val encryptKey = Md5Utils.getMd5Half(UUID.randomUUID().toString())
        mEncryptKey =
            Base64.encodeToString(
                encryptKey.toByteArray(Charset.defaultCharset()),
                Base64.URL_SAFE or Base64.NO_WRAP
            )
        var pair: Pair<Int, String>? = null
        // Uses a fixed name in the cache directory and deletes any earlier copy before encrypting.
        val encryptFile =
            File(this@AddFaceFragment.context?.cacheDir, "encrypt_face.jpg")
        if (encryptFile.exists()) {
            encryptFile.delete()
        }

        val result =
            FileEncryptUtils.encryptFile(sourceFile, encryptFile.absolutePath, encryptKey, "")
        Log.i("LOH", "encrypt file..." + result)
        try {
            val media = "application/octet-stream; charset=utf-8".toMediaTypeOrNull()
            // The value encryptFile returns becomes the octet-stream PUT body.
            val requestBody = RequestBody.create(media, result)
            val request = Request.Builder()
                .url(uploadUrl)
                .put(requestBody)
                .build()
            val client = OkHttpClient.Builder()
                .connectTimeout(6000, TimeUnit.SECONDS)
                .readTimeout(7000, TimeUnit.SECONDS)
                .writeTimeout(6000, TimeUnit.SECONDS)
                .build()
            // Synchronous call; it is safe here only because the Flowable runs on the io
            // scheduler.
            val response = client.newCall(request).execute()
            val responseStr = "${response.body?.string()}:${response.code}"
            // Only status 200 emits the code-and-body pair; any other status becomes an
            // ApiException carrying that code.
            pair = response.body?.let { Pair(response.code, it.toString()) }
            Log.i("LOH", "response.. $responseStr")
            pair?.let {
                if (it.first == 200) {
                    emitter.onNext(it)
                } else {
                    emitter.onError(ApiException(it.first, it.second))
                }
            }
        } catch (e: Exception) {
            emitter.onError(e)
            print(e)
        }
    }

    @SuppressLint("CheckResult")
    private fun uploadPic(file: File) {
        if (mUploadDialog == null) {
            mUploadDialog = UploadDialog.newInstance()
        }

        DialogUtils.INSTANCE.compatPadDialog(
            mUploadDialog!!,
            this@AddFaceFragment,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )

        mUploadDialog?.show(
            childFragmentManager,
            "upload_dialog"
        )

        val fileName = UUID.randomUUID().toString()
        val mUploadFileName = "${Md5Utils.getMd5Half(fileName)}.jpg"
        val nickName = mNickName.text.toString()
        mFaceRepository.preSignUrl(mUploadFileName)
            .subscribeOn(BackgroundSchedulers.io())
            .filter { !it.isLoading }
            .flatMap {
                if (it.isSuccess) {
                    // mSignInfo must be set here, before the next flatMap reads its url for the
                    // device call.
                    mSignInfo = it.data
                    uploadFile(mSignInfo?.uploadUrl!!, file)
                } else {
                    Flowable.error<Pair<Int, String>>(ApiException(it.errorCode, it.message))
                }
            }
            .flatMap {
                mFaceRepository.sendFaceInfo2Device(
                    mDid ?: "",
                    mSignInfo?.url ?: "",
                    mEncryptKey ?: "",
                    nickName
                )
            }
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
            .subscribe(
                {
                    processSendFace2DeviceRespond(it, nickName)
                },
                {
                    mUploadDialog?.dismiss()
                    it.printStackTrace()
                    if (it is ApiException) {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.common_network_exception),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                {
                    mUploadDialog?.dismiss()
                }
            )
    }

    private fun checkImportData(timeout: Boolean) {
        // Fetches the device face list and looks for the entry whose faceId matches. An imported
        // match posts 1, shows success, sets RESULT_OK and pops; a match that is not imported
        // shows its failMsg. With no match, only the final poll reports failure; for example, if
        // the face is still missing at the ticks for 20 and 10, nothing shows until the tick at 0.
        mFaceRepository.queryDeviceFaceInfo(mDid!!)
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(AppSchedulers.mainThread())
            .filter { !it.isLoading }
            .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
            .subscribe(
                {
                    // A failed, non-empty reply closes the dialog but still falls through to the
                    // timeout check below.
                    if (!it.isSuccess && !it.isEmpty) {
                        mUploadDialog?.dismiss()
                    } else {
                        val faceList = it.data
                        faceList.forEach { face ->
                            if (face.faceId == faceId) {
                                if (face.isImport) {
                                    mFaceViewModel.mFaceChangeLiveData.postValue(1)
                                    //添加结束 关闭loading 关闭页面
                                    mUploadDialog?.dismiss()
                                    val message = getString(R.string.common_add_success)
                                    Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
                                    setFragmentResult(Activity.RESULT_OK, Bundle())
                                    pop()
                                } else {
                                    //关闭loading 弹出失败原因
                                    Toast.makeText(
                                        requireActivity(),
                                        face.failMsg,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    mUploadDialog?.dismiss()
                                }
                                // Leaves the callback after the match, so the timeout toast is not
                                // shown on top of the result.
                                return@subscribe
                            }
                        }
                    }

                    if (timeout) {
                        Toast.makeText(this@AddFaceFragment.requireActivity(), this@AddFaceFragment.getString(R.string.device_common_add_fail_tips), Toast.LENGTH_SHORT).show()
                        mUploadDialog?.dismiss()
                    }
                },
                {
                    // Query errors before the final poll are ignored, so the next tick simply
                    // tries again.
                    if (timeout) {
                        Toast.makeText(this@AddFaceFragment.requireActivity(), this@AddFaceFragment.getString(R.string.device_common_add_fail_tips), Toast.LENGTH_SHORT).show()
                        mUploadDialog?.dismiss()
                    }
                }
            )
    }

    companion object {

        const val REQUEST_ADD_FACE = 0x10

        /**
         * did
         * [String]
         */
        const val EXTRA_DEVICEID = "device_id"

        /**
         * 上传后等待设备导入的倒计时秒数
         */
        const val COUNT_DOWN_SEC: Long = 30
    }
}
