package com.cydalin.network

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.core.GlobalHeaderProvider
import com.cydalin.common.network.HttpParamUtils
import com.cydalin.login.LoginViewModel
import com.cydalin.network.bean.FeedbackBean
import com.cydalin.stub.server.StandInServer
import com.cydalin.virtuallocation.service.MapBoxService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NetScratchTest {
    lateinit var server: StandInServer
    @Before fun up() { server = StandInServer.start(0); System.setProperty("vl.server", server.url()) }
    @After fun down() { server.stop(); System.clearProperty("vl.server") }

    private fun body(vararg kv: Pair<String, Any>) = HttpParamUtils.getInstance().getPostBody(JSONObject(mapOf(*kv)).toString())
    private fun err(block: () -> Unit): String = try { block(); "no error" } catch (e: Exception) {
        val h = (e as? HttpException) ?: (e.cause as? HttpException); h!!.response()!!.errorBody()!!.string() }

    @Test fun calls() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val acc = HostChecker.getAccountService(app)
        val ct = acc.userClientToken(HashMap(), body("grant_type" to "client_credentials", "app_secret" to "s")).blockingFirst()
        println("client " + ct)
        GlobalHeaderProvider.updateToken(ct.data.access_token)
        println("register " + acc.userAccount(HashMap(), body("email" to "x@y.com", "password" to "pw")).blockingFirst())
        println("login unverified " + err { acc.userClientToken(HashMap(), body("grant_type" to "password", "username" to "x@y.com", "password" to "pw", "app_secret" to "s")).blockingFirst() })
        println("code " + acc.emailCaptcha(body("email" to "x@y.com", "captcha_type" to 5)).blockingFirst())
        println("wrong " + err { acc.emailCaptchaValidate(body("email" to "x@y.com", "captcha_type" to 5, "captcha" to "000000")).blockingFirst() })
        println("right " + acc.emailCaptchaValidate(body("email" to "x@y.com", "captcha_type" to 5, "captcha" to server.lastCode("x@y.com"))).blockingFirst())
        // through the view model, as LoginActivity does
        val vm = LoginViewModel(app)
        var result: Any? = null
        vm.login("x@y.com", "pw") { ok, bean -> result = "$ok $bean" }
        val end = System.currentTimeMillis() + 10000
        while (result == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        println("vm login $result")
        println("consume " + ApiService.Builder.getApiServer().getUserConsume(body("feature_code" to "service")).blockingFirst())
        server.activateOrder("x@y.com", 30)
        println("consume " + ApiService.Builder.getApiServer().getUserConsume(body("feature_code" to "service")).blockingFirst())
        println("clientError " + ApiService.Builder.getApiServer().postClientError(HttpParamUtils.getInstance().getPostBody("[{\"key\":\"k\",\"val\":\"1\"}]")).blockingFirst())
        println("query " + err { ApiService.Builder.getApiServer().queryUploadGooglePlayOrder(body("token" to "t1", "sku_id" to "virtuallocation_monthly_subscription")).blockingFirst() })
        server.recordPlayPurchase("t1", "virtuallocation_monthly_subscription")
        val uid = com.core.AccountManager.instance.user!!.uid
        println("receipt " + ApiService.Builder.getApiServer().postOrderReceipt(body("latest_receipt" to "t1", "user_id" to uid.toString(), "product_code" to "virtuallocation_monthly_subscription")).blockingFirst())
        println("query " + ApiService.Builder.getApiServer().queryUploadGooglePlayOrder(body("token" to "t1")).blockingFirst())
        val mb = MapBoxService.Builder.getServer(app)
        println("trial " + mb.getTryTimes(body("action" to "get")).blockingFirst())
        println("trial " + mb.getTryTimes(body("action" to "save", "data" to "2")).blockingFirst())
        println("tokens " + mb.getToken().blockingFirst())
        println("event " + EventApiService.Builder.getApiServer().requestActivity().blockingFirst())
        val cred = acc.requestOssCredential(hashMapOf("op" to "rw")).blockingFirst().data
        val f = File(app.cacheDir, "a.log").apply { writeText("hello log") }
        var up: Boolean? = null
        OssProxy(app, cred).putFile(cred.upload_dir + "1_a.log", f) { up = it }
        val end2 = System.currentTimeMillis() + 10000
        while (up == null && System.currentTimeMillis() < end2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        println("upload $up " + String(server.uploadedObject(cred.upload_dir + "1_a.log")!!))
        val fb = FeedbackBean().apply { title = "t"; contents = "c"; email = "x@y.com"; attachment = listOf(FeedbackBean.Attachment().apply { path = cred.upload_dir + "1_a.log"; bucket = cred.bucket }) }
        println("fields " + acc.requestFeedbackDynamic(hashMapOf("product_id" to "1")).blockingFirst())
        println("ticket " + acc.postFeedback(HashMap(), HttpParamUtils.getInstance().getPostBody(com.google.gson.Gson().toJson(fb))).blockingFirst())
        println("feedbacks " + server.feedbacks())
        server.loginElsewhere("x@y.com")
        println("replaced " + err { ApiService.Builder.getApiServer().getUserConsume(body("feature_code" to "service")).blockingFirst() })
        println("device trial " + server.trialCount(com.cydalin.util.UidUtil.getDeviceId(app)))
    }
}
