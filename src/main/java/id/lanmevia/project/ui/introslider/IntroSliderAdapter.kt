/*
 * Turns a fixed list of intro slides into RecyclerView pages. onCreateViewHolder inflates
 * item_intro_slider without attaching it, the holder looks up the iv_slide image once, and
 * onBindViewHolder sets that image from the slide at the bound position. The list is only read, so
 * the item count is always its size.
 */
package id.lanmevia.project.ui.introslider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import id.lanmevia.project.R
import id.lanmevia.project.model.IntroSlider

/**
 * Shows each intro slide's image.
 */
class IntroSliderAdapter(private val introSlides: List<IntroSlider>) :
    RecyclerView.Adapter<IntroSliderAdapter.IntroSlideViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = IntroSlideViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_intro_slider, parent, false)
    )

    override fun getItemCount(): Int = introSlides.size

    override fun onBindViewHolder(holder: IntroSlideViewHolder, position: Int) {
        holder.imageIcon.setImageResource(introSlides[position].icon)
    }

    class IntroSlideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageIcon: ImageView = view.findViewById(R.id.iv_slide)
    }
}
