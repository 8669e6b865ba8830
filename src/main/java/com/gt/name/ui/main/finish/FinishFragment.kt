package com.gt.name.ui.main.finish

import C3.ViewLookup
import Q.ViewSupport
import U4.FinishBinding
import Y4.ButtonActionFinishClickListener
import Y4.NameItemClickListener
import Y4.WindowInsetsListener
import app.wallpaper.ui.WallpaperClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import b9.AppLog
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.imageview.ShapeableImageView
import com.zipoapps.ads.PhShimmerBannerAdView
import c5.NameItemEditClickListener
import names.ui.main.MainViewModel
import com.zipoapps.premiumhelper.PremiumHelper as AnalyticsHub
import com.zipoapps.premiumhelper.HappyMomentTask
import g5.FinishArgs
import g5.FinishViewModel
import g5.LiveWallpaperClickListener
import g5.SlideImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.z_2

class FinishFragment : SlideImage<FinishBinding>() {
    private val navArgs: FinishArgs by navArgs()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val finishViewModel by viewModels<FinishViewModel>()

    override fun inflateViewBinding(inflater: LayoutInflater, group: ViewGroup?): FinishBinding {
        // The parent is given only for layout params; attachToRoot is false because the fragment
        // attaches the view itself.
        val view = inflater.inflate(2131558511, group, false)
        // Each lookup first stores its ID here, so on failure the message names the first required
        // view that was not found.
        var id = 2131361866
        // The banner ad view is only checked for presence and is not kept in the binding.
        if ((ViewLookup.findChildViewById(2131361866, view) as PhShimmerBannerAdView?) != null) {
            id = 2131362347
            val layoutHome = ViewLookup.findChildViewById(2131362347, view) as LinearLayout?
            if (layoutHome != null) {
                id = 2131362353
                val layoutLiveWallpaper = ViewLookup.findChildViewById(2131362353, view) as LinearLayout?
                if (layoutLiveWallpaper != null) {
                    id = 2131362363
                    val layoutNamePic = ViewLookup.findChildViewById(2131362363, view) as LinearLayout?
                    if (layoutNamePic != null) {
                        id = 2131362368
                        val layoutBack = ViewLookup.findChildViewById(2131362368, view) as LinearLayout?
                        if (layoutBack != null) {
                            id = 2131362381
                            val textCharacterCount = ViewLookup.findChildViewById(2131362381, view) as TextView?
                            if (textCharacterCount != null) {
                                id = 2131362511
                                val textName = ViewLookup.findChildViewById(2131362511, view) as TextView?
                                if (textName != null) {
                                    id = 2131362872
                                    val toolbar = ViewLookup.findChildViewById(2131362872, view) as MaterialToolbar?
                                    if (toolbar != null) {
                                        id = 2131362875
                                        // The image view is likewise required to exist but is not
                                        // passed to the binding.
                                        if ((ViewLookup.findChildViewById(2131362875, view) as ShapeableImageView?) != null) {
                                            return FinishBinding(
                                                view as ConstraintLayout, layoutHome, layoutLiveWallpaper,
                                                layoutNamePic, layoutBack, textCharacterCount, textName, toolbar
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the ID still holds that view's ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The insets listener is attached after super so that viewBinding already exists when
        // rootLayout is read.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        ViewSupport.InsetsHelper.setOnApplyWindowInsetsListener(viewBinding.rootLayout, WindowInsetsListener(this, 3))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model receives the trimmed title, but the text and count below use the
        // untrimmed value, so "Ana " shows a count of 4 while the title is "Ana".
        finishViewModel.title = navArgs.titleName.trim()
        viewBinding.textName.text = navArgs.titleName
        // The count is the raw string length, which includes surrounding spaces.
        viewBinding.textCharacterCount.text = getString(2131951913, navArgs.titleName.length)
        viewBinding.layoutHome.setOnClickListener(ButtonActionFinishClickListener(this, 3))

        viewBinding.layoutBack.setOnClickListener(NameItemClickListener(this, 2))

        val layoutLiveWallpaper = viewBinding.layoutLiveWallpaper
        // Holder shared with the click listener, starts out empty
        val bitmapRef = z_2()
        // The same holder instance must reach the listener so that later clicks can read what it
        // stores.
        layoutLiveWallpaper.setOnClickListener(LiveWallpaperClickListener(bitmapRef, this))

        viewBinding.layoutNamePic.setOnClickListener(NameItemEditClickListener(this, 1))

        viewBinding.toolbar.setNavigationOnClickListener(WallpaperClickListener(this, 2))
        // This runs on every view creation, including after a return from the back stack.
        onHappyMoment()
    }

    private fun onHappyMoment() {
        val activity = requireActivity() as AppCompatActivity
        AppLog.log("onHappyMoment: Activity=%s", activity::class.java.simpleName)
        val hub = AnalyticsHub.getInstance()
        // The flag is set before the task is launched, so the task already sees the moment as
        // active.
        hub.happyMomentState.active = true
        @Suppress("UNCHECKED_CAST")
        val task = HappyMomentTask(1000, hub, activity, -1, null, null) as suspend CoroutineScope.() -> Unit
        // The task runs in the activity's lifecycle scope, so it outlives this fragment's view and
        // ends only with the activity.
        activity.lifecycleScope.launch(block = task)
    }
}
