/*
 * Shows a dialog for typing a scene name and choosing its icon, sitting at the bottom on phones
 * and centred on tablets, with all content in one RecyclerView. The adapter picks a binder by item
 * type: a RecommendNameEntity becomes the recommendation list (registered only when creating), a
 * String becomes the name editor, and a SceneIconList becomes the icon grid. newInstance stores
 * the inputs, onViewCreated wires keyboard handling, initView registers binders and buttons, and
 * initData loads icons (plus recommendations when creating) into showItems. Typing, recommendation
 * clicks and icon clicks all write into sceneName and sceneIcon, which the confirm button passes
 * to the caller's lambda.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.drabevan.module.camera.ui.adapter.StickyHeadersLinearLayoutManager
import com.evririo.melnovik.utils.RouterHelper

import io.reactivex.Flowable

import me.drakeet.multitype.Items

import support.KeyboardHelper

import autodispose.AutoDisposeHelper

import result.ApiResult

import lifecyclescope.LifecycleScopes

import schedulers.AppSchedulers

/**
 * 场景编辑dialog
 * leftStr  左按钮文案
 * rightStr 右按钮文案
 * dialogTitleStr  dialog 标题文案
 * isCreateNew 是否新建场景 如果是手动生成场景列表 默认是编辑场景
 */
class SceneEditDialog : BaseDialogFragment() {

    /**
     * State for keyboardObserver: it uses mWindowHeight as a baseline and fills softKeyboardHeight
     * and isKeyboardOpen from it.
     */
    var defaultRecyclerViewHeight: Int = 0
    var rootViewHeightNow = 0
    var rootViewHeightPrevious = 0
    private var isKeyboardOpen = false
    var softKeyboardHeight = 0
    private var mWindow: Window? = null
    private var mWindowHeight = 0

    /**
     * Each view is looked up in the fragment's view on first access and then cached; the cast
     * throws while view is null, so none of these may be read before onViewCreated.
     */
    private val dialogTitle: TextView by lazy { view?.findViewById<TextView>(R.id.tv_scene_list_title) as TextView }

    private val sceneIconList: RecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.rv_scene_icon_setting) as RecyclerView }


    private val btnCancel: TextView by lazy { view?.findViewById<TextView>(R.id.tv_name_cancel) as TextView }
    private val btnConfirm: TextView by lazy { view?.findViewById<TextView>(R.id.tv_name_confirm) as TextView }

    private val btnContainer: View by lazy { view?.findViewById<View>(R.id.ll_scene_confirm_container) as View }

    private val rootView: View by lazy { view?.findViewById<View>(R.id.root_view) as View }

    private var iftttViewModel = IFTTTViewModel()

    /**
     * The adapter's rows are exactly the contents of showItems, in order.
     */
    var adapter = SceneMultiTypeAdapter()

    //adapter显示的item结合
    val showItems = Items()

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.let {

            // Applies the common dialog theme to the dialog's context before any further setup.
            it.context.setTheme(R.style.CommonUIDialog)
            mWindow = it.window
            it.window?.let { window ->
                window.attributes
                // The keyboard starts hidden; it opens only when the user focuses the name editor.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                // Treats the decor view's bottom edge moving by more than a third of rootView's
                // height as the keyboard opening or closing; zero bottoms are skipped so an
                // unmeasured layout is not counted. Example: with rootView 900px tall, the bottom
                // moving from 2000 to 1400 is a drop of 600, which is above 300, so it counts as
                // opening.
                window.decorView.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                    if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > rootView.height / 3)) {
                        sceneIconList.post {
                            val viewTarget = sceneIconList.layoutManager?.findViewByPosition(adapter.itemCount - 1)?.height
                        }

                        println("监听到软键盘弹起...")
                    } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > rootView.height / 3)) {
                        println("监听到软件盘关闭...")
                    }
                }
            }

            rootView.setOnClickListener {
                KeyboardHelper.hideKeyboardFrom(it)
            }

            // Hides the keyboard on move or release but returns false, so the touch is not
            // consumed and normal click and scroll handling still runs.
            rootView.setOnTouchListener { v, event ->
                if (event?.action == MotionEvent.ACTION_UP ||
                        event?.action == MotionEvent.ACTION_MOVE) {
                    KeyboardHelper.hideKeyboardFrom(v)
                }
                false
            }

            // Same rule for the list, so scrolling the rows also closes the keyboard.
            sceneIconList.setOnTouchListener { v, event ->
                if (event?.action == MotionEvent.ACTION_UP ||
                        event?.action == MotionEvent.ACTION_MOVE) {
                    KeyboardHelper.hideKeyboardFrom(v)

                }
                false
            }
        }

        // initView must run first so that binders are registered and adapter.items points at
        // showItems before initData adds any rows.
        initView()
        initData()
    }


    private var leftStr: String = ""
    private var rightStr: String = ""
    private var dialogTitleStr: String = ""

    /**
     * May be null. A null or empty starting name leaves confirm disabled, and sceneIcon is
     * force-unwrapped when the icon grid and its binder are built.
     */
    private var sceneName: String? = ""
    private var sceneIcon: String? = ""

    //判断是否是创建新场景
    private var isCreateNew = false

    /**
     * Set by newInstance. The confirm button calls it with the trimmed name, the current icon and
     * this fragment's dialog.
     */
    private var confirm: (name: String?, icon: String?, dialog: Dialog?) -> Boolean = { _, _, _ -> false }

    /**
     * Copied from editTextBinder in initView; edittextWatcher sends it the current sceneName after
     * every text change.
     */
    var textChangeListener: SceneEdittextBinder.OnTextChangeListener? = null

    private fun initView() {
        // Confirm stays disabled until edittextWatcher sees non-blank text.
        if (TextUtils.isEmpty(sceneName)) {
            setConfirmEnable(false)
        }

        // The adapter shares this same Items instance, so code elsewhere only has to change
        // showItems and call notify.
        adapter.items = showItems

        if (isCreateNew) {
            // Clicking a recommendation copies its title and icon into the editor binder, its
            // border view, the icon grid selection and this dialog's fields.
            adapter.register(RecommendNameEntity::class.java, SceneRecommendNameListBinder(object : SceneRecommendNameListBinder.ItemClickListener {
                override fun onClick(item: RecommendNameEntityItem) {
                    editTextBinder.setTextValue(item.title, item.icon)
                    editTextBinder.edittextBorderView?.setTextValue(item.title)
                    sceneIconBinder.selectIcon(item.icon)
                    this@SceneEditDialog.sceneName = item.title
                    this@SceneEditDialog.sceneIcon = item.icon
                    // When recommendations are present, rows are [recommendations, name editor,
                    // icons], so position 1 is the name editor being redrawn.
                    adapter.notifyItemChanged(1)
                }
            }))
        }

        // Seeds the editor with the starting name and icon before it is registered for String
        // rows.
        editTextBinder.setTextValue(sceneName, sceneIcon)
        adapter.register(String::class.java, editTextBinder)
        adapter.register(SceneIconList::class.java, sceneIconBinder)


        // Uses the sticky-header manager with sticky headers switched off, so the list behaves as
        // a plain vertical list.
        val linearLayoutManager = StickyHeadersLinearLayoutManager<SceneMultiTypeAdapter>(activity)
        sceneIconList.layoutManager = linearLayoutManager
        adapter.setHasStickyHeader(false)
        sceneIconList.adapter = adapter
        sceneIconList.addOnScrollListener(object : RecyclerView.OnScrollListener() {})


        btnCancel.clickWithFilter {
            dismiss()
        }

        btnConfirm.clickWithFilter {
            confirm?.invoke(sceneName?.trim(), sceneIcon, dialog)
        }

        // The background shape follows the same tablet check as getGravity: rounded all round when
        // centred, and a bottom-sheet shape otherwise.
        rootView.setBackgroundResource(if (RouterHelper.isTablet) R.drawable.bg_dialog_round_16 else R.drawable.bg_bottom_dialog_round_16)

        textChangeListener = editTextBinder.textChangeListener

    }

    private fun keyboardObserver(rootView: View) {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = r.height()
        // The first call only records the visible frame height and the list's layout height. Later
        // calls take the difference as the keyboard height, for example 1800 - 1100 = 700, which
        // is over 200, so the keyboard counts as open.
        if (mWindowHeight == 0) {
            mWindowHeight = screenHeight
            defaultRecyclerViewHeight = sceneIconList.layoutParams.height
        } else {
            softKeyboardHeight = mWindowHeight - screenHeight
            isKeyboardOpen = softKeyboardHeight > 200
            println("SoftKeyboard height = $softKeyboardHeight")
        }
    }

    /**
     * Runs keyboardObserver on each global layout, but only once onViewCreated has stored the
     * dialog's window.
     */
    val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        mWindow?.let {
            keyboardObserver(rootView)
        }
    }

    var mItemClickListener: View.OnClickListener = View.OnClickListener { }

    /**
     * Builds a layout animation in which each child fades in over 200ms while sliding down from
     * one of its own heights above over 250ms. Each child starts 0.1 of the animation's duration
     * after the one before it.
     */
    private fun generateGridController(): LayoutAnimationController? {
        val alphaAnimationSet = AnimationSet(false)
        val animation: Animation = AlphaAnimation(0f, 1f)
        animation.duration = 200
        alphaAnimationSet.addAnimation(animation)
        val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f
        )
        translateAnimation.duration = 250
        alphaAnimationSet.addAnimation(translateAnimation)
        return LayoutAnimationController(alphaAnimationSet, 0.1f)
    }

    val edittextWatcher = object : EdittextOutlinedBorderView.OnTextChangeListener {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // Confirm is enabled only when the trimmed text is non-blank and the IME is not composing.
        // "  Home " stores "Home". Blank-but-not-empty text or composing text disables confirm and
        // leaves sceneName unchanged, and empty or null text clears it.
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int, isComposing: Boolean) {
            var canEnable = false
            if (sequence != null) {
                if (!TextUtils.isEmpty(sequence.trim()) && !isComposing) {
                    canEnable = true
                }
                setConfirmEnable(canEnable)
                if (canEnable) {
                    this@SceneEditDialog.sceneName = sequence.toString().trim()
                } else if (sequence.isEmpty()) {
                    this@SceneEditDialog.sceneName = ""
                }
            } else {
                this@SceneEditDialog.sceneName = ""
                setConfirmEnable(false)
            }

            sceneName?.let { name ->
                textChangeListener?.onTextChange(name)
            }

        }
        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * Property initializers run top to bottom, so edittextWatcher above is already built when this
     * binder receives it.
     */
    val editTextBinder: SceneEdittextBinder = SceneEdittextBinder(edittextWatcher)

    /**
     * Built on first use, which is its registration in initView, taking sceneIcon at that moment
     * as the selected icon. Each icon click stores the icon and syncs the editor binder's current
     * icon and name.
     */
    val sceneIconBinder: SceneIconListBinder by lazy(LazyThreadSafetyMode.NONE) {
        SceneIconListBinder(sceneIcon!!, object : SceneIconListBinder.ItemClickListener {
            override fun onClick(item: String) {
                sceneIcon = item
                editTextBinder.curIcon = item
                editTextBinder.curName = sceneName
            }
        })
    }

    /**
     * A disabled button is drawn at 30% opacity.
     */
    fun setConfirmEnable(canEnable: Boolean) {
        btnConfirm.isEnabled = canEnable
        btnConfirm.alpha = if (canEnable) 1.0f else 0.3f
    }

    fun initData() {
        if (isCreateNew) {
            //新建场景请求两个api
            requireTwoApi()
        } else {
            //编辑场景请求icon列表
            requireOneApi()
        }

    }

    /**
     * zip pairs the first passing emission of each stream, so rows appear only after both calls
     * succeed. A failure in either stream resets showItems to just the name editor, so the user
     * can still type, and that failure is then dropped.
     */
    private fun requireTwoApi() {
        val recommendNameObserver = iftttViewModel.querySceneRecommendName()
        val iconObserver = iftttViewModel.queryIconList("Scene")

        //两个请求分别隐藏列表和图标
        val recommendNameTransform = recommendNameObserver
                .filter {
                    if (it.isError) {
                        showItems.clear()
                        showItems.add(sceneName)
                        adapter.notifyDataSetChanged()
                    }
                    it.isSuccess || it.isEmpty
                }

        val iconTransform = iconObserver
                .filter {
                    // Status 2 triggers the fallback and only status 1 passes through.
                    if (it.status == 2) {
                        showItems.clear()
                        showItems.add(sceneName)
                        adapter.notifyDataSetChanged()
                    }
                    it.status == 1
                }


        // Success or an empty result for names, together with icon status 1, yields the
        // recommendation data plus a SceneIconList whose icons are all unselected, with sceneIcon
        // as the current choice. Any other pair becomes (null, null) and is removed by the filter
        // below.
        Flowable.zip(recommendNameTransform, iconTransform) { recommendNames: ApiResponseWithJava<RecommendNameEntity>, iconListResource: ApiResult<MutableList<String>> ->
            if (recommendNames.isSuccess && iconListResource.status == 1) {
                val iconList = mutableListOf<SceneIcon>()
                iconListResource.data?.map {
                    iconList.add(SceneIcon(it, false))
                }
                val sceneIconList = SceneIconList(iconList, sceneIcon!!)
                return@zip Pair<RecommendNameEntity?, SceneIconList?>(recommendNames.data, sceneIconList)
            } else if (recommendNames.isEmpty && iconListResource.status == 1) {
                val iconList = mutableListOf<SceneIcon>()
                iconListResource.data?.map {
                    iconList.add(SceneIcon(it, false))
                }
                val sceneIconList = SceneIconList(iconList, sceneIcon!!)
                return@zip Pair<RecommendNameEntity?, SceneIconList?>(recommendNames.data, sceneIconList)

            } else {
                return@zip Pair<RecommendNameEntity?, SceneIconList?>(null, null)
            }

        }.observeOn(AppSchedulers.mainThread())
                .filter {
                    it.first != null && it.second != null
                }
                .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe {
                    it?.let { nameAndIcon: Pair<RecommendNameEntity?, SceneIconList?> ->
                        if (nameAndIcon.first != null && nameAndIcon.second != null) {
                            // An empty recommendation list adds no row, leaving [name editor,
                            // icons].
                            if (!nameAndIcon.first!!.isEmpty()) {
                                showItems.add(nameAndIcon.first)
                            }
                            showItems.add(sceneName)
                            showItems.add(nameAndIcon.second)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
    }

    /**
     * Edit mode loads only icons. A non-1 status appends the name editor alone and is then
     * dropped. On success, showItems is replaced with the name editor followed by the icon grid.
     */
    private fun requireOneApi() {
        val iconObserver = iftttViewModel.queryIconList("Scene")
        iconObserver.filter {
            if (it.status != 1) {
                showItems.add(sceneName)
                adapter.notifyDataSetChanged()
                false
            } else {
                it.status == 1
            }
        }.observeOn(AppSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe {
                    if (it.data != null) {
                        showItems.clear()
                        val iconList = mutableListOf<SceneIcon>()
                        it.data?.map {
                            iconList.add(SceneIcon(it, false))
                        }
                        val sceneIconList = SceneIconList(iconList, sceneIcon!!)
                        showItems.add(sceneName)
                        showItems.add(sceneIconList)
                        adapter.notifyDataSetChanged()
                    }
                }
    }

    override fun getResLayout() = R.layout.dialog_scene_edit_layout

    /**
     * On tablets the width is 30% of the screen, for example 2000px gives 600px; on phones the
     * dialog is full width.
     */
    override fun getWidth() = if (RouterHelper.isTablet) (AppUtils.getScreenWidth(getApp()) * 0.30).toInt() else ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity() = if (RouterHelper.isTablet) Gravity.CENTER else Gravity.BOTTOM

    /**
     * Hides the keyboard using a view in this dialog's window before the dialog closes.
     */
    override fun dismiss() {
        KeyboardHelper.hideKeyboardFrom(btnCancel)
        super.dismiss()
    }

    fun hideInput() {
        KeyboardHelper.hideKeyboardFrom(activity?.window?.decorView)
    }

    /**
     * Hides any keyboard that is still attached to the activity's window before the view is
     * destroyed.
     */
    override fun onDestroyView() {
        hideInput()
        super.onDestroyView()
    }

    /**
     * Fields are assigned directly on the new instance. isCreateNew defaults to false, which means
     * edit mode with icons only.
     */
    companion object {
        @JvmStatic
        fun newInstance(leftStr: String,
                        rightStr: String,
                        dialogTitleStr: String,
                        sceneName: String?,
                        sceneIcon: String?,
                        isCreateNew: Boolean = false,
                        confirm: (name: String?, icon: String?, dialog: Dialog?) -> Boolean,
        ) =
                SceneEditDialog().apply {
                    this.leftStr = leftStr
                    this.rightStr = rightStr
                    this.dialogTitleStr = dialogTitleStr
                    this.sceneName = sceneName
                    this.sceneIcon = sceneIcon
                    this.isCreateNew = isCreateNew
                    this.confirm = confirm
                }
    }
}
