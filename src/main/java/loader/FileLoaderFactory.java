package loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import decoding.ResourceRequest;
import decoding.ResourceDecoder;

import resource.Resource;

/**
 * Decodes a File source into a FileResource without reading it; width, height and options are
 * ignored.
 */
public class FileLoaderFactory implements ResourceDecoder {
    @Override
    @Nullable
    public Resource decode(@NonNull Object source, int width, int height, @NonNull ResourceRequest options) throws IOException {
        File file = (File) source;
        return new FileResource(file);
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull ResourceRequest options) throws IOException {
        File file = (File) source;
        return true;
    }
}
