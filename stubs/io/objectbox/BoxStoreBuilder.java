// Stand-in for ObjectBox's BoxStoreBuilder: collects the entity descriptors and the store directory.
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final List<EntityInfo<?>> entityInfos = new ArrayList<>();
    private File directory;
    private Object context;

    /**
     * The model bytes are ignored, so only entities passed to entity() are known, whereas real
     * ObjectBox reads them from the model.
     */
    public BoxStoreBuilder(byte[] model) {
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entityInfos.add(entityInfo);
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        this.context = context;
        return this;
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    File getDirectory() {
        if (directory != null) return directory;
        if (context instanceof android.content.Context) {
            return new File(new File(((android.content.Context) context).getFilesDir(), "objectbox"), "objectbox");
        }
        return null;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
