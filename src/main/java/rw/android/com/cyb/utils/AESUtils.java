package rw.android.com.cyb.utils;

import java.security.SecureRandom;

/**
 * AES key helper for the request protocol (AppActionImpl.post): each request gets a fresh random key.
 */
public class AESUtils {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A new random key of 16 ASCII letters and digits; its bytes are used directly as an AES-128 key.
     */
    public static String generateKeyString() {
        // Each key is 16 picks from 62 symbols, giving 62^16, about 2^95, possible keys.
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            // nextInt(62) gives every symbol the same chance.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
