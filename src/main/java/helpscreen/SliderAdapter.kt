package helpscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gt.name.R

/** The help slider's pages: each slide is (drawable, string). */
class SliderAdapter(diffCallback: DiffUtil.ItemCallback<Pair<Int, Int>>) :
    ListAdapter<Pair<Int, Int>, SliderAdapter.SlideHolder>(diffCallback) {

    /**
     * Views are looked up once per holder, not on every bind.
     */
    class SlideHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_slide)
        val text: TextView = view.findViewById(R.id.tv_slide)
    }

    /**
     * ListAdapter diffs the new list against the current one on a background thread, using the
     * callback given to the constructor.
     */
    fun setSlides(slides: List<Pair<Int, Int>>) = submitList(slides)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SlideHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_help_slide, parent, false))

    override fun onBindViewHolder(holder: SlideHolder, position: Int) {
        // first is a drawable resource, second a string resource.
        val (image, text) = getItem(position)
        holder.image.setImageResource(image)
        holder.text.setText(text)
    }
}

/** Slides are the same when they show the same picture. */
object SliderImages : DiffUtil.ItemCallback<Pair<Int, Int>>() {
    /**
     * Slides are keyed by drawable: two slides with the same picture count as one item and are
     * animated as a change.
     */
    override fun areItemsTheSame(oldItem: Pair<Int, Int>, newItem: Pair<Int, Int>) = oldItem.first == newItem.first
    override fun areContentsTheSame(oldItem: Pair<Int, Int>, newItem: Pair<Int, Int>) = oldItem == newItem
}
