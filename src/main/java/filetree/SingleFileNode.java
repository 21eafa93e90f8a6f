/*
 * Node for a lone file start: nextFile returns the file once, then null so the walker pops it.
 */
package filetree;

import java.io.File;

public final class SingleFileNode extends FileNode {
    public boolean visited;

    @Override
    public final File nextFile() {
        if (visited) {
            return null;
        }
        visited = true;
        return file;
    }

    public SingleFileNode(File file) {
        super(file);
    }
}
