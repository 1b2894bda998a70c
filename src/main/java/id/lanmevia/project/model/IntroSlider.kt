/*
 * One intro slide with optional title and description and a required integer icon.
 */
package id.lanmevia.project.model

data class IntroSlider(
    var title: String? = null,
    var description: String? = null,
    var icon: Int
)
