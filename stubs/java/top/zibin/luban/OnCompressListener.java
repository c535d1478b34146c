// Stand-in for top.zibin.luban.OnCompressListener (Luban), which no registry serves: called on the main thread,
// for each file, with onStart() and then onSuccess(the compressed file, or the original when it was left alone)
// or onError.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
