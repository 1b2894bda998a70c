/*
 * Shows the logo for two seconds, then opens either the main screen or the intro slider depending
 * on a stored flag, and closes itself.
 */
package id.lanmevia.project.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import id.lanmevia.project.R
import id.lanmevia.project.ui.MainActivity
import id.lanmevia.project.ui.introslider.IntroSliderActivity
import id.lanmevia.project.utils.SharedPref

class SplashScreenActivity : AppCompatActivity() {

    lateinit var sharedPref: SharedPref
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        sharedPref = SharedPref(this)

        Glide.with(this)
            .load(R.mipmap.lanmevia_logo)
            .into(findViewById<ImageView>(R.id.iv_splash_sreen))

        //delay time 2000 (2 sec)
        Handler().postDelayed({
            // An absent flag reads as false, so a fresh install goes to the intro slider.
            if (sharedPref.getBoolean(SharedPref.IS_FIRST_TIME, false)){
                startActivity(Intent(this,MainActivity::class.java))
            }else {
                startActivity(Intent(this,IntroSliderActivity::class.java))
            }
            // Finishing removes the splash from the back stack, so pressing Back on the next
            // screen does not return here.
            finish()
        }, 2000)
    }
}
