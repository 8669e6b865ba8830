/*
 * Base activity that inflates a view binding in onCreate, applies the app's runtime locale to its
 * context, and recreates itself whenever a new language is emitted.
 */
package com.gt.name.ui.base.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.hilt.HiltViewModelFactory
import androidx.viewbinding.ViewBinding
import app.util.AppLanguage
import app.util.RuntimeLocaleChanger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class ViewBindingActivity<A : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var viewBinding: A

    // View models with constructor arguments come from the application's graph.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createFactory(this, super.defaultViewModelProviderFactory)
    abstract fun inflateViewBinding(inflater: LayoutInflater): A

    private fun listenerLanguageChanged(){
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed; null
        // values are ignored.
        lifecycleScope.launch {
            RuntimeLocaleChanger.languageFlow.collectLatest { lang ->
                if (lang != null) refreshLayout(lang)
            }
        }
    }

    /**
     * Cập nhật các component
     */
    open fun refreshLayout(language: AppLanguage){
        recreate()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping here means every resource lookup, including after recreate, uses the selected
        // locale.
        super.attachBaseContext(RuntimeLocaleChanger.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = inflateViewBinding(layoutInflater)
        setContentView(viewBinding.root)
        // Each onCreate, including the one after recreate, starts a new collector tied to the new
        // instance's scope.
        listenerLanguageChanged()
    }
}
