/*
 * Base for the Robolectric tests. launch builds and fully starts an activity, idle moves the main
 * looper's clock forward so delayed posts run, and waitUntil polls for work finished on background
 * threads. db and offMain give direct access to the Room database that Koin holds.
 */
package id.lanmevia.project

import android.app.Activity
import android.content.Intent
import id.lanmevia.project.data.local.LanmeviaDb
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Runs the app under Robolectric from its manifest and Application (which starts Koin).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    fun idle(millis: Long) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    /** The next activity that [activity] started. */
    fun startedIntent(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** The class name of the next activity that [activity] started. */
    fun startedFrom(activity: Activity): String? = startedIntent(activity)?.component?.className

    /** Lets the main looper and the app's background threads run until [done] holds. */
    fun waitUntil(done: () -> Boolean) {
        // Polls every 20 ms for up to 15 s, idling the main looper so posted results can land,
        // then asserts once more.
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue("timed out", done())
    }

    /**
     * Resolved from the running Koin on each read, so it is the same database instance the app
     * uses.
     */
    val db: LanmeviaDb get() = GlobalContext.get().get()

    /** Runs [block] off the main thread, where Room allows queries. */
    fun <T> offMain(block: () -> T): T =
        Executors.newSingleThreadExecutor().submit<T> { block() }.get(10, TimeUnit.SECONDS)
}
