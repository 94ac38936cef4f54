/*
 * Holds a local file; Drive uploads receive it together with the file's text.
 */
package model;

import java.io.File;

public class LocalFileRef {
    private final File file;

    public LocalFileRef(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
