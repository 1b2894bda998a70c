/*
 * Tests GlobalQueue of kotlinx.coroutines' scheduler directly: tasks come out first in, first out.
 * Adding CLOSED_TASK closes the queue to further adds without dropping what is queued.
 * Blocking-mode removal takes the head only when its context is PROBABLY_BLOCKING.
 */
package kotlinx.coroutines.scheduling

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class GlobalQueueTest {

    /**
     * A context reporting PROBABLY_BLOCKING, used to queue a blocking task; afterTask is empty as
     * no task is run.
     */
    private val blocking = object : TaskContext {
        override val taskMode = TaskMode.PROBABLY_BLOCKING
        override fun afterTask() {}
    }

    private fun task(context: TaskContext = NonBlockingContext) = Task(Runnable {}, 0, context)

    @Test
    fun tasksLeaveInOrderAndNoneIsAddedOnceClosed() {
        val queue = GlobalQueue()
        val first = task()
        val second = task()
        assertTrue(queue.add(first))
        assertTrue(queue.add(second))
        assertSame(first, queue.removeFirstIfNotClosed())

        // CLOSED_TASK itself is accepted, and every add after it returns false.
        assertTrue(queue.add(CLOSED_TASK))
        assertFalse(queue.add(task()))
        // Closing keeps what was queued: second still comes out, then removal gives null on every
        // call.
        assertSame(second, queue.removeFirstIfNotClosed())
        assertNull(queue.removeFirstIfNotClosed())
        assertNull(queue.removeFirstIfNotClosed())
    }

    @Test
    fun blockingModeRemovalTakesOnlyAProbablyBlockingHead() {
        val queue = GlobalQueue()
        val nonBlocking = task()
        val probablyBlocking = task(blocking)
        queue.add(nonBlocking)
        queue.add(probablyBlocking)
        // The head is non-blocking, so this gives null rather than reaching past it to the
        // blocking task behind.
        assertNull(queue.removeFirstBlockingModeOrNull())
        assertSame(nonBlocking, queue.removeFirstIfNotClosed())
        assertSame(probablyBlocking, queue.removeFirstBlockingModeOrNull())
        assertNull(queue.removeFirstBlockingModeOrNull())
    }
}
