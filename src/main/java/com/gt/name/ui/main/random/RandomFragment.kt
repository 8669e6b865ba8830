package com.gt.name.ui.main.random

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.listener.ButtonActionClickListener
import app.ui.binding.RandomFragmentBinding
import base.BaseFragment
import com.gt.name.R
import kotlinx.coroutines.launch
import names.ui.main.MainViewModel
import ui.listeners.ButtonActionFinishClickListener
import ui.listeners.NameItemClickListener

/** A random name from the repository: copy (and save) it, ask for another, or use it. */
class RandomFragment : BaseFragment<RandomFragmentBinding>() {
    val randomViewModel by viewModels<RandomViewModel>()
    val sharedViewModel by activityViewModels<MainViewModel>()

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RandomFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.toolbar.setNavigationOnClickListener(ButtonActionClickListener(this, 2))
        viewBinding.copyButton.setOnClickListener(NameItemClickListener(this, 3))
        viewBinding.useButton.setOnClickListener(ButtonActionFinishClickListener(this, 4))
        viewBinding.anotherButton.setOnClickListener {
            // Runs in the view model's scope, so loading survives view recreation. Overlapping
            // taps start separate loads, and the last one to finish sets the name.
            randomViewModel.viewModelScope.launch(block = LoadNamesTask(randomViewModel))
        }
        // Tied to the view's lifecycle: no updates reach a destroyed view, and a recreated view
        // gets the latest name at once.
        randomViewModel.randomName.observe(viewLifecycleOwner) { name ->
            viewBinding.textName.text = name
            // A new name has not been copied yet.
            viewBinding.copyButton.setText(R.string.random_copy)
        }
    }
}
