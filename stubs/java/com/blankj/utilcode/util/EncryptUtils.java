// Stand-in for com.blankj.utilcode.util.EncryptUtils (AndroidUtilCode): the two forms the app calls,
// AES and RSA encryption returning Base64 (NO_WRAP) bytes, on javax.crypto. The RSA form takes
// (data, key, isPublicKey, transformation) as older utilcode releases did: an X.509 public key, or a
// PKCS#8 private key when isPublicKey is false.
package com.blankj.utilcode.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptUtils {

    private EncryptUtils() {
    }

    /**
     * Encrypts data with the AES key (e.g. "AES/ECB/PKCS5Padding"); iv is used only when not empty.
     * Returns Base64 of the ciphertext, or null if data/key are empty or encryption fails.
     */
    public static byte[] encryptAES2Base64(byte[] data, byte[] key, String transformation, byte[] iv) {
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            if (iv == null || iv.length == 0) {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            }
            return Base64.encode(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Encrypts data with an RSA key (e.g. "RSA/ECB/PKCS1Padding"), block by block when the data is
     * longer than one block. Returns Base64 of the ciphertext, or null on failure.
     */
    public static byte[] encryptRSA2Base64(byte[] data, byte[] key, boolean isPublicKey, String transformation) {
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            return null;
        }
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            Key rsaKey = isPublicKey
                    ? factory.generatePublic(new X509EncodedKeySpec(key))
                    : factory.generatePrivate(new PKCS8EncodedKeySpec(key));
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, rsaKey);
            int modulusBytes = (((RSAKey) rsaKey).getModulus().bitLength() + 7) / 8;
            int block = transformation.toUpperCase().contains("NOPADDING") ? modulusBytes : modulusBytes - 11;
            if (data.length <= block) {
                return Base64.encode(cipher.doFinal(data), Base64.NO_WRAP);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < data.length; off += block) {
                out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
            }
            return Base64.encode(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
