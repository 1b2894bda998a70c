/*
 * Submits one feedback through the repository and reports progress as states: loading on, then
 * loading off followed by success or error. The request runs on the IO scheduler, and its result
 * comes back on the main thread, where both callbacks write state.
 */
package id.lanmevia.project.ui.feedback

import id.lanmevia.project.data.remote.model.FeedbackResponse
import id.lanmevia.project.data.repo.FeedbackRepo
import id.lanmevia.project.model.Feedback
import id.lanmevia.project.utils.mvvm.RxViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeedbackViewModel(
    val repo: FeedbackRepo
): RxViewModel<FeedbackState>(), IFeedbackViewModel{

    fun doAddFeedback(feedback: Feedback){
        state.value = FeedbackState.LoadingAddFeedback(true)
        // Loading is published before the request starts, and the subscription is handed to
        // launch.
        launch {
            repo.addFeedback(feedback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (this::successAddFeedback,this::errorAddFeedback)

        }
    }

    fun errorAddFeedback(throwable:Throwable){
        state.value = FeedbackState.LoadingAddFeedback(false)
        // A throwable with no message yields the text "null" here.
        state.value = FeedbackState.ErrorAddFeedback(
            throwable.message.toString()
        )
    }

    fun successAddFeedback(response: FeedbackResponse){
        state.value = FeedbackState.LoadingAddFeedback(false)
        state.value = FeedbackState.SuccessAddFeedback
    }
}
