/*
 * Lets the user send feedback and reacts to the result by observing FeedbackViewModel's state.
 * onCreate sets the layout, subscribes this activity to the state, and gives the submit button a
 * FeedbackClickListener built with 0 and this activity. onChanged then swaps the button for a
 * progress bar while loading, shows a toast and closes on success, or shows a toast on error.
 */
package id.lanmevia.project.ui.feedback

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import id.lanmevia.project.R
import kotlinx.android.synthetic.main.activity_feedback.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackActivity : AppCompatActivity(), Observer<FeedbackState> {

    val mViewModel by viewModel<FeedbackViewModel>()
    lateinit var btnSubmit : Button

    override fun onChanged(t: FeedbackState?) {
        when(t){
            is FeedbackState.SuccessAddFeedback -> {
                Toast.makeText(this, getString(R.string.success_add_feedback), Toast.LENGTH_SHORT).show()
                finish()
            }
            is FeedbackState.LoadingAddFeedback -> {
                if (t.isLoading) {
                    // INVISIBLE rather than GONE keeps the button's space in the layout while the
                    // progress bar shows.
                    btnSubmit.visibility = View.INVISIBLE
                    progress_bar.visibility = View.VISIBLE
                } else {
                    btnSubmit.visibility = View.VISIBLE
                    progress_bar.visibility = View.INVISIBLE
                }
            }
            is FeedbackState.ErrorAddFeedback ->
                Toast.makeText(this, "Failed add feedback", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        // Bound to this activity's lifecycle, so updates arrive only once it is started, and by
        // then btnSubmit has been set.
        mViewModel.state.observe(this, this)


        btnSubmit = findViewById(R.id.custom_button)
        btnSubmit.setText(getString(R.string.submit))
        btnSubmit.setOnClickListener(FeedbackClickListener(0, this))

        btn_back.setOnClickListener { finish() }
    }
}
