/*
 * Wraps a non-null File as a Glide Resource. Its resource class is the file's runtime class, its
 * size is reported as 1, and recycle does nothing, so releasing it frees nothing.
 */
package loader;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class FileResource implements Resource {

    @NonNull
    public final Object file;

    public FileResource(@NonNull File data) {
        // A null File fails here with NullPointerException carrying this message.
        this.file = Objects.requireNonNull(data, "Argument must not be null");
    }

    @NonNull
    @Override
    public Class getResourceClass() {
        return file.getClass();
    }

    @NonNull
    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
