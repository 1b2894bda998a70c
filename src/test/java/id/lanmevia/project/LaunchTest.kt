/*
 * Checks which screen the splash opens on a first run and on a later run.
 */
package id.lanmevia.project

import id.lanmevia.project.ui.MainActivity
import id.lanmevia.project.ui.introslider.IntroSliderActivity
import id.lanmevia.project.ui.splash.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class LaunchTest : AppTest() {

    @Test
    fun firstRunOpensTheIntroAndLaterRunsOpenMain() {
        val firstRun = launch(SplashScreenActivity::class.java)
        // Two seconds of looper time let the splash's delayed start fire.
        idle(2000)
        assertEquals(IntroSliderActivity::class.java.name, startedFrom(firstRun))

        // The second splash opening MainActivity depends on this earlier MainActivity launch.
        launch(MainActivity::class.java)
        val laterRun = launch(SplashScreenActivity::class.java)
        idle(2000)
        assertEquals(MainActivity::class.java.name, startedFrom(laterRun))
    }
}
