/*
 * Lazily walks a file tree depth-first, using a stack of nodes where the top node yields the next
 * file. A directory met below its node's own file gets a new node pushed, an exhausted node is
 * popped, and anything else becomes the iterator's next value; an empty stack ends the iteration.
 * Pre- or post-order comes from the direction in the options.
 */
package filetree;

import sequences.FilterSequence;

import java.io.File;
import java.util.ArrayDeque;

import kotlin.NoWhenBranchMatchedException;

import iteration.AbstractIterator;
import app.bookshelf.ui.DocumentRangeNavigator;

public final class FileTreeWalker extends AbstractIterator {

    public final FilterSequence options;
    public final ArrayDeque<FileNode> stack = new ArrayDeque<>();

    public FileTreeWalker(FilterSequence options) {
        this.options = options;
        // A start that is neither directory nor file, such as a missing path, ends the iteration
        // before any value.
        File start = (File) options.start;
        if (start.isDirectory()) {
            stack.push(createNode(start));
        } else if (start.isFile()) {
            stack.push(new SingleFileNode(start));
        } else {
            state = DocumentRangeNavigator.Done;
        }
    }

    public final DirectoryNode createNode(File file) {
        switch (((FilterPredicate_DownTo) options.direction).ordinal()) {
            case 0:
                return new PreOrderNode(this, file);
            case 1:
                return new PostOrderNode(this, file);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void computeNext() {
        File file;
        while (true) {
            FileNode topNode = stack.peek();
            if (topNode == null) {
                file = null;
                break;
            }

            file = topNode.nextFile();
            if (file == null) {
                stack.pop();
            } else if (!file.equals(topNode.file) && file.isDirectory()) {
                if (stack.size() >= Integer.MAX_VALUE) {
                    break;
                }
                stack.push(createNode(file));
            } else {
                break;
            }
        }

        if (file != null) {
            nextValue = file;
            state = DocumentRangeNavigator.Ready;
        } else {
            state = DocumentRangeNavigator.Done;
        }
    }
}
