/*
 * Base for the directory nodes FileTreeWalker creates, marking a FileNode as a directory.
 */
package filetree;

import java.io.File;

public abstract class DirectoryNode extends FileNode {
    public DirectoryNode(File file) {
        super(file);
    }
}
