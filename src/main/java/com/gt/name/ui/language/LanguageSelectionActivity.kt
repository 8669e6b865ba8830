/*
 * Lets the user pick an app language from a list of every AppLanguage value, in declaration order.
 * Choosing a row stores the language on the adapter and posts a refresh to the list instead of
 * refreshing inside the callback. The continue button's listener holds the same adapter, so it
 * sees the most recent selectedLanguage. Edge-to-edge insets are applied through a list-specific
 * listener and requested at once.
 */
package com.gt.name.ui.language

import databinding.LanguageSelectionBinding
import languagescreen.AdapterRefreshRunnable
import languagescreen.ContinueClickListener
import languagescreen.LanguageAdapter
import com.gt.name.ui.base.activity.ViewBindingActivity
import insets.ListInsetsListener
import app.util.AppLanguage

import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.DividerItemDecoration

class LanguageSelectionActivity : ViewBindingActivity<LanguageSelectionBinding>() {

    /**
     * The viewModels delegate creates the view model on first access, scoped to this activity, so
     * it survives configuration changes.
     */
    val viewModel by viewModels<LanguageSelectionViewModel>()

    override fun inflateViewBinding(inflater: LayoutInflater) = LanguageSelectionBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, ListInsetsListener(this, 2))
        // Asks for an inset pass at once, so the listener runs before the first layout.
        viewBinding.root.requestApplyInsets()

        viewBinding.languageList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        val adapter = LanguageAdapter(AppLanguage.values().toList())
        adapter.onLanguageSelected = {
            adapter.selectedLanguage = it
            viewBinding.languageList.post(AdapterRefreshRunnable(adapter, 0))
        }
        viewBinding.languageList.adapter = adapter

        // The listener shares the adapter, so it reads the selection stored above.
        viewBinding.continueButton.setOnClickListener(ContinueClickListener(this, 0, adapter))
    }

}
