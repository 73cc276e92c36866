/*
 * Lets the user take or pick a face photo, crop and compress it, give it a name, and register it
 * with a device or a home. Images come back through onActivityResult: camera or album, then crop,
 * then compression into mCompressFile. A compressed file plus a non-blank name enables the toolbar
 * save button. Saving gets a pre-signed URL, AES-encrypts the image with a fresh key, PUTs it,
 * then sends the URL, key and name. The home path finishes at once, while the device path polls
 * the device's face list during a countdown until the new faceId reports imported.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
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

import imageoptions.GlideRequestOptions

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
import com.drabevan.module.facemanager.R
import com.drabevan.module.carmanager.bean.PreSignInfo
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.drabevan.module.facemanager.ui.dialog.PicSelectDialog
import com.drabevan.module.facemanager.ui.dialog.UploadDialog
import com.drabevan.module.position.utils.setCursorDrawableColor
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import com.drabevan.module.permission.requestCameraPermission
import com.drabevan.module.permission.requestImagePermissions

import schedulers.IoScheduler

import compress.CompressListener
import compress.ImageCompressor

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import java.io.File
import java.net.HttpURLConnection
import java.nio.charset.Charset
import java.util.UUID
import java.util.concurrent.TimeUnit

import schedulers.AppSchedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import app.device2.AesFileCipher
import app.device2.HashUtils
import app.device2.ImagePicker

import imagetransform.CircleTransform

import autodispose.AutoDisposeHelper

/**
 * 人脸添加 添加人脸界面
 * 将本地或拍照的人脸图片添加进设备
 */

@Route(path = "/lm_face/AddFaceFragment")
class AddFaceFragment : BaseFragment(), View.OnClickListener {

    /**
     * Device target, injected by ARouter from the "device_id" argument; used for the device send
     * and the import query.
     */
    @JvmField
    @Autowired(name = "device_id")
    var mDid: String? = null

    /**
     * Home target injected from "homeId"; when it is non-blank every send goes to the home path
     * instead of the device path (see getFormFamily).
     */
    @JvmField
    @Autowired(name = "homeId")
    var mHomeId: String? = null

    /**
     * Shared at activity scope, so screens in the same activity see the value 1 posted on
     * mFaceChangeLiveData after a face is added.
     */
    private val mFaceViewModel: FaceViewModel by activityViewModels()

    /**
     * Each view is looked up on first access through the fragment's view, so these must not be
     * touched before onViewCreated; a null view makes the cast throw.
     */
    private val mNavBack: FrameLayout by lazy { view?.findViewById<View>(R.id.public_toolbar_back) as FrameLayout }
    private val mNickName: TextView by lazy { view?.findViewById<View>(R.id.nick_name) as TextView }
    private val mRightArrow: ImageView by lazy { view?.findViewById<View>(R.id.name_right_arrow) as ImageView }
    private val mRemoveFace: TextView by lazy { view?.findViewById<View>(R.id.remove_face) as TextView }
    private val mFaceImage: ImageView by lazy { view?.findViewById<View>(R.id.face_header) as ImageView }
    private val mTakePhotoIcon: ImageView by lazy { view?.findViewById<View>(R.id.take_photo_icon) as ImageView }
    private val mFaceUploadContainer: RelativeLayout by lazy { view?.findViewById<View>(R.id.face_upload_container) as RelativeLayout }
    /**
     * Source of the pre-sign, send and device-face-list streams used by the upload flow.
     */
    private val mFaceRepository: FaceRepository by lazy { FaceRepository() }

    /**
     * Created once in initView with this fragment as its click listener, so its take_photo and
     * select_album buttons arrive in onClick.
     */
    private var mPicSelectDialog: PicSelectDialog? = null

    /**
     * Progress dialog for the whole upload; created lazily in uploadPic and reused, and dismissed
     * on success, failure or import result.
     */
    private var mUploadDialog:UploadDialog? = null

    // 回调码
    // 拍照
    private val TAKE_PHOTO_REQUEST_CODE = 100

    // 从相册选照片
    private val FROM_ALBUM_REQUEST_CODE = 101

    // 裁剪图片
    private val CROP_IMAGE_REQUEST_CODE = 102

    /**
     * Target file handed to the camera in onClick; read back when the camera result arrives to
     * start cropping.
     */
    private var photoFile: File? = null

    // 裁剪后的图片
    private var cropFile: File? = null

    /**
     * Compressed image that is uploaded; non-null together with a non-blank name enables save, and
     * it also counts as unsaved input for the exit prompt.
     */
    private var mCompressFile: File? = null

    /**
     * Built on first use and reused afterwards; later opens only reset its text.
     */
    private var mFaceNameDialog: ClearableEditDialog? = null

    /**
     * Rebuilt each time showExitDialog decides to prompt; its buttons dismiss it through this
     * field.
     */
    private var mExitDialog: CustomAlertDialog? = null

    /**
     * Filled from the pre-sign answer inside uploadPic; its uploadUrl is the PUT target and its
     * url is what sendFace reports.
     */
    private var mSignInfo:PreSignInfo? = null

    /**
     * Id returned by the send call; checkImportData matches device face entries against it, so it
     * must be set before polling starts.
     */
    private var faceId : Long = 0L
    private var mUploadFileName:String? = null

    /**
     * Base64 (URL-safe, no wrap) form of the AES key generated in uploadFile; sendFace passes it
     * along, so the upload must run first.
     */
    private var mEncryptKey:String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so mDid and mHomeId are already filled when the
        // base class and later callbacks read them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        // Shows the right toolbar text as a save action; initView then greys it out and disables
        // it until input is complete.
        tvToolbarRight?.visibility = View.VISIBLE
        setTitle(getString(R.string.device_acpartner_control_add))
        setRightTitle(getString(R.string.common_save))
    }

    override fun getResLayoutId(): Int = R.layout.lm_face_add_face_fragment

    /**
     * Order matters: the picker dialog and listeners need the view to exist, which is why they are
     * set up here and not in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initView()
        initListener()
        loadData()
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    private fun init(){
        // Random name made from a short hash of a UUID with a .jpg suffix.
        mUploadFileName = HashUtils.md5Short(UUID.randomUUID().toString()) + ".jpg"
    }

    private fun loadData() {

    }

    private fun initView() {
        // Passing this as the listener routes the dialog's buttons to onClick below.
        mPicSelectDialog = PicSelectDialog.getInstance(this, requireContext(), this)
        tvToolbarRight?.setTextColor(resources.getColor(R.color.public_color_909090))
        tvToolbarRight?.isEnabled = false

    }

    private fun initListener() {
        // Hides the keyboard first so it does not cover the picker dialog.
        mFaceUploadContainer.clickWithFilter {
            hideSoftInput()
            mPicSelectDialog?.show()
        }

        tvToolbarRight?.clickWithFilter {
            // Save does nothing without a name; with a name, it does nothing until a compressed
            // image exists.
            if (TextUtils.isEmpty(mNickName.text.toString())) {
                return@clickWithFilter
            }
            mCompressFile?.let {
                hideSoftInput()
                uploadPic(it)
            }
        }

        mNickName.clickWithFilter {
            showChangeNameDialog()
        }

        mRightArrow.clickWithFilter {
            showChangeNameDialog()
        }

        // showExitDialog returns true when it took over (dialog shown), so the page is popped
        // directly only when nothing was entered.
        mNavBack.clickWithFilter {
            if (!showExitDialog()) {
                pop()
            }
        }

        // Only the view and cropFile are reset here; mCompressFile and the save button state are
        // left as they are.
        mRemoveFace.clickWithFilter {
            cropFile = null
            mFaceImage.alpha = 0.15f
            mFaceImage.setBackgroundResource(R.drawable.lm_face_shape_circle_blue)
            mFaceImage.visibility = View.GONE

        }


    }

    /**
     * Save is enabled only when the trimmed name is non-empty and a compressed image exists; e.g.
     * a name of "  " keeps it disabled and grey.
     */
    private fun updateRightClickStyle() {
        if (TextUtils.isEmpty(mNickName.text.toString().trim()) || mCompressFile == null) {
            tvToolbarRight?.isEnabled = false
            tvToolbarRight?.setTextColor(resources.getColor(R.color.public_color_909090))
        } else {
            tvToolbarRight?.isEnabled = true
            tvToolbarRight?.setTextColor(resources.getColor(R.color.public_color_5fa7fe))
        }
    }

  /**
   * Reads mSignInfo and mEncryptKey, so it is only meaningful after uploadFile has run; missing
   * values are passed as empty strings.
   */
  private  fun sendFace(nickName:String): Flowable<ApiResponseWithJava<String>> {
        val resultObservable:Flowable<ApiResponseWithJava<String>>
        if(getFormFamily()){
            resultObservable = mFaceRepository.sendFaceInfo2Family(mHomeId?:"", mSignInfo?.url?:"", mEncryptKey?:"", nickName)
        }else{
            resultObservable = mFaceRepository.sendFaceInfo2Device(mDid?:"", mSignInfo?.url?:"", mEncryptKey?:"", nickName)
        }
        return resultObservable
    }

    private fun getFormFamily() : Boolean{
         // A blank or null home id means the device path; any other value means the home path.
         return !mHomeId.isNullOrBlank()
    }

    /**
     * 显示是否保存信息弹窗
     */
    private fun showExitDialog(): Boolean {
        // Both name and image empty means nothing would be lost, so no prompt is shown and false
        // tells the caller to pop itself.
        if (TextUtils.isEmpty(mNickName.text.toString().trim()) && mCompressFile==null) {
            return false
        }
        mExitDialog = CustomAlertDialog.Builder(_mActivity)
                .title(getString(R.string.other_common_modify_quit_tips))
                .titleGravity(Gravity.CENTER)
                .addLeftListener(getString(R.string.common_cancel)) {
                    mExitDialog?.dismiss()
                }
                .addRightListener(getString(R.string.common_exit),{
                    // Exit pops the fragment and then dismisses the dialog through the stored
                    // field.
                    pop()
                    mExitDialog?.dismiss()
                }).build()
        mExitDialog?.show()
        return true
    }

    /**
     * 显示修改人脸名称弹窗
     */
    private fun showChangeNameDialog() {
        // Current name is trimmed before it seeds the edit box, so surrounding spaces are dropped
        // on reopen.
        val realName = mNickName.text.toString().trim()
        context?.let {
            if (mFaceNameDialog == null) {
                mFaceNameDialog = ClearableEditDialog.Builder(it)
                        .setTitle(getString(R.string.security_common_name)).setContent(realName)
                        .setLeftText(getString(R.string.common_cancel))
                        .setRightText(getString(R.string.common_confirm_ok)).create()
            } else {
                // Reuse path: only the text is refreshed; the title and button labels stay from
                // the first build.
                mFaceNameDialog?.editText?.setText(realName)
            }
            //修改编辑框光标颜色
            mFaceNameDialog?.editText?.let {
                setCursorDrawableColor(it, R.drawable.lm_face_edit_cursor_color)
            }
            // Listener is replaced on every open, so only one handler is active at a time.
            mFaceNameDialog?.setRightClickListener(object : ClearableEditDialog.RightClickListener {
                override fun onRightClick(s: String?) {
                    val name = s?.trim() ?: ""
                    // A name must be non-empty after trimming and pass isPosDevServiceFormatValid;
                    // otherwise the dialog stays open and a length/character toast is shown.
                    if (!TextUtils.isEmpty(name) && FormatUtils.isPosDevServiceFormatValid(name)) {
                        mFaceNameDialog?.dismiss()
                        // An unchanged name closes the dialog without touching the label or the
                        // save button.
                        if (TextUtils.equals(mNickName.text, name)) {
                            //名字没变，直接返回
                            return
                        }
                        // Setting the name re-evaluates the save button, since it depends on both
                        // name and image.
                        mNickName.text = name
                        updateRightClickStyle()
                    } else {
                        Toast.makeText(requireActivity(), getString(R.string.device_dialog_limit_character), Toast.LENGTH_SHORT).show()
                    }
                }

            })
            mFaceNameDialog?.show()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Camera permission is requested first; only when it is granted does the camera open,
            // and the returned file is kept for the result callback.
            R.id.take_photo -> {
                activity?.let {
                    it.requestCameraPermission({
                    photoFile = ImagePicker.takePhoto(this)
                })
                }
            }
            // Album opens only after image permissions are granted.
            R.id.select_album -> {
                activity?.let { it.requestImagePermissions({ selectAlbum() }) }
            }
        }
    }

    private fun selectAlbum(){
        val enter = ImagePicker.pickImage(this)
        // A return value of 0 only writes a log line; the user sees no message.
        if (enter == 0) {
            Log.i("LOH", "No Activity handle")
        }
    }


    /**
     * Three stages chain here: a camera or album result starts a crop and stores the crop target
     * in cropFile, and the crop result then compresses cropFile; results other than RESULT_OK are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Cropping starts only if the camera actually wrote photoFile.
            requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                photoFile?.let {
                    if (it.exists()) {
                        // 裁剪图片
                        cropFile = ImagePicker.cropFile(this, it)
                    }
                }
            }
            // Album result: the picked URI is sent to cropping, and its output file replaces
            // cropFile.
            requestCode == FROM_ALBUM_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                data?.let { cropFile = ImagePicker.cropUri(this, it.data) }
            }
            // cropFile must still exist here; the remove button clears it, which makes this stage
            // do nothing.
            requestCode == CROP_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                cropFile?.let {
                    if (it.exists()) {
                        mFaceImage.alpha = 1f
                        mFaceImage.visibility = View.VISIBLE
                        mFaceImage.setBackgroundResource(0)
                        mTakePhotoIcon.setImageResource(0)
                        // Crop result: the preview is switched to its visible, opaque state first,
                        // then the crop is compressed; ignoreBy(0) passes a threshold of 0 to the
                        // compressor.
                        ImageCompressor.with(applicationContext).load(cropFile).ignoreBy(0).setRenameListener {
                            // Output is named by the current time in milliseconds, e.g.
                            // 1700000000000.jpg.
                            val current = System.currentTimeMillis();
                            return@setRenameListener current.toString() + ".jpg"
                        }.setCompressListener(object : CompressListener {
                            override fun onStart() {

                            }

                            // Only a non-null result becomes mCompressFile; it is drawn as a
                            // circle in the preview and the save button is re-evaluated.
                            override fun onSuccess(file: File?) {
                                Log.i("LOH","压缩后的图片为..." + cropFile?.length())
                                Log.i("LOH","压缩后的图片为..." + file?.length())
                                if (file != null) {
                                    mCompressFile = file
                                    Glide.with(applicationContext).load(mCompressFile)
                                        .apply(GlideRequestOptions.bitmapTransform(CircleTransform())).into(mFaceImage)
                                    updateRightClickStyle()
                                }
                            }

                            // A compression failure only prints the stack trace; mCompressFile
                            // keeps its previous value.
                            override fun onError(e: Throwable?) {
                                e?.printStackTrace()
                            }
                        }).launch()
                    }

                }
            }
        }
    }

    /**
     * Always consumes back: it either shows the exit prompt or pops directly, so the host never
     * handles it.
     */
    override fun onBackPressedSupport(): Boolean {
        if(!showExitDialog()) pop()
        return true
    }

    /**
     * Device path after the send: success parses faceId and starts the import countdown; a final
     * failure closes the progress dialog and picks an error dialog, a retry dialog or a toast by
     * error code.
     */
    private fun processSendFace2DeviceRespond(
        java1: ApiResponseWithJava<String>,
        nickName: String
    ) {
        if (java1.isSuccess()) {
            // Parsing is wrapped so a missing or malformed body leaves faceId at its old value
            // instead of throwing.
            runCatching {
              java1.data.run {
                  faceId = JSON.parseObject(this).getLong("faceId")
              }
            }
            mUploadDialog?.let {
                // If the countdown reports 30, 29, … 0, the device is queried at 20, 10 and 0, and
                // only the query at 0 is treated as the timeout.
                it.startCountdown(30L) { countdownSec ->
                    if(countdownSec!=30L && countdownSec%10==0L){
                        checkImportData(countdownSec==0L)
                    }
                }
            }
        } else if(!java1.isLoading()){
            // Loading answers are skipped, so only a final failure closes the dialog.
            mUploadDialog?.dismiss()
            // Codes 98900 to 98999 and 7133 get the error dialog with the server message; other
            // positive codes get a retry; zero or negative codes get a toast.
            when (java1.errorCode) {
                in 98900 until 99000, 7133 -> {
                    showErrorDialog(java1.message)
                }
                else -> {
                    if (java1.errorCode > 0) {
                        showRetryDialog(getString(R.string.other_avatar_upload_fail)) {
                          // Retry resends only the face info with the existing signed URL and key;
                          // the file is not uploaded again.
                          val mSignalObservable = sendFace(nickName)
                            mSignalObservable.`as`(AutoDisposeHelper.autoDisposable(mScopeProvider)).subscribe {
                                // 处理重试结果
                                if (it.isSuccess()) {
                                    java1.data?.run {
                                        faceId = JSON.parseObject(java1.data).getLong("faceId")
                                    }
                                    // Same polling as the first attempt, driven by COUNT_DOWN_SEC.
                                    mUploadDialog?.startCountdown(COUNT_DOWN_SEC) { countdownSec ->
                                        if(countdownSec!= COUNT_DOWN_SEC && countdownSec%10==0L)
                                        {
                                            checkImportData(countdownSec==0L)
                                        }
                                    }
                                } else if(!it.isLoading()) {
                                    // On a failed retry only code 7133 opens the error dialog; any
                                    // other code is shown as a toast.
                                    when (it.errorCode) {
                                        7133 -> {
                                            showErrorDialog(it.message)
                                        }
                                        else -> {
                                            Toast.makeText(requireActivity(), it.message, Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(requireActivity(), java1.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * One poll of the device's face list; the !! requires mDid to be set, which holds on the
     * device path this is called from.
     */
    private fun checkImportData(isTimeOut: Boolean){
        // 查询是否上传成功
        mFaceRepository.queryDeviceFaceInfo(mDid!!).subscribeOn(IoScheduler.io()).observeOn(AppSchedulers.mainThread())
            .filter { !it.isLoading }
            .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider)).subscribe({
                // A success or empty answer is searched for the entry whose faceId matches the one
                // sent; a matching entry ends the poll either way.
                if(it.isSuccess() || it.isEmpty()){
                    for(item in it.data){
                        if(item.faceId == faceId){
                            // Imported: notify shared listeners with 1, close the dialog and leave
                            // the page; not imported: show the device's failure message and close
                            // the dialog.
                            if(item.isImport){
                                mFaceViewModel.mFaceChangeLiveData.postValue(1)
                                mUploadDialog?.dismiss()
                                uploadFinish()
                            }else{
                                Toast.makeText(requireActivity(), item.failMsg, Toast.LENGTH_SHORT).show()
                                mUploadDialog?.dismiss()
                            }
                            return@subscribe
                        }
                    }
                } else {
                    // Any other final answer closes the dialog.
                    mUploadDialog?.dismiss()
                }
                // No match by the final poll means the add failed; earlier polls with no match
                // stay silent and wait for the next tick.
                if(isTimeOut){
                    Toast.makeText(requireActivity(),getString(R.string.device_common_add_fail_tips), Toast.LENGTH_SHORT).show()
                    mUploadDialog?.dismiss()
                }

            },{
                // A failed query is retried after 1 second on a new thread, but only when this was
                // not the timeout poll.
                if(!isTimeOut){
                    Thread(Runnable {
                        SystemClock.sleep(1000)
                        checkImportData(false)
                    }).start()
                }
            })
    }

    /**
     * Home path: a successful send completes the add at once with no import polling; a final
     * failure only shows the message.
     */
    private fun doOnUpload(java1: ApiResponseWithJava<String>) {
        if (java1.isSuccess()) {
            mFaceViewModel.mFaceChangeLiveData.postValue(1)
            uploadFinish()
        } else if(!java1.isLoading()){
            val message = java1.message
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showRetryDialog(
        message: String,
        confirmListener: () -> Unit
    ) {
        // Retry dialog: confirm runs the given action, cancel only closes.
        val retryDialog = SecondaryConfirmationDialog()
            .setUIType(1001)
            .setContentInfo(message)
            .setTitle(getString(R.string.camera_upload_failed))
            .setConfirmClickListener(
                getApp().getString(R.string.common_try_again)
            ) { _, _ ->
                confirmListener()
            }
            .setCancelClickListener(
                getString(R.string.common_cancel)
            ) { _, _ ->
                // 取消
            }
        // Dialog is adapted to the screen and anchored at the bottom before it is shown through
        // the child fragment manager.
        DialogUtils.INSTANCE.compatPadDialog(retryDialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        retryDialog.show(childFragmentManager, "retry_dialog")
    }

    private fun showErrorDialog(message: String) {
        // Information-only failure dialog; its confirm handler does nothing else.
        val failDialog = SecondaryConfirmationDialog()
            .setUIType(1002)
             .setContentInfo(message)
            .setTitle(getString(R.string.camera_upload_failed))
            .setConfirmClickListener(
                getApp().getString(R.string.common_confirm_ok)) { _, _ ->
            }
        DialogUtils.INSTANCE.compatPadDialog(failDialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        failDialog.show(childFragmentManager, "error_dialog")
    }

    private fun uploadFinish(){

        Toast.makeText(requireActivity(), getString(R.string.common_add_success), Toast.LENGTH_SHORT).show()
        // Empty bundle with RESULT_OK tells the previous fragment a face was added, before this
        // one pops.
        setFragmentResult(Activity.RESULT_OK, Bundle())
        pop()
    }

    /**
     * Encrypts the image and PUTs it to the signed URL on the IO scheduler, emitting at most one
     * (HTTP code, text) pair.
     */
    private fun uploadFile(uploadUrl: String,file:File): Flowable<Pair<Int,String>>{
        return Flowable.create<Pair<Int, String>>({
            //先随机生成秘钥
            val key = HashUtils.md5Short(UUID.randomUUID().toString())
            // The key is sent to the server only in this Base64 form, through mEncryptKey, which
            // sendFace reads after this stream emits.
            mEncryptKey = Base64.encodeToString(key.toByteArray(charset = Charset.defaultCharset()),Base64.URL_SAFE or Base64.NO_WRAP)
            //加密文件
            val cacheFile = File(context?.cacheDir, "encrypt_face.jpg")
            cacheFile.takeIf { it.exists()}?.run { delete() }
            val file = AesFileCipher.encryptFile(
                file,
                cacheFile.absolutePath,
                key,
                ""
            )
            Log.i("LOH","encrypt file..." + file)

            try {
                // Encrypted bytes are sent as a raw octet-stream PUT body.
                val MEDIA_TYPE_FILE = "application/octet-stream; charset=utf-8".toMediaTypeOrNull()
                val requestBody = MEDIA_TYPE_FILE?.let {
                    file?.let { it1 ->
                        RequestBody.create(
                            it,
                            it1
                        )
                    }
                }
                val request = Request.Builder()
                    .url(uploadUrl)
                    .put(requestBody!!)
                    .build()
                // Connect and write timeouts are 6000 seconds and the read timeout 7000 seconds.
                val client = OkHttpClient.Builder()
                    .connectTimeout(6000L, TimeUnit.SECONDS)
                    .readTimeout(7000, TimeUnit.SECONDS)
                    .writeTimeout(6000, TimeUnit.SECONDS)
                    .build()
                // Runs synchronously because the stream itself is subscribed on the IO scheduler.
                val response = client.newCall(request).execute()
                var result:  Pair<Int,String>? = null
                // Logged text is the body followed by ":" and the code, e.g. "…:200".
                val responseText = response.body?.string()+":"+response.code
                response.body?.run {
                    result =  Pair(response.code,toString())
                }
                Log.i("LOH","response.. " + responseText)

                // Only HTTP 200 is passed downstream; any other code becomes an ApiException
                // carrying that code, and exceptions from the request go to onError.
                result?.run {
                    if(first==HttpURLConnection.HTTP_OK){
                        it.onNext(this)
                    }else{
                        it.onError(ApiException(first,second))
                    }
                }

            }catch (e:Exception){
                it.onError(e)
                System.out.print(e)
            }
        }, BackpressureStrategy.ERROR)
            .subscribeOn(IoScheduler.io())
    }



    @SuppressLint("CheckResult")
    private fun uploadPic(file: File){
        // Progress dialog is created once and reused for later saves.
        if(mUploadDialog==null)
        {
            mUploadDialog = UploadDialog.newInstance()
        }
        DialogUtils.INSTANCE.compatPadDialog(mUploadDialog!!, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
           mUploadDialog?.show(childFragmentManager, "upload_dialog")

       // Each save asks for a fresh random object name made from a hashed UUID.
       val name = HashUtils.md5Short(UUID.randomUUID().toString())+".jpg"
        // Name is captured now so later sends and retries use the value present at save time.
        val nickName = mNickName.text.toString()
        // Steps run in this order because each needs the one before: signed URL, then encrypted
        // upload, then sending the URL, key and name.
        mFaceRepository.preSignUrl(name).subscribeOn(IoScheduler.io())
            .filter {
                // Loading answers are skipped, so the upload starts once, from the final answer.
                !it.isLoading
            }
            .flatMap {
                // A failed pre-sign is turned into an ApiException so it reaches the error handler
                // instead of the upload.
                if(it.isSuccess()){
                   mSignInfo = it.data
                   uploadFile(mSignInfo?.uploadUrl!!, file)
                }else{
                    Flowable.error<Pair<Int, String>>(ApiException(it.errorCode,it.message))
                }
            }.flatMap {
                sendFace(nickName)
            }
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
            .subscribe({

                // Home path completes on the send answer; device path goes on to import polling.
                if(getFormFamily()){
                    doOnUpload(it)
                }else{
                    processSendFace2DeviceRespond(it,nickName)
                }

            }, {
                // Any failure closes the progress dialog; only ApiException shows the network
                // toast, other errors are printed.
                mUploadDialog?.dismiss()
                it.printStackTrace()
                if(it is ApiException){
                    Toast.makeText(requireActivity(),getString(R.string.common_network_exception), Toast.LENGTH_SHORT).show()
                }

            },{
                // Completion also closes the progress dialog.
                mUploadDialog?.dismiss()
            })
    }

    companion object {
        /**
         * 导入倒计时时间
         */
        const val COUNT_DOWN_SEC = 30L

        const val REQUEST_ADD_FACE = 0x10

    }


}
