/*
 * Collects a feedback ticket (email, subject, type, body) and posts it, optionally with the
 * current log file attached. Pressing send shows a progress dialog and refreshes a token through
 * the shared LoginViewModel. It then either uploads the log using a requested OSS credential or
 * calls send directly. uploadLog and send make their network calls on the io scheduler and handle
 * results on the main thread. checkEmpty enables the send button while both email and body are
 * non-empty, and onDestroy clears the feedback token held by GlobalHeaderProvider.
 */
package com.cydalin.account

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.core.AccountManager
import com.core.ErrorHandler
import com.core.GlobalHeaderProvider
import com.google.gson.Gson
import com.socks.library.KLog
import com.socks.library.Util
import com.cydalin.base.BaseViewBindingActivity
import com.cydalin.login.LoginViewModel
import com.cydalin.network.HostChecker
import com.cydalin.common.network.HttpParamUtils
import com.cydalin.network.OssProxy
import com.cydalin.network.bean.FeedbackBean
import com.cydalin.network.bean.ResponseBean
import com.cydalin.virtuallocation.MyApp
import com.cydalin.virtuallocation.R
import com.cydalin.virtuallocation.databinding.ActivityFeedbackBinding
import com.cydalin.widget.GlobalToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class FeedbackActivity : BaseViewBindingActivity<ActivityFeedbackBinding>() {

    /**
     * Obtained in initData from a ViewModelProvider owned by the MyApp instance rather than by
     * this activity.
     */
    private lateinit var mUserViewModel : LoginViewModel
    /**
     * Index into typeList set by the type popup; it starts at 0, the first entry.
     */
    private var selectType = 0
    /**
     * When true, sending first tries uploadLog; imageLogCheck toggles it and mirrors it in its
     * selected state.
     */
    var checkLog = true

    private val mProductId: Int = 14741
    private val typeList = listOf(
        R.string.feedback_type_technical,
        R.string.feedback_type_product,
        R.string.feedback_type_order
    )

    override fun getViewBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mUserViewModel = ViewModelProvider(MyApp.getInstance()!!,ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(LoginViewModel::class.java)
    }

    override fun initListeners() {
        binding.imageBack.setOnClickListener {
            finish()
        }
        binding.buttonSend.setOnClickListener {
            val progressDialog = getProgressDialogHelper()
            progressDialog.showProgressDialog()

            // One callback serves both token requests. On failure it only dismisses the dialog. On
            // success it uploads the log if checked, falling back to send(null) when uploadLog
            // returns false.
            val onTokenResult = { success: Boolean, _: ResponseBean<*>? ->
                if (success) {
                    if (checkLog) {
                        if (!uploadLog()) send(null)
                    } else {
                        send(null)
                    }
                } else {
                    progressDialog.dismissProgressDialog()
                }
            }

            // Guests request a short access token and signed-in users re-run auto login; both
            // continue through the same callback.
            if (AccountManager.getInstance().isGuest()) {
                //visitor
                mUserViewModel.requestShortAccessToken(onTokenResult)
            } else {
                //normal user
                mUserViewModel.requestAutoLogin(onTokenResult)
            }
        }

        binding.imageLogCheck.setOnClickListener {
            checkLog = !checkLog
            it.isSelected = checkLog
        }

        // An edit in any of the three fields re-evaluates whether sending is allowed.
        binding.textEmail.afterTextChanged { checkEmpty() }
        binding.textSubject.afterTextChanged { checkEmpty() }
        binding.editContent.afterTextChanged { checkEmpty() }

        binding.layoutType.setOnClickListener {
            showSelectTypePop(it)
        }
    }

    private fun showSelectTypePop(anchor: View) {
        // The selected state of textType is flipped while the popup is open and restored to its
        // earlier value when an item is picked.
        val selected = binding.textType.isSelected
        binding.textType.isSelected = !selected
        FeedbackTypePopWindow(this,anchor, { index ->
            selectType = index

            binding.textType.isSelected = selected
            binding.textType.text = getString(typeList[selectType])
        }, selectType)
    }

    override fun initViews() {
        val user = AccountManager.getInstance().user
        binding.textEmail.setText(user?.email)
        // Starts disabled; only checkEmpty turns it on.
        binding.buttonSend.isEnabled = false
        binding.imageLogCheck.isSelected = checkLog
    }

    private fun checkEmpty() {
        // Reset first so that each early return leaves the button disabled.
        binding.buttonSend.isEnabled = false

        // An empty subject is only flagged visually and does not block sending, because send falls
        // back to the type text as the title.
        binding.textSubject.isSelected = binding.textSubject.text.isNullOrEmpty()
        val empty = binding.textEmail.text.isNullOrEmpty() //邮箱为空就不能检查
        binding.textEmail.isSelected = empty
        if (empty) return

        if (binding.editContent.text.isNullOrEmpty()) return

        binding.buttonSend.isEnabled = true
    }

    //获取工单类型的字段id
    fun getField() {
        // The response is only logged; nothing from it is kept.
        val params = HashMap<String, String>()
        params["channel"] = "3"
        params["lang"] = "en"
        params["product_id"] = "${mProductId}"

        KLog.i(params.toString())
        HostChecker.getAccountService(application)
            .requestFeedbackDynamic(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                KLog.i(response.toString())
            }) { throwable ->
                val handle = ErrorHandler.handle(throwable)
                KLog.i(handle.toString())
                KLog.e(throwable.localizedMessage)
            }
    }

    //上传日志文件，通过返回的OSS Token上传
    fun uploadLog() : Boolean {
        // Returning false tells the caller to send without an attachment. Returning true means
        // this path calls send itself, whether the upload succeeds or fails.
        val curLogFile = KLog.getCurLogFile() ?: return false
        if (!curLogFile.exists()) return false

        val params = HashMap<String, String>()
        params["op"] = "rw"

        KLog.i(params.toString())
        HostChecker.getAccountService(application)
            .requestOssCredential(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                KLog.i(response.toString())
                val proxy = OssProxy(
                    Util.getContext(),
                    response.data
                )
                val data = response.data
                // Object key is upload_dir + current millis + "_" + file name. For example, dir
                // "logs/", time 1700 and file "a.log" give "logs/1700_a.log", which keeps repeated
                // uploads of the same file apart.
                val fileName = data.upload_dir+System.currentTimeMillis() + "_" + curLogFile.name
                proxy.putFile(fileName, curLogFile
                ) { result ->
                    if (result) {
                        // The attachment carries the same key plus the bucket and region from the
                        // credential, so the ticket points at the uploaded object.
                        val attachment = FeedbackBean.Attachment()
                        attachment.path = fileName
                        attachment.bucket = data.bucket
                        attachment.file_name = curLogFile.name
                        attachment.file_size = curLogFile.length()
                        attachment.region = data.region
                        attachment.file_type = "text/plain"

                        send(attachment)
                    } else {
                        send(null)
                    }
                }
            }) { throwable ->
                val handle = ErrorHandler.handle(throwable)
                KLog.i(handle.toString())
                KLog.e(throwable.localizedMessage)
                // A failed credential request still submits the ticket, just without the log.
                send(null)
            }

        return true
    }

    //提交工单
    fun send(attachment: FeedbackBean.Attachment?) {
        // A blank subject is replaced by whatever text textType currently shows.
        val title = binding.textSubject.text.toString().let { if (it.isEmpty()) binding.textType.text.toString() else it }
        val contents = binding.editContent.text.toString()
        val email = binding.textEmail.text.toString()
        val productId = mProductId
        // Index 0 maps to its own value, and indices 1 and 2 share the second value.
        val feedbackValue = if (selectType == 0) "pt47_70" else "pt47_216"


        val bean = FeedbackBean()
        bean.title = title
        bean.contents = contents
        bean.email = email
        bean.product_id = productId
        bean.product_version = "1.0"

        val field = FeedbackBean.FeedbackField()
        // The field is added before its id and value are set; the list holds the same object, so
        // the later assignments still reach the serialized bean.
        bean.custom_fields.add(field)
        field.id = 900009556426L
        field.value = feedbackValue
        bean.via.source.from.product_id = productId
        bean.via.source.from.product_version = "1.0"

        if (attachment != null) bean.attachment = listOf(attachment)


        KLog.i(Gson().toJson(bean))
        // The bean is serialized to JSON and wrapped by HttpParamUtils into the request body; the
        // query map is empty.
        val postBody = HttpParamUtils.getInstance().getPostBody(Gson().toJson(bean))
        val progressDialogHelper = getProgressDialogHelper()
        HostChecker.getAccountService(application).postFeedback(HashMap(0), postBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                KLog.i(response.toString())
                // Success dismisses the dialog, shows a long toast and closes the activity.
                // Failure only dismisses the dialog and reports the error, leaving the form filled
                // in for another try.
                progressDialogHelper.dismissProgressDialog()
                GlobalToast.show(mContext, R.string.submit_success, Toast.LENGTH_LONG)
                finish()
            }) { throwable ->
                progressDialogHelper.dismissProgressDialog()
                ErrorHandler.handle(throwable)
                KLog.e(throwable.localizedMessage)
            }
    }

    /**
     * Adapts TextWatcher to a single lambda that receives the text as a String; only
     * afterTextChanged forwards.
     */
    private fun EditText.afterTextChanged(function : (String) -> Unit) {
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                function(editable.toString())
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the stored feedback token once the screen is destroyed.
        GlobalHeaderProvider.setFeedbackToken("")
    }
}
