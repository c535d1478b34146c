/*
 * Keeps strings as files, one file per key, in a directory under the app's cache dir, and get()
 * hands out one shared instance for each directory path. put, getAsString and remove are
 * synchronized on that instance, and the static map is locked separately. Read and write errors
 * are printed and swallowed, so callers see a missing value instead of an exception.
 */
package rw.android.com.cyb.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的文件缓存：每个 key 存成缓存目录 ACache/ 下的一个文件，内容为 UTF-8 字符串。
 * 目前保存的是 "info"（UserInfoData 的 JSON）。
 */
public class ACache {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Map<String, ACache> sInstances = new HashMap<>();

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    /**
     * 同一目录只创建一个实例。
     */
    public static ACache get(Context context) {
        // Uses the application context's cache dir, so every Activity or Service context maps to
        // the same directory and the same instance.
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        synchronized (sInstances) {
            ACache cache = sInstances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                sInstances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * 保存字符串；value 为 null 时等同于 remove。
     */
    public synchronized void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        // The directory is created on the first write; if it cannot be created, the value is
        // silently dropped.
        if (!mDir.exists() && !mDir.mkdirs()) {
            return;
        }
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so a shorter value fully replaces a
            // longer one.
            out = new FileOutputStream(fileOf(key));
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 读取字符串，没有保存过时返回 null。
     */
    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length when the file is opened; the loop handles
            // short reads, stops early at end of stream, and decodes only the bytes it read.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 删除一个 key（退出登录时清掉上一个用户的信息）。
     */
    public synchronized boolean remove(String key) {
        return fileOf(key).delete();
    }

    /**
     * 文件名用 key 的哈希，避免 key 中的特殊字符。
     */
    private File fileOf(String key) {
        // The hash may be negative, which gives a file name with a leading minus sign.
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
