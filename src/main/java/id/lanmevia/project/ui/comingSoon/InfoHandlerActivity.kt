/*
 * Shows a message screen whose text comes from the caller's MESSAGE intent extra, or a coming-soon
 * string when none is given. It also sets a white status bar and a Back button that acts like the
 * system back key.
 */
package id.lanmevia.project.ui.comingSoon

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import id.lanmevia.project.R

class InfoHandlerActivity : AppCompatActivity() {

    companion object {
        const val MESSAGE = "message"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coming_soon)

        val message = intent.getStringExtra(MESSAGE)
        findViewById<TextView>(R.id.tvMessage).apply {
            // A null extra and an empty string both fall back to the coming_soon string; any
            // non-empty message is shown unchanged.
            this.text = if (message?.isNotEmpty() == true) message else getString(R.string.coming_soon)
        }

        // The light status bar flag, which draws dark status icons on the white bar, exists only
        // from API 23 (M), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        window.statusBarColor = ContextCompat.getColor(this, R.color.colorWhite)

        findViewById<AppCompatButton>(R.id.custom_button).apply {
            this.text = "Back"
        }.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }
}
