/*
 * Builds OkHttp JSON request bodies, reads a body back as UTF-8 text, hex-encodes strings and
 * computes MD5 request signatures. createVC signs a parameter map by sorting its keys, joining
 * key:value pairs with semicolons between appKey and fp, and hashing the result. The body builders
 * are reached through getInstance, and the other helpers are static.
 */
package com.cydalin.common.network;

import com.google.gson.Gson;
import com.socks.library.KLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * 网络请求参数构造
 */

public class HttpParamUtils {

    public static HttpParamUtils getInstance() {
        return StaticSingletonHolder.INSTANCE;
    }

    /**
     * Serializes bean with Gson and sends it as a UTF-8 JSON body.
     */
    public RequestBody getPostBodyByObject(Object bean) {
        String postBody = new Gson().toJson(bean);
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), postBody);
    }

    /**
     * The string is sent unchanged, so the caller must pass text that is already JSON.
     */
    public RequestBody getPostBody(String postBody) {

        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), postBody);
    }

    /**
     * 从请求request中获取String
     */
    public static String bodyToString(final RequestBody request) {
        // A null body gives an empty string and a write failure gives the exception message, so
        // the result is not always body text.
        try {
            Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (IOException e) {
            return e.getMessage();
        }
    }

    private static class StaticSingletonHolder {
        private static final HttpParamUtils INSTANCE = new HttpParamUtils();
    }

    private static final String hexString = "0123456789abcdef";

    /**
     * This uses the platform default charset, and each byte becomes two lowercase hex digits, high
     * nibble first. Masking keeps negative bytes in range, so "A" (0x41) gives "41" and byte 0xFF
     * gives "ff".
     */
    public static String encodeHex(String msg) {
        byte[] bytes = msg.getBytes();
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);// 字节数组长度翻倍即为16进制字符串的长度
        // 把字节转换成十六进制的字符串形式
        for (int i = 0; i < bytes.length; i++) {
            stringBuilder.append(hexString.charAt((bytes[i] & 0xf0) >> 4)); // 取字节中高4位的数字转换
            stringBuilder.append(hexString.charAt(bytes[i] & 0x0f)); // 取字节中低4位的数字转换
        }
        return stringBuilder.toString();
    }

    /**
     * Public entry point that only reorders the arguments for createVc.
     */
    public static String createVC(Map<String, String> compoParam, String appKey, String fp) {
        return createVc(appKey, fp, compoParam);
    }


    /**
     * Hashes appKey, then the Gson JSON of the key-sorted map, then fp, with MD5 and returns
     * lowercase hex. It returns an empty string if MD5 or UTF-8 is unavailable.
     */
    private static String createValidCode(String appKey, String fp, Map<String, String> compoParam) {
        TreeMap<String, String> treeMap = new TreeMap<>(compoParam);
        String originString = String.format("%s%s%s", appKey, new Gson().toJson(treeMap), fp);
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            KLog.e("exception:" + e.toString());
        }
        if (md5 == null)
            return "";
        try {
            return HttpsUtil.toHex(md5.digest(originString.getBytes("UTF-8"))).toLowerCase();
        } catch (UnsupportedEncodingException e) {
            KLog.e("exception:" + e.toString());
            return "";
        }

    }


    private static String createVc(String appKey, String fp, Map<String, String> compoParam) {

        List<String> keyList = new ArrayList<>();
        keyList.addAll(compoParam.keySet());
        Collections.sort(keyList);
        StringBuilder paramValueSb = new StringBuilder();
        for (String key : keyList) {
            // A null value is skipped entirely, key included.
            if (compoParam.get(key) == null)
                continue;
            paramValueSb.append(key).append(":");
            // Escaping and then decoding gives back the value with % and + kept literal, which
            // plain URLDecoder would otherwise read as escapes or a space. For example, "a+b"
            // becomes "a%2Bb" and then "a+b" again.
            paramValueSb.append(URLDecoder.decode(getSpecialUrl(compoParam.get(key)))).append(";");
        }

        // This drops the trailing separator, so {b:"x", a:"1"} gives "a:1;b:x", signed as
        // "appKey;a:1;b:x;fp". With no non-null values the result is "appKey;;fp".
        int lastSeparator = paramValueSb.lastIndexOf(";");
        if (lastSeparator >= 0)
            paramValueSb.deleteCharAt(lastSeparator);
        String originString = String.format("%s;%s;%s", appKey, paramValueSb.toString(), fp);
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            KLog.e("exception:" + e.toString());
        }
        // If MD5 is unavailable the signature is an empty string and no exception is raised.
        if (md5 == null)
            return "";
        try {
            return HttpsUtil.toHex(md5.digest(originString.getBytes("UTF-8"))).toLowerCase();
        } catch (UnsupportedEncodingException e) {
            KLog.e("exception:" + e.toString());
            return "";
        }

    }

    /**
     * 转特殊字符
     */
    public static String getSpecialUrl(String url) {
        // % has to be replaced first because every later replacement inserts a %, which would
        // otherwise be escaped again to %25.
        return url.replace("%", "%25")//必须第一替换
                .replace("+", "%2B")
                .replace("'", "%27")
                .replace("#", "%23")
                .replace("=", "%3D")
                .replace("?", "%3F")
                .replace(" ", "%20")
                .replace("&", "%26")
                .replace("\"", "%22");
    }

    private static String quoteStr(String original) {

        return "\"" + original + "\"";
    }
}
