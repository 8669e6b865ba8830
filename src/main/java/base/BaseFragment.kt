package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.hilt.HiltViewModelFactory

/**
 * A fragment whose view is a view binding, inflated by the subclass and kept in viewBinding.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    /**
     * Reading this before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: VB

    // View models with constructor arguments (the style tab's own) come from the application's graph.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Implementations must not attach the view to container. The fragment manager adds the
     * returned view itself, so attaching here would add it twice.
     */
    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = inflateViewBinding(inflater, container)
        return viewBinding.root
    }
}
