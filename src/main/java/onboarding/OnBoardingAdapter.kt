package onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gt.name.R
import model.OnBoardingSlide

/**
 * The pages of the onboarding pager: picture, title and text of each slide.
 */
class OnBoardingAdapter(diffCallback: DiffUtil.ItemCallback<OnBoardingSlide>) :
    ListAdapter<OnBoardingSlide, OnBoardingAdapter.SlideViewHolder>(diffCallback) {

    /**
     * Views are found once per holder, not on every bind.
     */
    class SlideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_slide)
        val title: TextView = view.findViewById(R.id.tv_slide_title)
        val text: TextView = view.findViewById(R.id.tv_slide_text)
    }

    /**
     * ViewPager2 needs every page to fill it, so the item layout must match its parent in both
     * directions.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SlideViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_slide, parent, false))

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        // All three resources are set on every bind because holders are reused across slides.
        val slide = getItem(position)
        holder.image.setImageResource(slide.imageRes)
        holder.title.setText(slide.titleRes)
        holder.text.setText(slide.textRes)
    }
}
