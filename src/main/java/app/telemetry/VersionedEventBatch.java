package app.telemetry;

import java.io.File;
import java.util.List;

/**
 * Events claimed from the queue for one host. The three lists are aligned by index; an id is
 * null where the event has none.
 */
public final class VersionedEventBatch {
    public final String host;
    public final List<String> v2Records;
    public final List<File> files;
    public final List<String> ids;

    public VersionedEventBatch(String host, List<String> v2Records, List<File> files, List<String> ids) {
        this.host = host;
        this.v2Records = v2Records;
        this.files = files;
        this.ids = ids;
    }
}
