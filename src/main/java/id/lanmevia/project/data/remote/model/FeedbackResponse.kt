/*
 * Gson model of the feedback endpoint's reply, where the JSON key feedback maps to content.
 */
package id.lanmevia.project.data.remote.model

import com.google.gson.annotations.SerializedName

data class FeedbackResponse(

    @SerializedName("name")
    val name: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("feedback")
    val content: String,

    @SerializedName("id")
    val id: String
)
