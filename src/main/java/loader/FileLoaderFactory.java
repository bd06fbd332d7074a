/*
 * Acts as a Glide ResourceDecoder that takes a File source and wraps it unchanged in a
 * FileResource, ignoring width, height and options.
 */
package loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public class FileLoaderFactory implements ResourceDecoder {
    @Override
    @Nullable
    public Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        File file = (File) source;
        return new FileResource(file);
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        // Accepts every source; a source that isn't a File throws ClassCastException here instead
        // of returning false.
        File file = (File) source;
        return true;
    }
}
