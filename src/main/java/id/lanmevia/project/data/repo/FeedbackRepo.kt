/*
 * Forwards a Feedback's name, email and content to ApiService.addFeedback and returns its Single
 * unchanged, so callers choose the schedulers and subscribe.
 */
package id.lanmevia.project.data.repo

import id.lanmevia.project.data.remote.ApiService
import id.lanmevia.project.data.remote.model.FeedbackResponse
import id.lanmevia.project.model.Feedback
import io.reactivex.Single

class FeedbackRepo(
    private val service: ApiService
) {

    fun addFeedback(feedback: Feedback): Single<FeedbackResponse> = service.addFeedback(
        name = feedback.name,
        email = feedback.email,
        feedback = feedback.content

    )
}
