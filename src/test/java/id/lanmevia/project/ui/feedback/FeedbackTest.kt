/*
 * Drives FeedbackActivity's form under Robolectric and checks what reaches the server and the
 * screen. submit fills name, email and feedback, clicks the send button and appends every
 * FeedbackState the view model emits to the shared states list, in order. The first test follows a
 * send the server accepts, the second one it refuses, and the third checks that invalid forms get
 * field errors and emit no state at all.
 */
package id.lanmevia.project.ui.feedback

import android.view.View
import android.widget.EditText
import id.lanmevia.project.AppTest
import id.lanmevia.project.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Needs the feedback server of stubs/server (bash stubs/server/start.sh). */
class FeedbackTest : AppTest() {

    /**
     * Collects states from every activity a test submits. JUnit makes a new instance per test
     * method, so the list starts empty in each test.
     */
    private val states = mutableListOf<FeedbackState>()

    private fun submit(name: String, email: String, feedback: String): FeedbackActivity {
        val activity = launch(FeedbackActivity::class.java)
        // Registered before the fields are set and the button clicked, so the list begins with the
        // first state the click causes.
        activity.mViewModel.state.observeForever { states += it }
        activity.findViewById<EditText>(R.id.edt_name).setText(name)
        activity.findViewById<EditText>(R.id.edt_email).setText(email)
        activity.findViewById<EditText>(R.id.edt_feedback).setText(feedback)
        // The fields are filled first because the click validates them before anything is sent.
        activity.findViewById<View>(R.id.custom_button).performClick()
        return activity
    }

    @Test
    fun aFilledFormReachesTheServerThenToastsAndCloses() {
        val activity = submit("Ani", "ani.w@example.co.id", "Pages load fast")
        // Checked straight after the click, before waiting for any reply.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.custom_button).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress_bar).visibility)

        // The toast and the states are asserted only once the activity is finishing, not after a
        // fixed delay.
        waitUntil { activity.isFinishing }
        assertEquals(activity.getString(R.string.success_add_feedback), ShadowToast.getTextOfLatestToast())
        // Exactly three states in this order: loading on, loading off, then success. An extra or
        // repeated emission fails the equality.
        assertEquals(listOf(FeedbackState.LoadingAddFeedback(true), FeedbackState.LoadingAddFeedback(false),
            FeedbackState.SuccessAddFeedback), states)
    }

    @Test
    fun feedbackTheServerRefusesShowsTheErrorToast() {
        // the form only checks for empty fields; the server refuses a blank one
        val activity = submit("Ani", "ani@example.com", " ")

        // Three states mark a finished refusal: loading on, loading off, then the error.
        waitUntil { states.size == 3 }
        // The refusal toast is a fixed English text here, while the success toast comes from a
        // string resource.
        assertEquals("Failed add feedback", ShadowToast.getTextOfLatestToast())
        assertEquals(FeedbackState.LoadingAddFeedback(false), states[1])
        // Only the type of the error state is checked, not anything it carries.
        assertTrue(states[2] is FeedbackState.ErrorAddFeedback)
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.custom_button).visibility)
    }

    @Test
    fun onlyAFormWithEveryFieldAndAValidEmailIsSent() {
        // With every field empty, name and feedback get the required-field error, but the email
        // gets the format error.
        val empty = submit("", "", "")
        for (field in listOf(R.id.edt_name, R.id.edt_feedback)) {
            assertEquals("This field is required!", empty.findViewById<EditText>(field).error)
        }
        assertEquals("Invalid Email Format", empty.findViewById<EditText>(R.id.edt_email).error)

        // ani@example has no part after the domain name and is rejected; the filled name field
        // gets no error.
        val badEmail = submit("Ani", "ani@example", "Pages load fast")
        assertEquals("Invalid Email Format", badEmail.findViewById<EditText>(R.id.edt_email).error)
        assertNull(badEmail.findViewById<EditText>(R.id.edt_name).error)
        // Covers both activities: neither invalid form made the view model emit a state.
        assertTrue(states.isEmpty())
    }
}
