package kotlinx.coroutines.scheduling

import kotlinx.coroutines.internal.LockFreeMPMCQueue
import kotlinx.coroutines.internal.LockFreeMPMCQueueNode

/**
 * Queue of tasks in FIFO order which can be closed.
 *
 * Invariants:
 * - Queue can be closed or open, [add] returns `true` if queue was open.
 * - Closing the queue is the operation of atomic publishing of [CLOSED_TASK].
 *   Once [CLOSED_TASK] is the tail, no other tasks are appended after it.
 */
internal open class GlobalQueue : LockFreeMPMCQueue<Task>() {

    /**
     * Before appending, a tail that lags behind the real last node is moved forward, so the close
     * check and the append both see the true last node.
     */
    fun add(task: Task): Boolean {
        while (true) {
            val tailValue: LockFreeMPMCQueueNode<Task> = tailValue
            if (tailValue.nextValue != null) {
                tailCas(tailValue.unchecked(), tailValue.nextValue as Task)
                continue
            }

            // Only the last node is compared with CLOSED_TASK, so once that marker is appended no
            // later task can follow it.
            if (tailValue === CLOSED_TASK) {
                // Queue was closed and tail is frozen, so reject execution
                return false
            } else if (tailValue.nextCas(null, task)) {
                // If we succeeded the only thing we can do is to update tail.
                tailCas(tailValue.unchecked(), task)
                return true
            }
        }
    }

    open fun removeFirstBlockingModeOrNull(): Task? {
        while (true) {
            val headValue: LockFreeMPMCQueueNode<Task> = headValue
            val head = headValue.nextValue ?: return null
            // A head that is not PROBABLY_BLOCKING is left in place and null is returned, so other
            // tasks are never removed here.
            if (head.mode != TaskMode.PROBABLY_BLOCKING) return null
            if (headCas(headValue.unchecked(), head)) return head
        }
    }

    fun removeFirstIfNotClosed(): Task? {
        while (true) {
            val headValue: LockFreeMPMCQueueNode<Task> = headValue
            val head = headValue.nextValue ?: return null

            // The marker is not unlinked, so the closed state stays visible to every later caller.
            if (head === CLOSED_TASK) {
                // Return `null` for CLOSED_TASK
                return null
            }
            if (headCas(headValue.unchecked(), head)) return head
        }
    }
}

/**
 * The queue's first node is a plain node, not a Task: it is handed on unchecked, so the compiler
 * adds no cast that it would fail.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.unchecked(): T = this as T
