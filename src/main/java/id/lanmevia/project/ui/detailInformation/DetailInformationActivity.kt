/*
 * Shows one of three detail screens, chosen by the DETAIL_INFORMATION intent extra: money saved,
 * data saved or percentage saved. Each branch sets a Lottie animation, fills the first title,
 * value and description group from strings and intent extras, and hides the second group. The
 * percentage branch shows its number in a separate percent label. The back image acts like the
 * system back key.
 */
package id.lanmevia.project.ui.detailInformation

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView

import id.lanmevia.project.R

class DetailInformationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_information)

        // Both the light status bar flag and the white status color sit inside the API 23 (M)
        // check, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorWhite)
        }

        // The !! throws NullPointerException if the screen is started without DETAIL_INFORMATION;
        // any other unmatched value leaves the layout's defaults untouched.
        val detailInformation = intent.getStringExtra("DETAIL_INFORMATION")!!

        if (detailInformation == "information1") {
            findViewById<LottieAnimationView>(R.id.animation_detail_information).apply {
                setAnimation(R.raw.money)
            }

            findViewById<TextView>(R.id.tv_title1).apply {
                this.text = getString(R.string.money_saved)
            }

            findViewById<TextView>(R.id.tv_value1).apply {
                // The MONEY_SAVED extra is shown verbatim, so the caller formats it; a missing
                // extra sets null text, which displays as empty.
                this.text = intent.getStringExtra("MONEY_SAVED")
            }

            findViewById<TextView>(R.id.tv_description1).apply {
                this.text = getString(R.string.kamu_akan_lebih_berhemat_dengan_adanya_fitur_ini_pada_fitur_ini_menampilkan_uang_yang_telah_kamu_hemat_selama_menggunakan_aplikasi_lanmevia)
            }

            // GONE removes these views from layout entirely, so they take no space.
            findViewById<TextView>(R.id.tv_value_percent).apply {
                this.visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_title2).apply {
                this.visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_value2).apply {
                this.visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_description2).apply {
                this.visibility = View.GONE
            }
        } else if (detailInformation == "information2") {
            findViewById<LottieAnimationView>(R.id.animation_detail_information).apply {
                setAnimation(R.raw.somemoney)
            }

            findViewById<TextView>(R.id.tv_title1).apply {
                this.text = getString(R.string.data_saved)
            }

            findViewById<TextView>(R.id.tv_value1).apply {
                this.text = intent.getStringExtra("DATA_SAVED")
            }

            findViewById<TextView>(R.id.tv_description1).apply {
                this.text = getString(R.string.jumlahdata)
            }

            findViewById<TextView>(R.id.tv_value_percent).apply {
                this.visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_title2).apply {
                this.visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_value2).apply {
                this.visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_description2).apply {
                this.visibility = View.GONE
            }
        } else if (detailInformation == "information3") {
            findViewById<LottieAnimationView>(R.id.animation_detail_information).apply {
                setAnimation(R.raw.percentage)
            }

            findViewById<TextView>(R.id.tv_title1).apply {
                this.text = getString(R.string.data_saved)
            }

            findViewById<TextView>(R.id.tv_value1).apply {
                this.visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_value_percent).apply {
                // For PRESENTASE "40" this shows "40%".
                this.text = intent.getStringExtra("PRESENTASE") + "%"
            }

            // The raw PRESENTASE text fills the percentsaved pattern; its placeholders must accept
            // a single string argument, or String.format throws.
            val value = String.format(getString(R.string.percentsaved), intent.getStringExtra("PRESENTASE"))
            findViewById<TextView>(R.id.tv_description1).apply {
                this.text = value
            }

            findViewById<TextView>(R.id.tv_title2).apply {
                this.visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_value2).apply {
                this.visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_description2).apply {
                this.visibility = View.GONE
            }
        }

        // Wired after the branches, so back works for every DETAIL_INFORMATION value, including
        // unmatched ones.
        val imgBtnBack = findViewById<ImageView>(R.id.btn_back)
        imgBtnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
    }
}
