/*
 * The outcomes the feedback screen reacts to: success, loading on or off, or an error.
 */
package id.lanmevia.project.ui.feedback

sealed class FeedbackState {
    object SuccessAddFeedback : FeedbackState()
    data class LoadingAddFeedback(val isLoading: Boolean) : FeedbackState()
    data class ErrorAddFeedback(val message: String) : FeedbackState()
}
