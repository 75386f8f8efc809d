/*
 * putFile moves the work to a new thread and reports true only when the server answers with a 2xx
 * code; any exception becomes false. upload formats a GMT date and signs it, together with the
 * method, content type and bucket path, using the credential's secret. It then sends the request
 * through the shared resolver, after HostChecker.resolve.
 */
package com.cydalin.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.cydalin.network.bean.OssCredentialBean
import com.socks.library.KLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads files to the object store a credential names: PUT endpoint/bucket/key, signed with the
 * credential's secret (HMAC-SHA1 over "PUT\ncontent-type\ndate\n/bucket/key").
 */
class OssProxy(private val context: Context, private val credential: OssCredentialBean) {

    /** Uploads off the main thread; the callback runs on the main thread. */
    fun putFile(key: String, file: File, callback: (Boolean) -> Unit) {
        Thread({
            val success = try {
                upload(key, file)
            } catch (e: Exception) {
                KLog.e("OssProxy", "upload failed: $e")
                false
            }
            Handler(Looper.getMainLooper()).post { callback(success) }
        }, "OssProxy").start()
    }

    private fun upload(key: String, file: File): Boolean {
        val contentType = "text/plain"
        // The signed date and the Date header must be the identical string, so it is formatted
        // once; Locale.US keeps day and month names in English.
        val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date())
        val resource = "/" + credential.bucket + "/" + key
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(credential.access_key_secret.toByteArray(), "HmacSHA1"))
        // The content type and resource signed here must match the ones sent below, or the
        // signature will not match the request.
        val signature = Base64.encodeToString(
            mac.doFinal("PUT\n$contentType\n$date\n$resource".toByteArray()), Base64.NO_WRAP
        )
        val request = Request.Builder()
            .url(HostChecker.resolve(credential.endpoint.trimEnd('/') + resource))
            .header("Date", date)
            .header("x-oss-security-token", credential.security_token)
            .header("Authorization", "OSS " + credential.access_key_id + ":" + signature)
            .put(file.asRequestBody(contentType.toMediaType()))
            .build()
        // A new client is built for each upload, and use closes the response once the code is
        // read.
        OkHttpClient.Builder().dns(RetrofitManager.mDns).build().newCall(request).execute().use {
            KLog.i("OssProxy", "put $resource: ${it.code}")
            return it.isSuccessful
        }
    }
}
