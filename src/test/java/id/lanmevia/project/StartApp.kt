/*
 * Runs as a test only to print what a cold start shows, and asserts nothing.
 */
package id.lanmevia.project

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import id.lanmevia.project.ui.splash.SplashScreenActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as a user would under Robolectric, its host here: opens SplashScreenActivity,
 * lets its 2 s delay pass and prints the screen that opened with its texts.
 * Run: mvn -q test -Dtest=StartApp
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        val splash = launch(SplashScreenActivity::class.java)
        idle(2000)
        // nextStartedActivity also removes the intent from the shadow's queue, so it can be read
        // only once.
        val next = shadowOf(splash).nextStartedActivity
        // The class comes from the intent's component name, so whichever screen the splash chose
        // is built with that same intent.
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        // Lets posts made during setup run before the texts are read.
        idle(100)
        println("Opened ${screen.javaClass.simpleName}")
        printTexts(screen.window.decorView)
    }

    private fun printTexts(view: View) {
        // Only visible, non-empty texts are printed; groups are walked depth-first, so texts come
        // out in layout order.
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
