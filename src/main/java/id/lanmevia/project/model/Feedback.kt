/*
 * Holds one feedback submission; Gson maps the JSON key "feedback" to content.
 */
package id.lanmevia.project.model

import com.google.gson.annotations.SerializedName

data class Feedback(

	@SerializedName("name")
	val name: String,

	@SerializedName("email")
	val email: String,

	@SerializedName("feedback")
	val content: String
)
