/*
 * Shows the app info screen and fills its version label with the version string and the version
 * name string, joined by one space.
 */
package id.lanmevia.project.ui.appInfo

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import id.lanmevia.project.R

class AppInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_info)

        findViewById<TextView>(R.id.tv_version_name).apply {
            this.text = getString(R.string.version) + " " + getString(R.string.version_name)
        }
    }
}
