/*
 * Launches the detail, info and app-info screens with chosen intent extras and checks what they
 * show. DETAIL_INFORMATION picks one of three branches: information1 for money, information2 for
 * data and information3 for a percentage. The matching extra supplies the value.
 */
package id.lanmevia.project.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import id.lanmevia.project.AppTest
import id.lanmevia.project.R
import id.lanmevia.project.ui.appInfo.AppInfoActivity
import id.lanmevia.project.ui.comingSoon.InfoHandlerActivity
import id.lanmevia.project.ui.detailInformation.DetailInformationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DetailAndInfoScreensTest : AppTest() {

    private fun detail(vararg extras: Pair<String, String>): DetailInformationActivity {
        // Each pair becomes a string extra, so the screen receives the values exactly as given.
        val intent = Intent().apply { extras.forEach { putExtra(it.first, it.second) } }
        return launch(DetailInformationActivity::class.java, intent)
    }

    private fun DetailInformationActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun DetailInformationActivity.visibility(id: Int) = findViewById<View>(id).visibility

    @Test
    fun detailScreenShowsTheBranchItIsOpenedForAndBackCloses() {
        val money = detail("DETAIL_INFORMATION" to "information1", "MONEY_SAVED" to "Rp 62")
        assertEquals(money.getString(R.string.money_saved), money.text(R.id.tv_title1))
        assertEquals("Rp 62", money.text(R.id.tv_value1))
        // The money branch hides the percent view.
        assertEquals(View.GONE, money.visibility(R.id.tv_value_percent))

        val data = detail("DETAIL_INFORMATION" to "information2", "DATA_SAVED" to "12.5 MB")
        assertEquals(data.getString(R.string.data_saved), data.text(R.id.tv_title1))
        assertEquals("12.5 MB", data.text(R.id.tv_value1))
        assertEquals(data.getString(R.string.jumlahdata), data.text(R.id.tv_description1))

        // The percent branch swaps the views: tv_value1 is hidden, "25" shows as "25%", the %s in
        // percentsaved is filled with 25, and the second description is hidden.
        val percent = detail("DETAIL_INFORMATION" to "information3", "PRESENTASE" to "25")
        assertEquals(View.GONE, percent.visibility(R.id.tv_value1))
        assertEquals("25%", percent.text(R.id.tv_value_percent))
        assertEquals(percent.getString(R.string.percentsaved).replace("%s", "25"), percent.text(R.id.tv_description1))
        assertEquals(View.GONE, percent.visibility(R.id.tv_description2))

        percent.findViewById<View>(R.id.btn_back).performClick()
        // The back button finishes the screen.
        assertTrue(percent.isFinishing)
    }

    @Test
    fun infoScreenShowsItsMessageOrComingSoonAndBackCloses() {
        val error = launch(InfoHandlerActivity::class.java, Intent().putExtra("message", "Opps"))
        assertEquals("Opps", error.findViewById<TextView>(R.id.tvMessage).text.toString())
        // With no message extra, the screen falls back to the coming-soon text.
        val plain = launch(InfoHandlerActivity::class.java)
        assertEquals(plain.getString(R.string.coming_soon), plain.findViewById<TextView>(R.id.tvMessage).text.toString())
        plain.findViewById<View>(R.id.custom_button).performClick()
        assertTrue(plain.isFinishing)
    }

    @Test
    fun appInfoShowsTheVersion() {
        val info = launch(AppInfoActivity::class.java)
        // The label is compared as shown on screen, prefix included.
        assertEquals("Version 1.0.0", info.findViewById<TextView>(R.id.tv_version_name).text.toString())
    }
}
