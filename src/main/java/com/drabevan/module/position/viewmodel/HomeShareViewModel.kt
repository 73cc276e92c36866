/*
 * Backs a home-sharing screen by sending invitations and fetching a position's member list through
 * HomeShareRepository. Each response is mapped, then posted to LiveData that the UI observes, and
 * AutoDispose ties each subscription to this ViewModel. Account details come from the IAccount
 * service, looked up by router path. They build the inviter label, add the current user as owner,
 * or move the user's own entry to the top of the list. Separate helpers check an entered account
 * against the allowed account types and build ShareEvent objects with the user name partly masked.
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.app.IAccountType
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.FormatUtils
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.ShareEvent
import com.drabevan.module.position.model.entity.request.InviteShareBody
import com.drabevan.module.position.model.entity.result.MemberAccount
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.repository.HomeShareRepository
import com.drabevan.module.router.LumiRouterManager
import com.uber.autodispose.AutoDispose

class HomeShareViewModel : BaseViewModel() {

    /**
     * Both services are resolved once, when the ViewModel is built, and may be null; each use goes
     * through a safe call, so the step that needs them is skipped.
     */
    var accountService: IAccount? = ARouter.getInstance().build("/account/IAccount").navigation() as IAccount?

    var accountTypeService: IAccountType? = ARouter.getInstance().build("/app/IAccountType").navigation() as IAccountType?

    private val homeShareRepositoryDelegate =
        lazy { HomeShareRepository() }
    private val homeShareRepository by homeShareRepositoryDelegate

    private val inviteInfoDelegate =
        lazy { MutableLiveData<String>() }

    val inviteInfo by inviteInfoDelegate

    //邀请结果
    private val inviteShareResultDelegate =
        lazy { MutableLiveData<ApiResponseWithJava<ShareInfoEntity>>() }

    val inviteShareResult by inviteShareResultDelegate

    private val inviteShareIdResultDelegate =
        lazy { MutableLiveData<String>() }

    val inviteShareIdResult by inviteShareIdResultDelegate

    //查询结果
    private val queryShareDelegate =
        lazy { MutableLiveData<ApiResponseWithJava<List<ShareInfoEntity>>>() }

    val queryShare by queryShareDelegate

    /**
     * Falls back to userAccount when nickName is null or empty, and yields an empty string when
     * the service is missing.
     */
    val inviteAccount: String get() {
        val nick = if (TextUtils.isEmpty(accountService?.nickName)) {
            accountService?.userAccount
        } else {
            accountService?.nickName
        }
        return nick ?: ""
    }

    fun getRemarks(): List<String> = getApp().resources.getStringArray(R.array.position_remark_names).toList()

    fun reset() {
        // Posts an empty success list rather than null, so observers see a cleared list; setting
        // value directly needs the main thread.
        queryShare.value = ApiResponseWithJava.success("", "", arrayListOf())
        inviteShareIdResult.value = ""
    }

    fun inviteShare(inviteShareBody: InviteShareBody) {
        val account = inviteShareBody.account
        val shareId = inviteShareBody.shareId
        // Returns only when both account and shareId are empty; either one alone is enough to send
        // the request.
        if (!isValidateAccount(account) && !isValidateAccount(shareId)) {
            return
        }

        val repository = homeShareRepository.inviteShare(inviteShareBody)
        repository.map { result ->
            ApiResponseWithJava.copyStatus<ShareInfoEntity>(result, result.data)
        }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // postValue lets the response arrive off the main thread; observers are still
                // notified on the main thread.
                inviteShareResult.postValue(it)
            }
    }

    fun queryShare(positionId: String, isOwnHome: Boolean = false, meFirst: Boolean = true) {
        // An empty positionId emits nothing, so queryShare keeps its previous value.
        if (positionId.isEmpty()) {
            return
        }
        val repository = homeShareRepository.queryShare(positionId, applyTo())
        repository.map {
            if (it.data != null) {
                if (isOwnHome) {
                    // The response list is cast and changed in place, with a made-up owner entry
                    // (permission 0) put first: [A, B] becomes [me, A, B]; with no account service
                    // the list stays unchanged.
                    val data = it.data as MutableList<ShareInfoEntity>?
                    val shareInfoEntity = ShareInfoEntity()
                    accountService?.let { account ->
                        shareInfoEntity.remark = if (TextUtils.isEmpty(account.nickName)) account.userAccount
                            ?: "" else account.nickName ?: ""
                        shareInfoEntity.owner = true
                        shareInfoEntity.permission = 0
                        shareInfoEntity.avatarUrl = account.avatarUrl ?: ""
                        val memberAccount = MemberAccount()
                        memberAccount.email = account.email ?: ""
                        memberAccount.phoneNum = account.phoneNum ?: ""
                        shareInfoEntity.accounts = memberAccount
                        data?.add(
                            0, shareInfoEntity
                        )
                    }
                } else {
                    //将自己的share排在首位
                    if (meFirst) {
                        // The account is not read, but a missing service still skips reordering.
                        // The first isSelf entry is removed and put back at index 0: [A, me, B]
                        // becomes [me, A, B]; with no self entry the order is kept.
                        accountService?.let { account ->
                            val data = it.data as MutableList<ShareInfoEntity>?
                            val shareInfo = data?.firstOrNull { s ->
                                s.isSelf
                            }
                            shareInfo?.let { info ->
                                data.remove(info)
                                data.add(0, info)
                            }
                        }
                    }
                }
            }
            // The same response object is passed on, carrying the list changed in place.
            return@map it
        }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                queryShare.postValue(it)
            }
    }

    private fun isValidateAccount(account: String?): Boolean {
        return !TextUtils.isEmpty(account)
    }

    fun remindAgreeInvite(userName: String, hasPhoneNum: Boolean, hasEmail: Boolean,
                          phoneNum: String, email: String, reg: Boolean): ShareEvent {
        // The user name is masked first; the flags and contact fields are then set as given by the
        // caller.
        val remindAgreeInvite = wrapShareData(userName)
        remindAgreeInvite.hasPhoneNum = hasPhoneNum
        remindAgreeInvite.hasEmail = hasEmail
        remindAgreeInvite.receiverEmail = email
        remindAgreeInvite.phoneNum = phoneNum
        remindAgreeInvite.reg = reg
        return remindAgreeInvite
    }

    private fun wrapShareData(userName: String): ShareEvent {
        val shareEvent = ShareEvent()
        // An empty userName leaves ShareEvent's default name. Phone format is tested before email,
        // so a value matching both is masked as a phone.
        if (!TextUtils.isEmpty(userName)) {
            when {
                FormatUtils.isChiMobileNO(userName) -> {
                    shareEvent.userName = FormatUtils.getMobileWithHide(userName)
                }
                FormatUtils.isEmailEasy(userName) -> {
                    shareEvent.userName = FormatUtils.getEmailWithHide(userName)
                }
                else -> {
                    shareEvent.userName = userName
                }
            }
        }

        return shareEvent
    }

    fun remindReg(inviteAccount: String, beInvitedAccount: String): ShareEvent {
        val shareEvent = wrapShareData(inviteAccount)
        // Only the flag for the other channel is cleared, and the matching one keeps its
        // ShareEvent default: a phone account sets phoneNum and clears hasEmail, and an account
        // that is neither clears both.
        when {
            FormatUtils.isChiMobileNO(beInvitedAccount) -> {
                shareEvent.hasEmail = false
                shareEvent.phoneNum = beInvitedAccount
            }
            FormatUtils.isEmailEasy(beInvitedAccount) -> {
                shareEvent.hasPhoneNum = false
                shareEvent.receiverEmail = beInvitedAccount
            }
            else -> {
                shareEvent.hasEmail = false
                shareEvent.hasPhoneNum = false
            }
        }

        return shareEvent
    }

    override fun onCleared() {
        super.onCleared()
        // Reading inviteInfo here creates its LiveData if it was never used; onCleared runs on the
        // main thread, so setting value is allowed.
        inviteInfo.value = ""
    }

    /**
     * With the all-type setting, an account must be a phone or an email. With email-only it must
     * be an email. Otherwise, or with no type service, any account passes and valid() runs.
     */
    fun isInviteDataValid(account: String, valid: () -> Unit, unValid: (String) -> Unit) {
        accountTypeService?.let {
            if (it.isAllType()) {
                if (!FormatUtils.isChiMobileNO(account) && !FormatUtils.isEmailEasy(account)) {
                    unValid(getApp().getString(R.string.other_tip_input_right_email_num))
                    return
                }
            }
        }
        if (accountTypeService?.isEmail() == true && !FormatUtils.isEmailEasy(account)) {
            unValid(getApp().getString(R.string.other_tip_input_right_email))
        } else {
            valid()
        }
    }

    //平板应用为4个，否则为2个
    private fun applyTo() = if (LumiRouterManager.getInstance().isTablet()) 4 else 2

    private fun FormatUtils.getMobileWithHide(account: String): String {
        // Keeps the first three and last four digits of an 11-digit run: 13812345678 becomes
        // 138****5678.
        return account.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
    }

    private fun FormatUtils.getEmailWithHide(account: String): String {
        return account.replace("(^[A-Za-z\\d]+)\\w{1,3}(@\\w+)".toRegex(), "$1***$2")
    }
}
