package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/** A dialog fragment whose view is a view binding, inflated by the subclass and kept in binding. */
abstract class BaseBindingDialogFragment : DialogFragment() {
    /**
     * Null until onCreateView runs; read it only after that.
     */
    var binding: ViewBinding? = null

    abstract fun inflateViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding

    /**
     * Must be called before the dialog is created; DialogFragment applies the style when it builds
     * the dialog.
     */
    fun applyTheme(styleRes: Int) = setStyle(STYLE_NORMAL, styleRes)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateViewBinding(inflater, container)
        return binding!!.root
    }
}
