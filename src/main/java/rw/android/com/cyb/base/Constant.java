/*
 * Holds shared constants; the key bytes are decoded once, when the class is first initialised,
 * from a single Base64 literal.
 */
package rw.android.com.cyb.base;

import android.util.Base64;

public class Constant {

    /**
     * 服务器RSA公钥（X.509）
     */
    public static final byte[] PUBLIC_KEY = Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQClIgKjec6xQYgthaPoHRjk+NnE/LHYyKfn++1UL9dBGgcPPoN+tW+RE/URm4mbeYUrM5f3MnGYT7bDnXhfi1F3Ceahu+Yu9WmtjowTac6+n4kXklWudy4jH26GkGDtx3NhY1S2W7hGBy0u3t1gnb3YAv+KORHVSVy7tMsCUP7ZZQIDAQAB", Base64.NO_WRAP);
}
