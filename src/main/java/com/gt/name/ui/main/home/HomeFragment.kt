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
import androidx.navigation.fragment.findNavController
import databinding.HomeBinding
import app.home.FirstActionClickListener
import app.home.HelpClickListener
import app.home.InjectableFragment
import app.home.LiveWallpaperClickListener
import app.home.SavedTabClickListener
import app.home.SearchClickListener
import app.home.SecondActionClickListener
import app.home.SettingsClickListener
import app.home.StyleTabClickListener
import app.home.SuggestionTabClickListener
import app.home.ToolbarTooltipClickListener
import kotlinx.coroutines.launch
import names.ui.main.MainViewModel
import permissioncheck.PermissionUtil
import permissionrequest.PermissionRequester
import com.zipoapps.premiumhelper.PremiumHelper
import util.WindowInsetsHelper

/**
 * The view model is shared at activity scope, so nickname and mode state outlive this fragment's
 * view.
 */
class HomeFragment : InjectableFragment<HomeBinding>() {
    private val viewModel: MainViewModel by activityViewModels()
    private val permissionRequestCode = 100

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeBinding {
        return HomeBinding.inflate(inflater, container, false)
    }


    override fun onResume() {
        super.onResume()
        // Checked on every resume so the premium button hides as soon as a purchase made on
        // another screen takes effect.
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
                // The base margin is read once before the listener is set, so each inset pass adds
                // the status bar height to the layout's original margin rather than stacking on
                // the last result. For example, a 16px layout margin and a 24px status bar give
                // 40px every time.
                topMargin = statusMargin + insets.top
            }
            // Returning the insets unconsumed lets the same insets reach child views and the
            // helper applied further down.
            windowInsets
        }
        // The current value is set right away so the field is filled before the observer's first
        // delivery.
        viewBinding.etNickName.setText(viewModel.nickNameFlow.value ?: "")
        // Tied to the view lifecycle, so the work is cancelled when the view is destroyed while
        // the fragment itself lives on.
        viewLifecycleOwner.lifecycleScope.launch {
            setupViewsContinuation()
        }
        viewBinding.btnNameIdea.setOnClickListener(object : SecondActionClickListener() {
            override fun onThrottledClick(v: View) {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToNicknameSuggestionsFragment())
            }
        })

        viewBinding.btnSuggestion.setOnClickListener(object : SuggestionTabClickListener() {
            override fun onThrottledClick(v: View) {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToSuggestFragment())
            }
        })

        viewBinding.btnStyle.setOnClickListener(object : StyleTabClickListener() {
            override fun onThrottledClick(v: View) {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToStyleFragment())
            }
        })

        viewBinding.btnSaved.setOnClickListener(object : SavedTabClickListener() {
            override fun onThrottledClick(v: View) {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToSavedNamesFragment())
            }
        })

        viewBinding.btnSetting.setOnClickListener(object : SettingsClickListener() {
            override fun onThrottledClick(v: View) {
                activity?.openSettings()
            }
        })

        viewBinding.btnEdit.setOnClickListener(object : SearchClickListener() {
            override fun onThrottledClick(v: View) {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToChooseThemeFragment())
            }
        })

        viewBinding.btnLiveWallpaper.setOnClickListener(object : LiveWallpaperClickListener() {
            override fun onThrottledClick(v: View) {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToLiveWallpaperFragment())
            }
        })

        viewBinding.ibVip.setOnClickListener(object : ToolbarTooltipClickListener() {
            override fun onThrottledClick(v: View) {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToPremiumFragment())
            }
        })
        viewBinding.btnHelp.setOnClickListener(object : HelpClickListener() {
            override fun onThrottledClick(v: View) {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToHelpFragment())
            }
        })
        viewBinding.btnRandom.setOnClickListener(
            object : FirstActionClickListener() {
                override fun onThrottledClick(v: View) {
                    // Anything but true, including a null value that has not been set yet, goes to
                    // the random name screen.
                    if (viewModel.isAiMode.value == true) {
                        findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToNameGeneratorFragment())
                    } else {
                        findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToRandomNameFragment())
                    }
                }
            }
        )
        viewModel.nickNameFlow.observe(viewLifecycleOwner) { nickName ->
            // Keep the edit field in sync with the stored nickname
            if (viewBinding.etNickName.text?.toString() != nickName) {
                // A null nickname clears the field instead of showing nothing stale.
                viewBinding.etNickName.setText(nickName ?: "")
            }
        }
        activity?.let { WindowInsetsHelper.applyWindowInsets(it, viewBinding.root) }
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= 33) {
            // The request fires on every view creation while the permission is not granted,
            // including after the user refuses it.
            if (PermissionUtil.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                PermissionRequester.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    permissionRequestCode
                )
            }
        }
    }
}
