/*
 * Encrypts and decrypts with AES in ECB mode and PKCS7 padding under a 32-byte key, either on raw
 * bytes or on Base64 text. The String-key methods turn the key into bytes with US-ASCII and the
 * text with UTF-8, and the Base64 steps use NO_WRAP so output stays on one line. Each method
 * rejects a non-null key whose length is not exactly 32 bytes by printing a message and returning
 * null. The decrypt methods catch failures and return null, while the encrypt methods let cipher
 * errors reach the caller.
 */
package com.cydalin.virtuallocation.service;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 填充模式：PKCS#7
 *
 * 加密模式：ECB，密钥长度 32 字节
 */
public class AES {
    /**
     * Transformation string given to Cipher.getInstance; ECB takes no IV, so init needs only the
     * key and the same input under the same key always gives the same output.
     */
    private static final String AES_KEY_MODE = "AES/ECB/PKCS7Padding";
    public static final Charset KEY_CHARSET = StandardCharsets.US_ASCII;
    public static final Charset MSG_CHARSET = StandardCharsets.UTF_8;
    public static final int BASE64_FLAG = android.util.Base64.NO_WRAP;
    /**
     * 32 bytes selects AES-256; the check runs on the key bytes, not on the string length.
     */
    private static final int KEY_LENGTH = 32;

    public static byte[] aesEncrypt(byte[] local, byte[] key) throws Exception {
        if (key != null && key.length == KEY_LENGTH) {
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance(AES_KEY_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // PKCS7 pads to a multiple of 16 bytes and always adds at least one byte, so 5 bytes
            // in give 16 out and 16 bytes in give 32 out.
            byte[] encrypted = cipher.doFinal(local);
            return encrypted;
        } else if (key == null) {
            System.out.print("Key为空null");
            return null;
        } else {
            System.out.print("Key长度不是16位");
            return null;
        }
    }

    public static byte[]  aesDecrypt(byte[] local, byte[] key) throws Exception {
        // The outer catch turns failures from getInstance or init into a null result too, so
        // despite the throws clause this method returns null instead of throwing.
        try {
            if (key != null && key.length == KEY_LENGTH) {
                SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance(AES_KEY_MODE);
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                try {
                    // Input whose length is not a multiple of 16 or whose padding does not check
                    // out makes doFinal throw, which becomes a null result.
                    byte[] decrypted = cipher.doFinal(local);
                    return decrypted;
                } catch (Exception e) {
                    System.out.println(e.toString());
                    return null;
                }
            } else if (key == null) {
                System.out.print("Key为空null");
                return null;
            } else {
                System.out.print(key + "Key长度不是16位");
                return null;
            }
        } catch (Exception e) {
            System.out.println(e.toString());
            return null;
        }
    }

    /**
     * 加密(ECB)
     */
    public static String encrypt(String sSrc, String sKey) throws Exception {
        if (sKey == null) {
            System.out.print("Key为空null");
            return null;
        }
        // 判断Key是否为32字节
        byte[] raw = sKey.getBytes(KEY_CHARSET);
        if (raw.length != KEY_LENGTH) {
            System.out.print("Key长度不是16位");
            return null;
        }
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance(AES_KEY_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        // Cipher errors here reach the caller as exceptions, and a null sSrc throws
        // NullPointerException.
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(MSG_CHARSET));
        // Base64 grows the output by about a third: a 16-byte ciphertext becomes 24 characters,
        // the last two being padding.
        return Base64.encodeToString(encrypted, BASE64_FLAG);
    }

    /**
     * 解密(ECB)
     */
    public static String decrypt(String sSrc, String sKey) throws Exception {
        try {
            if (sKey == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为32字节
            byte[] raw = sKey.getBytes(KEY_CHARSET);
            if (raw.length != KEY_LENGTH) {
                System.out.print("Key长度不是16位");
                return null;
            }
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance(AES_KEY_MODE);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // sSrc is Base64 text, so the platform default charset yields the same bytes; invalid
            // Base64 makes decode throw IllegalArgumentException, which the outer catch turns into
            // null.
            byte[] encrypted1 = android.util.Base64.decode(sSrc.getBytes(), BASE64_FLAG);
            try {
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original, MSG_CHARSET);
                return originalString;
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.toString());
            return null;
        }
    }

    public static String encrypt(String  sSrc, byte[] raw) throws Exception {
        // 判断Key是否为32字节
        if (raw.length != KEY_LENGTH) {
            System.out.print("Key长度不是16位");
            return null;
        }
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance(AES_KEY_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(MSG_CHARSET));
        return android.util.Base64.encodeToString(encrypted, BASE64_FLAG);
    }

    /**
     * Same steps as the String overload except the plaintext bytes are encrypted as given, with no
     * charset conversion.
     */
    public static String encrypt(byte[]  sSrc, byte[] raw) throws Exception {
        // 判断Key是否为32字节
        if (raw.length != KEY_LENGTH) {
            System.out.print("Key长度不是16位");
            return null;
        }
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance(AES_KEY_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(sSrc);
        return android.util.Base64.encodeToString(encrypted, BASE64_FLAG);
    }

    public static String decrypt(String  sSrc, byte[] raw) throws Exception {
        try {
            // 判断Key是否为32字节
            if (raw.length != KEY_LENGTH) {
                System.out.print("Key长度不是16位");
                return null;
            }
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance(AES_KEY_MODE);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] encrypted1 = android.util.Base64.decode(sSrc.getBytes(), BASE64_FLAG);
            try {
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original, MSG_CHARSET);
                return originalString;
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.toString());
            return null;
        }
    }
}
