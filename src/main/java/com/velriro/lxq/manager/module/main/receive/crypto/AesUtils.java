package com.velriro.lxq.manager.module.main.receive.crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密：扫码收款时把顾客的付款码加密后再提交(encryptData)
 */
public class AesUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * AES/ECB/PKCS5Padding over the UTF-8 bytes of data, returned as Base64 without line breaks.
     * The key's UTF-8 bytes are cut or padded with zeros to 16 bytes (AES-128), so an empty key is
     * sixteen zero bytes.
     */
    public static String encrypt(String data, String key) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF_8)), Base64.NO_WRAP);
    }
}
