package languagescreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppLanguage
import com.gt.name.R

/**
 * One row per language; the selected one is shown checked. A tap reports the language through
 * onLanguageSelected and leaves the selection to the caller.
 */
class LanguageAdapter(private val languages: List<AppLanguage>) :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * The caller sets this; the default ignores taps.
     */
    var onLanguageSelected: (AppLanguage) -> Unit = {}
    /**
     * Null leaves every row unchecked; the caller sets it and then refreshes the rows.
     */
    var selectedLanguage: AppLanguage? = null

    class LanguageViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LanguageViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]
        holder.name.text = language.displayName
        /**
         * Set on every bind because holders are reused; a stale selected state would otherwise
         * show on another row.
         */
        holder.name.isSelected = language == selectedLanguage
        /**
         * The listener captures this row's language; a rebind replaces it.
         */
        holder.name.setOnClickListener { onLanguageSelected(language) }
    }

    override fun getItemCount() = languages.size
}
