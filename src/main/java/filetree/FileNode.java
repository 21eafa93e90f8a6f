/*
 * Walk node holding one File; nextFile yields its files in turn, then null when exhausted.
 */
package filetree;

import java.io.File;

public abstract class FileNode {
    public final File file;

    public FileNode(File file) {
        this.file = file;
    }

    public abstract File nextFile();
}
