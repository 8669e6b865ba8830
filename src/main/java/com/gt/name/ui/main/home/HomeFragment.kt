/*
 * Home screen that lets the user type a nickname and reach the other screens. Each resume shows or
 * hides the VIP button by premium status. The title is pushed below the status bar, and every
 * button gets its own listener object, all sharing one Ref.LongRef. The nickname field is synced
 * both ways with the activity's MainViewModel: the flow fills the field, and edits write back and
 * reload names. On API 33 and up it also asks for the notification permission.
 */
package com.gt.name.ui.main.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import databinding.HomeBinding
import app.home.RandomClickListener
import app.home.HelpClickListener
import app.home.LiveWallpaperClickListener
import app.home.InjectableFragment
import app.home.SavedTabClickListener
import app.home.EditClickListener
import app.home.NameIdeaClickListener
import app.home.SettingsClickListener
import app.home.StyleTabClickListener
import app.home.SuggestionTabClickListener
import app.home.ToolbarTooltipClickListener
import kotlinx.coroutines.launch
import names.ui.main.MainViewModel
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import androidx.core.widget.doAfterTextChanged
import kotlin.jvm.internal.Ref
import com.zipoapps.premiumhelper.PremiumHelper
import util.WindowInsetsHelper

class HomeFragment : InjectableFragment<HomeBinding>() {
    /**
     * activityViewModels gives the instance owned by the host activity, so other fragments of that
     * activity see the same nickname state.
     */
    val viewModel: MainViewModel by activityViewModels()
    /**
     * The request is made through the activity, so its result reaches the activity's callback, not
     * this fragment's.
     */
    private val permissionRequestCode = 100

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeBinding {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        return HomeBinding.inflate(inflater, container, false)
    }


    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so a purchase made on another screen hides the button when
        // the user comes back.
        if (PremiumHelper.isPremium()) {
            viewBinding.ibVip.visibility = View.GONE
        } else {
            viewBinding.ibVip.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Apply window insets
        val statusMargin = (viewBinding.tvTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        // Apply the margin to the specific view
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            viewBinding.tvTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusMargin + insets.top
            }
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
        // Filled before the text watcher exists, so this first value does not trigger a reload.
        viewBinding.etNickName.setText(viewModel.nickNameFlow.value ?: "")
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle, so it is cancelled when the view is destroyed.
            setupViewsContinuation()
        }
        // One throttle for all buttons: a tap on any of them blocks the others for 500 ms.
        val clickThrottle = Ref.LongRef()
        // Every listener gets the same LongRef instance plus this fragment.
        viewBinding.btnNameIdea.setOnClickListener(NameIdeaClickListener(clickThrottle, this))
        viewBinding.btnSuggestion.setOnClickListener(SuggestionTabClickListener(clickThrottle, this))
        viewBinding.btnStyle.setOnClickListener(StyleTabClickListener(clickThrottle, this))
        viewBinding.btnSaved.setOnClickListener(SavedTabClickListener(clickThrottle, this))
        viewBinding.btnEdit.setOnClickListener(EditClickListener(clickThrottle, this))
        viewBinding.ibVip.setOnClickListener(ToolbarTooltipClickListener(clickThrottle, this))
        viewBinding.btnRandom.setOnClickListener(RandomClickListener(clickThrottle, this))
        viewBinding.btnSetting.setOnClickListener(SettingsClickListener(clickThrottle, this))
        viewBinding.btnLiveWallpaper.setOnClickListener(LiveWallpaperClickListener(clickThrottle, this))
        viewBinding.btnHelp.setOnClickListener(HelpClickListener(clickThrottle, this))
        // The field is compared after trimming, so typing "Bob " against a stored "Bob" does not
        // reset the text or move the cursor.
        viewModel.nickNameFlow.observe(viewLifecycleOwner) { nickName ->
            // Keep the edit field in sync with the stored nickname
            if (viewBinding.etNickName.text?.toString()?.trim() != nickName) {
                viewBinding.etNickName.setText(nickName ?: "")
            }
        }
        activity?.let { WindowInsetsHelper.applyWindowInsets(it, viewBinding.root) }
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request. It is asked again on each view creation while it is still denied.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    permissionRequestCode
                )
            }
        }
    }

    /**
     * The coroutine body of app/home/SetupViewsContinuation (its q_2 runnable, kind 2): once the
     * field is laid out and the fragment visible, typing sets the trimmed nickname and reloads the
     * names made from it.
     */
    private fun setupViewsContinuation() {
        val view = viewBinding.etNickName
        // post runs after the pending layout pass. If the fragment is not visible by then, no
        // watcher is attached for this view.
        view.post {
            if (isVisible) {
                // The watcher also fires for the setText at 89, so updates from the flow are
                // written back too.
                view.doAfterTextChanged { editable ->
                    viewModel.nickName.value = editable?.toString()?.trim() ?: ""
                    // Runs after nickName is set, so the reload uses the new trimmed value.
                    viewModel.reloadCustomNames()
                }
            }
        }
    }
}
