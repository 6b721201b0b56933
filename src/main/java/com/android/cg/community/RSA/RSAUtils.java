/*
 * Encrypts request text and decrypts reply text with one built-in RSA public key, exchanging
 * Base64 strings with callers. Both public methods turn text into bytes and hand them to doFinal,
 * which feeds the cipher one chunk at a time and joins the outputs. Any exception becomes a null
 * return from the public method.
 */
package com.android.cg.community.RSA;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA(PKCS#1) 加解密：请求用公钥加密，服务器用私钥加密的返回用公钥解密；结果为 Base64 文本
 */
public class RSAUtils {

    /**
     * Base64 text of an X.509-encoded public key; doFinal decodes and parses it again on every
     * call.
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjcGw8Yey+gktbpGGMADx+IhYipZbA8N0jUjMO2lJcKA/E2zMPXoqbBraMf79lrwFAm2vmIKosGlCTXsxA6BL8IVS/xh7REgX7LelibYVkUKeIcwKbziOmS/dnKCPuHn322e9soZstwmHVxgarQQ5py/zpkZrqO2BkvxXM8gCOuvYaHxcbFMQBElop4/mieHK9pNs+BVUKp1boc4f7o7CPJRhidAaeCOlQ+Kbk3vs3kgDcmTj8Cc45uwRODBHeQXfTrUKz+whp8FrDCS+vPXacdQASOd4Gk+6dtyIhk5gWDLct8jeKKapSEga3X/Psgm+vLG1BHmm5RR7a0g//MBR4QIDAQAB";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** 2048 位密钥：密文块 256 字节，明文块最多 256 - 11 字节 */
    private static final int BLOCK_SIZE = 256;

    /** 公钥加密，超长内容分块加密后拼接 */
    public static String getEncryptString(String data) {
        try {
            // Chunks of 245 bytes are the most PKCS#1 padding allows per 256-byte block; 600 UTF-8
            // bytes become chunks of 245, 245 and 110, giving 768 bytes of ciphertext.
            byte[] out = doFinal(Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8), BLOCK_SIZE - 11);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 公钥解密，失败时返回 null */
    public static String getDecryptString(String data) {
        try {
            // Decoded input is read in whole 256-byte blocks, so its length is expected to be a
            // multiple of 256.
            byte[] out = doFinal(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP), BLOCK_SIZE);
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] doFinal(int mode, byte[] input, int blockSize) throws Exception {
        Key key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each chunk is a separate doFinal call; empty input never enters the loop and yields an
        // empty array.
        for (int i = 0; i < input.length; i += blockSize) {
            out.write(cipher.doFinal(input, i, Math.min(blockSize, input.length - i)));
        }
        return out.toByteArray();
    }
}
