/*
 * Checks that HomeFragment inside MainActivity turns the rows of the data-stats table into three
 * figures: megabytes saved, money saved in rupiah and a percentage on a circular progress view.
 * Rows are inserted through the DAO with offMain before the activity launches. Figures are read
 * from the fragment's views with waitUntil because they arrive asynchronously. Calling
 * showWebview(false) on MainActivity refreshes the figures, and the second test uses that refresh
 * to delay one query. The last test checks that each figure opens DetailInformationActivity with
 * its own extras.
 */
package id.lanmevia.project.ui.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.vaibhavlakhera.circularprogressview.CircularProgressView
import id.lanmevia.project.AppTest
import id.lanmevia.project.R
import id.lanmevia.project.data.local.DataStatsTable
import id.lanmevia.project.ui.MainActivity
import id.lanmevia.project.ui.detailInformation.DetailInformationActivity
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.NumberFormat
import java.util.Locale

class HomeTest : AppTest() {

    /**
     * Builds the expected money text with the platform's Indonesian currency format, so assertions
     * follow the Locale's symbol and grouping rather than a fixed string.
     */
    private fun rupiah(amount: Int) = NumberFormat.getCurrencyInstance(Locale("in", "ID")).format(amount)

    private fun openHome(): Pair<MainActivity, View> {
        val main = launch(MainActivity::class.java)
        // first throws if no HomeFragment has been added to the activity yet.
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
        return main to home
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.progress() = findViewById<CircularProgressView>(R.id.pbProgress).progress

    @Test
    fun homeShowsTheSavedMegabytesMoneyAndPercentFromRoom() {
        offMain {
            // Saved totals 10.0 + 2.555 = 12.555, original totals 40.0 + 10.0 = 50.0.
            db.DataStatsDao().insert(DataStatsTable(savedSize = 10.0, originalSize = 40.0))
            db.DataStatsDao().insert(DataStatsTable(savedSize = 2.555, originalSize = 10.0))
        }
        val (main, home) = openHome()
        // 12.555 is shown rounded to two decimals as 12.56 MB, and as 62 rupiah.
        waitUntil { home.text(R.id.tv_data_saved) == "12.56 MB" }
        assertEquals(rupiah(62), home.text(R.id.tv_money_saved))
        // returning home refreshes the figures; the percent then uses the saved total
        main.showWebview(false)
        // 12.555 / 50.0 = 25.11 percent, shown as 25.
        waitUntil { home.progress() == 25 }
    }

    @Test
    fun thePercentUsesTheSavedTotalOfTheSameRefreshWhicheverQueryIsSlower() {
        offMain { db.DataStatsDao().insert(DataStatsTable(savedSize = 10.0, originalSize = 40.0)) }
        val (main, home) = openHome()
        // 10.0 / 40.0 gives 25 before the second row exists.
        waitUntil { home.progress() == 25 }
        // The totals become 40.0 saved of 80.0 original, so the same refresh gives 50. A stale
        // saved total of 10.0 paired with the new 80.0 would give 12 instead.
        offMain { db.DataStatsDao().insert(DataStatsTable(savedSize = 30.0, originalSize = 40.0)) }
        // the saved-size query, subscribed first, is the slow one this time
        var first = true
        // Wraps each task RxJava schedules. Only the first one scheduled from the main looper is
        // delayed 300 ms; first then turns false, so every later task is returned unchanged.
        RxJavaPlugins.setScheduleHandler { task ->
            if (first && Looper.myLooper() == Looper.getMainLooper()) {
                first = false
                Runnable { Thread.sleep(300); task.run() }
            } else task
        }
        try {
            main.showWebview(false)
            waitUntil { home.progress() == 50 }
        } finally {
            // In finally, so the delaying hook is removed even when waitUntil fails and does not
            // reach later tests.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun withNoDataTheFiguresAreZero() {
        val (_, home) = openHome()
        // With no rows, zero is shown as 0.0 MB with one decimal, unlike the two decimals of 12.56
        // MB.
        waitUntil { home.text(R.id.tv_data_saved) == "0.0 MB" }
        assertEquals(rupiah(0), home.text(R.id.tv_money_saved))
        assertEquals(0, home.progress())
    }

    @Test
    fun eachFigureOpensItsDetailScreen() {
        val (main, home) = openHome()
        waitUntil { home.text(R.id.tv_data_saved) == "0.0 MB" }
        // Clicks the card, the saved-data text and the progress ring in turn and keeps the intent
        // each started. The !! fails the test if a click started nothing.
        val opened = listOf(R.id.cardView, R.id.tv_data_saved, R.id.pbProgress).map {
            home.findViewById<View>(it).performClick()
            startedIntent(main)!!
        }
        opened.forEach { assertEquals(DetailInformationActivity::class.java.name, it.component!!.className) }
        // Each view sends its own DETAIL_INFORMATION key, information1 to information3 in click
        // order.
        assertEquals(listOf("information1", "information2", "information3"),
            opened.map { it.getStringExtra("DETAIL_INFORMATION") })
        // Each intent carries its figure as the shown text; the percent goes as the string 0.
        assertEquals(rupiah(0), opened[0].getStringExtra("MONEY_SAVED"))
        assertEquals("0.0 MB", opened[1].getStringExtra("DATA_SAVED"))
        assertEquals("0", opened[2].getStringExtra("PRESENTASE"))
        assertTrue(main.findViewById<View>(R.id.view_pager_btm_nav).visibility == View.VISIBLE)
    }
}
