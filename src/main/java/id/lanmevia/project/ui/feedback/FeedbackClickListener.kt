/*
 * Handles the feedback screen's clicks: id 0 validates and submits the form, id 1 goes back, and
 * any other id throws. Submitting marks each visible empty field with an error, then checks the
 * email text against a pattern. Only when both checks pass does it build a Feedback from the name,
 * email and feedback texts and hand it to the activity's view model.
 */
package id.lanmevia.project.ui.feedback

import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import com.google.android.material.textfield.TextInputEditText

import id.lanmevia.project.R
import id.lanmevia.project.model.Feedback

import java.util.regex.Pattern

class FeedbackClickListener(val id: Int, val capture: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.id) {
            0 -> {
                // creating list of fields
                val fields = listOf<AppCompatEditText>(
                    (this.capture as FeedbackActivity).findViewById(R.id.edt_email),
                    capture.findViewById(R.id.edt_feedback),
                    capture.findViewById(R.id.edt_name)
                )

                // The loop never stops early, so every empty field gets its error in one click.
                var isEditTextValid = true
                for (field in fields) {
                    // checking if field show on screen
                    if (field.visibility == View.VISIBLE) {
                        // A when picks the first matching branch, and AppCompatEditText is an
                        // EditText, so the first branch handles each field.
                        when (field) {
                            // checking empty field
                            is EditText -> if (field.text.toString().isEmpty()) {
                                field.error = "This field is required!"
                                isEditTextValid = false
                            }
                            is TextInputEditText -> if (field.text.toString().isEmpty()) {
                                field.error = "This field is required!"
                                isEditTextValid = false
                            }
                        }
                    }
                }
                var isEmailValid = true
                if (!Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                        .matcher(capture.findViewById<AppCompatEditText>(R.id.edt_email).text.toString()).matches()) {
                    // For an empty email, this replaces the "required" error set in the loop.
                    capture.findViewById<AppCompatEditText>(R.id.edt_email).error = "Invalid Email Format"
                    isEmailValid = false
                }
                // On failure nothing is submitted; the field errors are the only feedback.
                if (isEditTextValid && isEmailValid) {
                    // reading field values
                    val name = capture.findViewById<AppCompatEditText>(R.id.edt_name).text.toString()
                    val email = capture.findViewById<AppCompatEditText>(R.id.edt_email).text.toString()
                    val feedback = capture.findViewById<AppCompatEditText>(R.id.edt_feedback).text.toString()
                    val dataToFeedback = Feedback(name, email, feedback)
                    // add data feedback
                    capture.mViewModel.doAddFeedback(dataToFeedback)
                }
            }
            1 -> {
                // go back
                (this.capture as FeedbackActivity).onBackPressed()
            }
            else -> throw NullPointerException()
        }
    }

}
