/*
 * A fragment that uploads one ringtone file and shows the upload's progress. onCreate injects the
 * file arguments, and onViewCreated shows the file's name and duration. initData then resolves the
 * file on an IO thread, copying it from a content Uri if no path was given and measuring its
 * duration if that is unknown, and starts the upload. initObserver reacts to the upload result.
 * Every exit route goes through popFragment: back, cancel, success, failure and errors.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicepage.customring.viewmodel.RingtoneShareViewModel
import com.evririo.melnovik.device.devicepage.customring.viewmodel.UploadRingtoneViewModel
import com.uber.autodispose.AutoDispose
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import schedulers.IoScheduler
import schedulers.AppSchedulers
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

@Route(path = "/ringtone/CustomRingAddFragment")
class CustomRingAddFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {
    /**
     * These views are looked up lazily, so they must only be used once the view exists; before
     * that, a null is cast to the view type and throws.
     */
    private val titleBar by lazy { view?.findViewById<View>(R.id.title_bar) as TitleBar }
    private val tvFileTitle by lazy { view?.findViewById<View>(R.id.tv_file_title) as TextView }
    private val tvFileDuration by lazy { view?.findViewById<View>(R.id.tv_file_duration) as TextView }
    private val tvProgress by lazy { view?.findViewById<View>(R.id.tv_progress) as TextView }
    private val progressBar by lazy { view?.findViewById<View>(R.id.progress_bar) as ProgressBar }
    private val tvCancel by lazy { view?.findViewById<View>(R.id.tv_cancel) as TextView }
    private var confirmDialog: SecondaryConfirmationDialog? = null
    /**
     * Built directly by the factory rather than taken from a ViewModelStore, so each fragment
     * instance gets its own copy.
     */
    private val addRingtoneViewModel by lazy {
        ViewModelProvider.NewInstanceFactory().create(UploadRingtoneViewModel::class.java)
    }
    /**
     * Scoped to the activity, so the refresh notification reaches other screens that share this
     * activity.
     */
    private val ringtoneShareVM by activityViewModels<RingtoneShareViewModel>()
    /**
     * Kept so that popFragment can cancel an upload that is still running.
     */
    private var uploadFileDisposable: Disposable? = null
    /**
     * Once popFragment sets this, any later call to it does nothing.
     */
    @Volatile private var quitTag = false

    /**
     * Either fileUri or filePath must be supplied; initData fails if both are empty.
     */
    @Autowired(name = "file_uri")
    @JvmField
    var fileUri: Uri? = null

    @Autowired(name = "file_path")
    @JvmField
    var filePath: String? = ""

    @Autowired(name = "file_name")
    @JvmField
    var fileName: String? = ""

    /**
     * Given in milliseconds; 0 means unknown, and initData then measures it.
     */
    @Autowired(name = "file_duration")
    @JvmField
    var fileDuration: Int = 0



    override fun getResLayoutId(): Int {
        return R.layout.fragment_add_ringtone
    }

    /**
     * Minutes are not capped at 60, so 125000 gives "02:05" and 3600000 gives "60:00".
     */
    fun Int.formatTime(): String {
        var minute = this/1000/60
        var second = this/1000%60
        var minuteStr = if (minute < 10)"0$minute" else "$minute"
        var secondStr = if (second < 10)"0$second" else "$second"
        return "$minuteStr:$secondStr"
    }



    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        Single.create<File> {
            var file: File
            // Neither source was given, so the error branch shows a toast and leaves the screen.
            if (TextUtils.isEmpty(filePath) && fileUri == null) {
                it.onError(Throwable(("params error!")))
                return@create
            }
            if (TextUtils.isEmpty(filePath)) {
                // copy the content behind the uri into a cache file
                val fileDest = File(applicationContext.cacheDir, "upload_ringtone.mp3")
                if (fileDest.exists()){
                    fileDest.delete()
                }
                context?.let { ctx ->
                    ctx.contentResolver?.openFileDescriptor(fileUri!!, "r")?.let {
                        val bis = BufferedInputStream(FileInputStream(it.fileDescriptor))
                        val bos = BufferedOutputStream(FileOutputStream(fileDest))
                        try {

                            var bit = 0
                            // The bytes are copied one at a time; read returns -1 at the end of
                            // the stream.
                            while (bis.read().also { bit = it } != -1) {
                                bos.write(bit)
                            }
                            bos.flush()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            bis.close()
                            bos.close()
                        }
                    }
                }
                file = fileDest
            } else {
                file = File(filePath)
            }
            // This runs on the IO thread, so the text is posted to the UI thread;
            // MediaPlayer.duration is in milliseconds.
            if (fileDuration == 0) {
                val mp = MediaPlayer()
                mp.setDataSource(file.absolutePath)
                mp.prepare()
                fileDuration = mp.duration
                requireActivity().runOnUiThread {
                    tvFileDuration.text = fileDuration.formatTime();
                }
                mp.release()
            }
            it.onSuccess(file)
        }.subscribeOn(IoScheduler.get())
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<File>(mScopeProvider))
                .subscribe({
                    // The duration is sent in whole seconds (185400 ms becomes 185). The callback
                    // receives a percentage, which is posted to the UI thread.
                    uploadFileDisposable =  addRingtoneViewModel.uploadRingtone(fileName ?: "",fileDuration / 1000, it)
                    {
                        requireActivity().runOnUiThread {
                            tvProgress.text = "$it%"
                            progressBar.progress = it
                        }
                    }
                }, {
                    // Covers the missing-source error as well as any exception thrown while
                    // preparing the file.
                    it.printStackTrace()
                    Toast.makeText(requireActivity(), "abnormal error!", Toast.LENGTH_SHORT).show()
                    popFragment()
                })
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // The pair holds a status code, where 200 means success, and a message that is shown only
        // on failure when it is not empty.
        addRingtoneViewModel.uploadFileLiveData.observe(this, Observer {
            if (it.first == 200) {
                Toast.makeText(requireActivity(), getString(R.string.common_save_success), Toast.LENGTH_SHORT).show()
                setFragmentResult(Activity.RESULT_OK, Bundle())
                popFragment()
            } else {
                if (!TextUtils.isEmpty(it.second)) {
                    Toast.makeText(requireActivity(), it.second, Toast.LENGTH_SHORT).show()
                }
                popFragment()
            }
            // Other screens are told to refresh after either outcome.
            ringtoneShareVM.notifyRefreshRingtoneData()
        })
    }

    override fun initViewModel() {
        super.initViewModel()
    }

    /**
     * Back is consumed and asks for confirmation instead of leaving right away.
     */
    override fun onBackPressedSupport(): Boolean {
        showConfirmDialog()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the argument fields are set before the base
        // class's onCreate runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar.setTextCenter(getString(R.string.device_set_bell_add_title))
        titleBar.setOnLeftClickListener {
            showConfirmDialog()
        }
        tvCancel.setOnClickListener {
            showConfirmDialog()
        }
        tvFileTitle.text = fileName
        // A zero duration leaves the text empty until initData has measured it.
        if (fileDuration != 0) {
            tvFileDuration.text = fileDuration.formatTime()
        }
    }

    /**
     * The dialog is built once and reused; confirming it dismisses it and leaves the screen.
     */
    private fun showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = SecondaryConfirmationDialog().setContentInfo(getString(R.string.device_set_bell_add_cancel_hint))
                    .setConfirmClickListener(getString(R.string.common_confirm_ok), object : OnClickListener{
                        override fun onClick(dialog: DialogFragment, id: String?) {
                            confirmDialog?.dismiss()
                            popFragment()
                        }
                    })
        }
        confirmDialog?.let {
            DialogUtils.INSTANCE.showDialog(it, this,true, 5)
        }
        // A copy that is already added is dismissed first, so it is shown again rather than added
        // twice.
        if (confirmDialog?.isAdded == true) {
            confirmDialog?.dismiss()
        }
        confirmDialog?.show(parentFragmentManager, confirmDialog?.tag)
    }

    /**
     * Synchronized together with quitTag, so only the first call from the observer, the error
     * handler or the dialog disposes the upload and pops the fragment.
     */
    @Synchronized
    fun popFragment() {
        if (quitTag) {
           return
        }
        quitTag = true
        uploadFileDisposable?.dispose()
        pop()
    }

    companion object {
        const val REQUEST_ADD_RINGTONE = 0x10
    }
}
