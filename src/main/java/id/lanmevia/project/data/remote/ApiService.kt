/*
 * Retrofit interface that posts name, email and feedback as a form-encoded body to the feedback
 * endpoint and emits the parsed reply once as a Single.
 */
package id.lanmevia.project.data.remote

import id.lanmevia.project.data.remote.model.FeedbackResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @POST("feedback")
    @FormUrlEncoded
    fun addFeedback(
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("feedback") feedback: String
    ): Single<FeedbackResponse>
}
