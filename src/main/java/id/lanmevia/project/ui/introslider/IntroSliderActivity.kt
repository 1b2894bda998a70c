/*
 * Runs a three-page onboarding pager in which each page shows an illustration from the adapter.
 * The title, description and next label below it are rewritten here for the selected position. A
 * row of dot ImageViews, one per adapter item, is built once and recolored on every page change.
 * The last page turns the description into privacy text with two clickable links whose character
 * ranges depend on the device locale. Its next button starts MainActivity.
 */
package id.lanmevia.project.ui.introslider

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2

import id.lanmevia.project.R
import id.lanmevia.project.model.IntroSlider
import id.lanmevia.project.ui.MainActivity

import kotlinx.android.synthetic.main.activity_intro_slider.*

class IntroSliderActivity : AppCompatActivity() {

    private lateinit var introSliderAdapter: IntroSliderAdapter

    // Returns the primary locale as Locale.toString(), language and country joined by an
    // underscore, such as en_US. API 24 and later read the first entry of the locale list; older
    // releases read the single deprecated locale field.
    private fun getLocale(): String {
        val locale: String
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = resources.configuration.locales[0].toString()
        } else {
            locale = resources.configuration.locale.toString()
        }
        return locale
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_slider)

        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M) {
            // Requests dark status bar icons; assigning the flag replaces any other system UI
            // flags on the decor view.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        introSliderAdapter = IntroSliderAdapter(
            listOf(
                IntroSlider(
                    icon = R.drawable.ic_ilustrasi_onboar_03
                ),
                IntroSlider(
                    icon = R.drawable.ic_ilustrasi_onboar_02
                ),
                IntroSlider(
                    icon = R.drawable.ic_ilustrasi_onboar_04
                )
            )
        )

        intro_slider_view.adapter = introSliderAdapter

        // setupIndicator must run first, because setCurrentIndicator only walks existing children
        // of the container and would change nothing before setup.
        setupIndicator()
        setCurrentIndicator(0)
        intro_slider_view.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setCurrentIndicator(position)
                setContentSlider(position)
            }
        })
        btn_next.setOnClickListener {
            // With three items, from page 1 the check is 2 < 3 and the pager advances. From page 2
            // it is 3 < 3, so MainActivity is started instead.
            if (intro_slider_view.currentItem + 1 < introSliderAdapter.itemCount) {
                intro_slider_view.currentItem += 1
            } else {
                val intent = Intent(applicationContext, MainActivity::class.java)
                startActivity(intent)
            }
        }
        tv_skip.setOnClickListener {
            // Index 2 is the last of the three slides, so skip jumps straight to the privacy page.
            setCurrentIndicator(2)
            intro_slider_view.currentItem = 2
        }
    }

    private fun setupIndicator() {
        val indicators = arrayOfNulls<ImageView>(introSliderAdapter.itemCount)
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixels, so the 8-pixel gap varies in physical size with screen density;
        // this one params object is shared by every dot.
        layoutParams.setMargins(8, 0, 8, 0)
        for (i in indicators.indices) {
            indicators[i] = ImageView(applicationContext)
            indicators[i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.indicator_inactive
                )
            )
            indicators[i]?.layoutParams = layoutParams
            indicators_contaienr.addView(indicators[i])
        }
    }

    // Offsets are character indices into the privacy string, with exclusive ends, and must match
    // the text of each locale's translation. An end past the string's length makes setSpan throw
    // IndexOutOfBoundsException.
    private fun setClickable(startTOS: Int, endTOS: Int, startPrivacy: Int, endPrivacy: Int) {
        val str = getString(R.string.description_privacy)
        val spannableText =
            SpannableString(str)

        val clickableSpanTOS = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val urlTOS = "https://app.example/tos"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(urlTOS)
                startActivity(i)
            }
        }
        val clickableSpanPrivacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val urlPrivacy = "https://app.example/privacy"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(urlPrivacy)
                startActivity(i)

            }
        }

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a range outside the link.
        spannableText.setSpan(clickableSpanTOS, startTOS, endTOS, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(
            clickableSpanPrivacy,
            startPrivacy,
            endPrivacy,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv_desc.text = spannableText
        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick handlers;
        // without it the spans are drawn but do not respond.
        tv_desc.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setContentSlider(position: Int) {
        when (position) {
            0 -> {
                tv_title.text = getString(R.string.title1)
                tv_desc.text = getString(R.string.description1)
                tv_next.text = getString(R.string.next)
                tv_skip.visibility = View.INVISIBLE
            }
            1 -> {
                tv_title.text = getString(R.string.title2)
                tv_desc.text = getString(R.string.description2)
                tv_next.text = getString(R.string.next)
                tv_skip.visibility = View.INVISIBLE
            }
            // The description on this page is set by setClickable rather than directly. Skip is
            // GONE rather than INVISIBLE, so it gives up its layout space.
            2 -> {
                tv_title.text = getString(R.string.title_privacy)
                tv_next.text = getString(R.string.agree)
                tv_skip.visibility = View.GONE
                val locale = getLocale()
                // For en_US the spans run 32–48 and 53–67; in_ID shifts them to 36–53 and 58–75 to
                // fit its translation. Any other value, for example en_GB, reuses the English
                // offsets.
                when (locale) {
                    "en_US" -> {
                        setClickable(32, 48, 53, 67)
                    }
                    "in_ID" -> {
                        setClickable(36, 53, 58, 75)
                    }
                    else -> {
                        setClickable(32, 48, 53, 67)
                    }
                }
            }
        }
    }

    private fun setCurrentIndicator(position: Int) {
        val childCount = indicators_contaienr.childCount
        // Only the dot at position gets the active drawable; a position outside 0 until childCount
        // leaves every dot inactive.
        for (i in 0 until childCount) {
            val imageView = indicators_contaienr[i] as ImageView
            if (i == position) {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.indicator_active
                    )
                )
            } else {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.indicator_inactive
                    )
                )
            }
        }
    }

}
