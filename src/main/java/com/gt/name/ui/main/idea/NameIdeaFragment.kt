package com.gt.name.ui.main.idea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.idea.list.NameIdeaAdapter
import app.idea.list.NameIdeaViewModel
import app.idea.list.TabSelectedHandler
import app.listener.PermissionClickListener
import app.support.util.CropAndInsetsHandler
import app.ui.binding.NameIdeaFragmentBinding
import base.BaseFragment
import listeners.TabSelectedListener
import names.ui.main.MainViewModel

/** The name ideas, one tab per category; a tapped idea becomes the nickname and Home shows it. */
class NameIdeaFragment : BaseFragment<NameIdeaFragmentBinding>() {
    /**
     * Holds the Lazy itself, so the model is created on the first .value read.
     */
    val ideaViewModel = viewModels<NameIdeaViewModel>()
    /**
     * Scoped to the activity, so the screen returned to after popBackStack reads the same
     * nickName.
     */
    private val sharedViewModel by activityViewModels<MainViewModel>()

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        NameIdeaFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view, CropAndInsetsHandler(this))
        viewBinding.toolbarTop.setNavigationOnClickListener(PermissionClickListener(this, 1))
        val adapter = NameIdeaAdapter().apply {
            // The nickname is set before leaving, so the screen popped back to already has it when
            // shown.
            onItemSelected = { name ->
                sharedViewModel.nickName.value = name
                sharedViewModel.reloadCustomNames()
                findNavController().popBackStack()
            }
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = adapter
        val tabs = viewBinding.tabLayout
        // The first tab added is selected, which fills the list through the handler.
        tabs.addOnTabSelectedListener(TabSelectedListener(TabSelectedHandler(this, adapter)))
        // Tabs follow the key order of namesByCategory. With no categories there are no tabs and
        // the list stays empty.
        ideaViewModel.value.namesByCategory.keys.forEach { category -> tabs.addTab(tabs.newTab().setText(category)) }
    }
}
