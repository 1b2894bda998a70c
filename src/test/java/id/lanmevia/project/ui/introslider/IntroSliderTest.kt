/*
 * Walks IntroSliderActivity's ViewPager2 of three slides. It checks that exactly one page
 * indicator is active and follows the page, that the next button reads the agree string on the
 * last slide and that pressing it there starts MainActivity. skipAndCheckLinks jumps to the last
 * slide with skip, then reads the ClickableSpans in its description. It checks the text each span
 * covers and the web page each click opens. It runs in the default locale and under the in-rID
 * qualifier, so spans placed for the English wording alone would fail the Indonesian run.
 */
package id.lanmevia.project.ui.introslider

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import id.lanmevia.project.AppTest
import id.lanmevia.project.R
import id.lanmevia.project.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class IntroSliderTest : AppTest() {

    /**
     * Returns the index of the one indicator whose drawable was created from indicator_active.
     * single throws when none or more than one is active, so it also proves only one is lit.
     */
    private fun activeIndicator(intro: IntroSliderActivity): Int {
        val indicators = intro.findViewById<LinearLayout>(R.id.indicators_contaienr)
        return (0 until indicators.childCount).single {
            shadowOf((indicators.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.indicator_active
        }
    }

    @Test
    fun nextWalksTheThreeSlidesAndTheLastOpensMain() {
        val intro = launch(IntroSliderActivity::class.java)
        val pager = intro.findViewById<ViewPager2>(R.id.intro_slider_view)
        assertEquals(3, intro.findViewById<LinearLayout>(R.id.indicators_contaienr).childCount)
        assertEquals(0, activeIndicator(intro))

        intro.findViewById<android.view.View>(R.id.btn_next).performClick()
        // The page and indicator are read only after idle(500), since the change does not land at
        // once.
        idle(500)
        assertEquals(1, pager.currentItem)
        assertEquals(1, activeIndicator(intro))
        intro.findViewById<android.view.View>(R.id.btn_next).performClick()
        idle(500)
        // On the third slide, index 2, the next button's label has changed to the agree string.
        assertEquals(intro.getString(R.string.agree), intro.findViewById<TextView>(R.id.tv_next).text)

        // On the last slide next starts MainActivity instead of turning a page.
        intro.findViewById<android.view.View>(R.id.btn_next).performClick()
        assertEquals(MainActivity::class.java.name, startedFrom(intro))
    }

    /** Skips to the privacy page and checks that [terms] and [privacy] link to their pages. */
    private fun skipAndCheckLinks(terms: String, privacy: String) {
        val intro = launch(IntroSliderActivity::class.java)
        intro.findViewById<android.view.View>(R.id.tv_skip).performClick()
        idle(500)
        assertEquals(2, intro.findViewById<ViewPager2>(R.id.intro_slider_view).currentItem)
        assertEquals(2, activeIndicator(intro))
        val desc = intro.findViewById<TextView>(R.id.tv_desc)
        val text = desc.text as Spanned
        // Sorted by start position so the texts compare in reading order, terms before privacy.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        // Reads back the exact text each span covers, so a span off by one character fails.
        val linked = links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
        assertEquals(listOf(terms, privacy), linked)

        // Each click starts an intent for its own page; the second must also be an ACTION_VIEW
        // intent.
        links[0].onClick(desc)
        assertEquals("https://app.example/tos", startedIntent(intro)!!.dataString)
        links[1].onClick(desc)
        val intent = startedIntent(intro)!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://app.example/privacy", intent.dataString)
    }

    @Test
    fun skipOpensThePrivacyPageWithItsLinks() = skipAndCheckLinks("Terms of Service", "Privacy Policy")

    @Test
    @Config(qualifiers = "in-rID")
    fun theIndonesianPrivacyTextLinksAtItsOwnOffsets() = skipAndCheckLinks("Ketentuan Layanan", "Kebijakan Privasi")
}
