/*
 * Routes clicks for MainActivity through one listener whose integer id picks the action, with
 * capture holding the activity and cast at each branch. Id 0 restarts the screen, 1 opens the
 * drawer from the end edge, 2 shows the activity's popup menu and 3 launches FeedbackActivity; any
 * other id throws.
 */
package id.lanmevia.project.ui

import android.content.Intent
import android.view.View

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import id.lanmevia.project.R
import id.lanmevia.project.ui.feedback.FeedbackActivity

// click handlers of MainActivity, selected by id
class MainClickListener(val id: Int, val capture: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                // recreate activity
                (this.capture as MainActivity).finish()
                // finish() only schedules the close, so the same instance can still start the new
                // MainActivity.
                this.capture.startActivity( Intent(this.capture, MainActivity::class.java) )
            }
            // open drawer
            1 -> {
                (this.capture as MainActivity).findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.END)
            }
            // show popup menu
            2 -> {
                (this.capture as MainActivity).popupMenu.show()
            }
            // open feedback screen
            3 -> {
                val intent = Intent(this.capture as MainActivity, FeedbackActivity::class.java)
                this.capture.startActivity(intent)
            }
            else -> throw NullPointerException()
        }
    }
}
