// Stand-in for Luban: compresses nothing. launch() hands each loaded file back unchanged, calling
// onStart and then onSuccess with that same file.
package top.zibin.luban;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {

        private final List<File> files = new ArrayList<>();
        private OnCompressListener compressListener;

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        /** No effect: nothing is compressed. */
        public Builder ignoreBy(int size) {
            return this;
        }

        /** No effect: no compressed copy is written. */
        public Builder setTargetDir(String targetDir) {
            return this;
        }

        /** No effect: every file is handed back as it is. */
        public Builder filter(CompressionPredicate compressionPredicate) {
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.compressListener = listener;
            return this;
        }

        public void launch() {
            if (compressListener == null) {
                return;
            }
            for (File file : files) {
                compressListener.onStart();
                compressListener.onSuccess(file);
            }
        }
    }
}
