/*
 * Shows the current speech-recognition language, lets the user pick another from an action sheet
 * of ten languages, saves the chosen code to the "share_data" preferences, and announces the
 * change. The code lookup table turns each language code into its label, both for the row text and
 * for the sheet entries. The current code is read from AccountManager on every access, while a new
 * choice is written through SPUtils. The picker's listener runs in a fixed order: it updates the
 * label, saves, closes the dialog and only then posts the change event.
 */
package com.drabevan.module.voice.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.dialog.ActionSheetEntity
import com.drabevan.commonui.dialog.CommonActionSheetDialog
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.voice.R
import com.drabevan.module.voice.manager.AccountManager

class SettingFragment : VoiceBaseFragment() {

    /**
     * Resolved on first use from the fragment's view, so it must not be touched before
     * onViewCreated; a null view makes the cast throw.
     */
    private val tvAsr: TextView by lazy {
        view?.findViewById<View>(R.id.tv_asr) as TextView
    }

    /**
     * Built once, on first access, from the application's string resources, keyed by the language
     * codes in the companion object. A code with no entry yields a null label.
     */
    private val map by lazy {
        HashMap<String, String>().apply {
            this[VALUE_ASR_LANGUAGE_CN] =
                com.drabevan.arms.lifecycle.delegate.getApp()
                    .getString(R.string.common_speech_recogntion_mandarin_first)
            this[VALUE_ASR_LANGUAGE_EN] =
                com.drabevan.arms.lifecycle.delegate.getApp()
                    .getString(R.string.common_speech_recogntion_english_first)
            this[VALUE_ASR_LANGUAGE_RU] =
                com.drabevan.arms.lifecycle.delegate.getApp()
                    .getString(R.string.common_speech_recogntion_russian_first)
            this[VALUE_ASR_LANGUAGE_DE] =
                com.drabevan.arms.lifecycle.delegate.getApp()
                    .getString(R.string.common_speech_recogntion_german_first)
            this[VALUE_ASR_LANGUAGE_FR] =
                com.drabevan.arms.lifecycle.delegate.getApp()
                    .getString(R.string.common_speech_recogntion_french_first)
            this[VALUE_ASR_LANGUAGE_ES] =
                com.drabevan.arms.lifecycle.delegate.getApp()
                    .getString(R.string.common_speech_recogntion_spanish_first)
            this[VALUE_ASR_LANGUAGE_PL] =
                com.drabevan.arms.lifecycle.delegate.getApp()
                    .getString(R.string.common_speech_recogntion_polish_first)
            this[VALUE_ASR_LANGUAGE_TR] =
                com.drabevan.arms.lifecycle.delegate.getApp()
                    .getString(R.string.common_speech_recogntion_turkish_first)
            this[VALUE_ASR_LANGUAGE_KO] =
                com.drabevan.arms.lifecycle.delegate.getApp()
                    .getString(R.string.common_speech_recogntion_korean_first)
            this[VALUE_ASR_LANGUAGE_JA] =
                com.drabevan.arms.lifecycle.delegate.getApp()
                    .getString(R.string.common_speech_recogntion_japanese_first)
        }
    }

    /**
     * A getter with no backing field, so each read asks AccountManager again. The label and the
     * sheet's current entry therefore follow the latest value.
     */
    private val asrLanguage
        get() = AccountManager.getInstance().asrLang()

    override fun getResLayout() = R.layout.fragment_setting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are wired before observers are set up.
        initViews()
        initObserver()
    }

    private fun initObserver() {

    }

    /**
     * Wires the back, inform and language-row taps, then fills the language label from the current
     * code.
     */
    private fun initViews() {
        (view?.findViewById<View>(R.id.iv_back) as ImageView).clickWithFilter {
            dismissAllowingStateLoss()
        }
        (view?.findViewById<View>(R.id.iv_inform) as ImageView).clickWithFilter {
            activity?.let { VoiceBaseFloatingFragment().show(it, InformFragment()) }
        }
        (view?.findViewById<View>(R.id.cl_asr) as View).clickWithFilter {
            showAsrTypeDialog()
        }
        // For example, a current code of "ru" shows the Russian-first string. A code missing from
        // the map gives null, so the label shows no text.
        tvAsr.text = map[asrLanguage]
    }

    /**
     * Only persists the code under KEY_ASR_LANGUAGE in the "share_data" store. Updating the label
     * is left to the caller.
     */
    private fun setAsrLanguage(language: String) {
        SPUtils.put(KEY_ASR_LANGUAGE, language, "share_data")
    }

    /**
     * The ten entries pair each label with its code, in the same order as ASR_LANGUAGE_LIST. The
     * current entry is rebuilt from the code held right now.
     */
    private fun showAsrTypeDialog() {
        val actionSheetsDialog = CommonActionSheetDialog.Builder()
            .setTitle(com.drabevan.arms.lifecycle.delegate.getApp()
                .getString(R.string.common_speech_recogntion))
            .setIsUseOneListener(true)
            .setSheetContent(
                arrayListOf(
                    ActionSheetEntity(map[VALUE_ASR_LANGUAGE_CN], VALUE_ASR_LANGUAGE_CN),
                    ActionSheetEntity(map[VALUE_ASR_LANGUAGE_EN], VALUE_ASR_LANGUAGE_EN),
                    ActionSheetEntity(map[VALUE_ASR_LANGUAGE_RU], VALUE_ASR_LANGUAGE_RU),
                    ActionSheetEntity(map[VALUE_ASR_LANGUAGE_DE], VALUE_ASR_LANGUAGE_DE),
                    ActionSheetEntity(map[VALUE_ASR_LANGUAGE_FR], VALUE_ASR_LANGUAGE_FR),
                    ActionSheetEntity(map[VALUE_ASR_LANGUAGE_ES], VALUE_ASR_LANGUAGE_ES),
                    ActionSheetEntity(map[VALUE_ASR_LANGUAGE_PL], VALUE_ASR_LANGUAGE_PL),
                    ActionSheetEntity(map[VALUE_ASR_LANGUAGE_TR], VALUE_ASR_LANGUAGE_TR),
                    ActionSheetEntity(map[VALUE_ASR_LANGUAGE_KO], VALUE_ASR_LANGUAGE_KO),
                    ActionSheetEntity(map[VALUE_ASR_LANGUAGE_JA], VALUE_ASR_LANGUAGE_JA),
                )
            )
            .setCurrentSheet(ActionSheetEntity(map[asrLanguage], asrLanguage))
            .build()
        actionSheetsDialog.setItemListener(object : CommonActionSheetDialog.OnItemClickListener {
            override fun onItemClickListener(view: View, item: ActionSheetEntity) {
                tvAsr.text = item.title
                // An item with a null value still changes the label and still posts the event, but
                // nothing is saved.
                item.value?.let {
                    setAsrLanguage(it)
                }
                actionSheetsDialog.dismissAllowingStateLoss()
                // Posted after the save, with an empty payload, so a receiver that reads the
                // stored language sees the new code.
                LiveEventBus
                    .get<Any>("event_change_asr_language")
                    .post("")
            }
        })
        // Shown through the child fragment manager, tying the dialog to this fragment.
        actionSheetsDialog.show(childFragmentManager, "asr_dialog")
    }

    companion object {
        const val KEY_ASR_LANGUAGE = "key_asr_language"

        /**
         * These codes are the values saved under KEY_ASR_LANGUAGE and the keys of the label map.
         */
        const val VALUE_ASR_LANGUAGE_CN = "zh" // 中文
        const val VALUE_ASR_LANGUAGE_EN = "en" // 英语
        const val VALUE_ASR_LANGUAGE_RU = "ru" // 俄语
        const val VALUE_ASR_LANGUAGE_DE = "de" // 德语
        const val VALUE_ASR_LANGUAGE_FR = "fr" // 法语
        const val VALUE_ASR_LANGUAGE_ES = "es" // 西班牙语
        const val VALUE_ASR_LANGUAGE_PL = "pl" // 波兰语
        const val VALUE_ASR_LANGUAGE_TR = "tr" // 土耳其语
        const val VALUE_ASR_LANGUAGE_KO = "ko" // 韩语
        const val VALUE_ASR_LANGUAGE_JA = "ja" // 日语


        /**
         * Holds the same ten codes in the order the picker lists them.
         */
        val ASR_LANGUAGE_LIST = arrayListOf(
            VALUE_ASR_LANGUAGE_CN,
            VALUE_ASR_LANGUAGE_EN,
            VALUE_ASR_LANGUAGE_RU,
            VALUE_ASR_LANGUAGE_DE,
            VALUE_ASR_LANGUAGE_FR,
            VALUE_ASR_LANGUAGE_ES,
            VALUE_ASR_LANGUAGE_PL,
            VALUE_ASR_LANGUAGE_TR,
            VALUE_ASR_LANGUAGE_KO,
            VALUE_ASR_LANGUAGE_JA
        )
    }
}
