/*
 * Compose modifier node that routes drag events to at most one child DragAndDropTargetNode at a
 * time, held in childTarget. dragMoved re-picks that child on each move, keeping it while G.c.q
 * still matches and otherwise searching descendants with findNextTarget, then sends exit, enter
 * and move calls for the change. Other events are forwarded to childTarget, and dragExited,
 * onDragEnded and q0 clear it.
 */
package app.dragdrop

import android.view.DragEvent
import androidx.compose.ui.Modifier

class DragAndDropTargetNode : Modifier.Node(), i1.i0_2, i1.l_2 {

    var childTarget: DragAndDropTargetNode? = null

    /**
     * Returns false at once while d0 is false; otherwise the answer is the a field of the C_2 flag
     * after the visitor built around it is run by i1.f_2.C.
     */
    fun onDragStarted(event: A.n): Boolean {
        if (!d0) {
            return false
        }
        val accepted = kotlin.jvm.internal.C_2()
        i1.f_2.C(this, A5.s0_2(accepted, event, this, 14))
        return accepted.a
    }

    fun dragEntered(event: A.n) {
        childTarget?.dragEntered(event)
    }

    fun dragMoved(event: A.n) {
        var target = childTarget
        var nextTarget: DragAndDropTargetNode? = null
        if (target != null) {
            val dragEvent = event.b as DragEvent
            // If we were already moving over a child target, check if it's still hit
            if (G.c.q(target, com.bumptech.glide.d_2.q(dragEvent.x, dragEvent.y))) {
                nextTarget = target
            }
        }

        // If we're not over previous child, look for new one
        if (nextTarget == null) {
            // Searched only when there was no previous child or it no longer matched.
            nextTarget = findNextTarget(event)
        }

        // Handle transitions
        if (nextTarget != null && target == null) {
            // New target: Enter
            nextTarget.dragEntered(event)
            nextTarget.dragMoved(event)
        } else if (nextTarget == null && target != null) {
            // Lost target: Exit
            target.dragExited(event)
        } else if (nextTarget != target) {
            // Switched target: Exit old, Enter new
            target?.dragExited(event)
            // This branch runs only when both targets are non-null and differ, so e.g. moving from
            // child A to child B has already exited A here and next enters and moves B.
            nextTarget?.dragEntered(event)
            nextTarget?.dragMoved(event)
        } else {
            // Continue moving
            nextTarget?.dragMoved(event)
        }

        // Storing the pick lets the next move compare against it, so enter and exit fire only on a
        // change.
        childTarget = nextTarget
    }

    fun dragExited(event: A.n) {
        childTarget?.dragExited(event)
        childTarget = null
    }

    fun onDrop(event: A.n): Boolean {
        return childTarget?.onDrop(event) ?: false
    }

    fun dragEnded(event: A.n) {
        childTarget?.dragEnded(event)
    }

    fun onDragEnded(event: A.n) {
        if (!a_3.d0) return
        i1.f_2.C(this, A0.D_2(event, 16))
        childTarget = null
    }

    override fun q0() {
        childTarget = null
    }

    override fun h(): Any {
        // findNextTarget only hands the visitor nodes whose h() equals this same P0.c.a value.
        return P0.c.a
    }

    // Walks the descendants with this node's traverse key and returns the one the visitor picked
    private fun findNextTarget(event: A.n): DragAndDropTargetNode? {
        val root = a_3
        val attached = root.d0
        if (attached) {
            val found = kotlin.jvm.internal.G_2<Any?>()
            val key = P0.c.a
            val visitor = A5.s0_2(found, this, event, 15)
            if (!attached) {
                throw IllegalStateException("visitSubtreeIf called on an unattached node")
            }
            val stack = C0.h_2(arrayOfNulls<Modifier.Node>(16))
            val child = root.f
            if (child == null) {
                i1.f_2.b(stack, root)
            } else {
                stack.c(child)
            }
            traversal@ while (stack.l()) {
                val node = stack.n(stack.c - 1)
                // The 0x40000 bit is tested first on node.d and then on each candidate's c_2;
                // nodes without it are passed over.
                if ((node.d and 0x40000) != 0) {
                    var candidate: Modifier.Node? = node
                    while (candidate != null) {
                        if ((candidate.c_2 and 0x40000) != 0) {
                            var current: Modifier.Node? = candidate
                            var pending: C0.h_2<Modifier.Node>? = null
                            while (current != null) {
                                if (current is i1.i0_2) {
                                    val action = if (key == current.h()) {
                                        visitor.invoke(current) as i1.h0_2
                                    } else {
                                        i1.h0_2.ContinueTraversal
                                    }
                                    // CancelTraversal ends the whole walk;
                                    // SkipSubtreeAndContinueTraversal jumps to the next stack
                                    // entry without the i1.f_2.b call for this node.
                                    if (action == i1.h0_2.CancelTraversal) {
                                        break@traversal
                                    }
                                    if (action == i1.h0_2.SkipSubtreeAndContinueTraversal) {
                                        continue@traversal
                                    }
                                } else if ((current.c_2 and 0x40000) != 0 && current is i1.m_2) {
                                    var delegate = current.f0
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.c_2 and 0x40000) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (pending == null) {
                                                    pending = C0.h_2(arrayOfNulls<Modifier.Node>(16))
                                                }
                                                if (current != null) {
                                                    pending.c(current)
                                                    current = null
                                                }
                                                pending.c(delegate)
                                            }
                                        }
                                        delegate = delegate.f
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // current is taken from i1.f_2.f(pending); pending stays null
                                // unless two or more delegates were flagged.
                                current = i1.f_2.f(pending)
                            }
                        }
                        candidate = candidate.f
                    }
                }
                i1.f_2.b(stack, node)
            }
            // found goes to the visitor built at the start; its a field once the walk ends or is
            // cancelled is the result.
            return found.a as DragAndDropTargetNode?
        } else {
            return null
        }
    }
}
