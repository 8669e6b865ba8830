/*
 * Shows a finished name with its character count and wires each button on the screen to a listener
 * object that receives this fragment. The binding is built by hand from the inflated layout, and
 * it fails fast if any required view is missing. On view creation, the fragment stores the trimmed
 * name in its view model and starts a PremiumHelper happy-moment task on the host activity.
 * `goHome` and `generateAgain` pop the navigation back stack. The top-level `finishPage` renders
 * the name view to a PNG and opens the share chooser; it reads `viewBinding`, so it must run while
 * the view exists.
 */
package com.gt.name.ui.main.finish

import androidx.viewbinding.ViewBindings
import androidx.core.view.ViewCompat
import databinding.FinishBinding
import ui.listeners.ButtonActionFinishClickListener
import ui.listeners.NameItemClickListener
import ui.listeners.InsetsListener as WindowInsetsListener
import app.wallpaper.ui.WallpaperClickListener
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import android.util.Log
import com.google.android.material.appbar.MaterialToolbar
import com.gt.name.R
import com.google.android.material.imageview.ShapeableImageView
import com.zipoapps.ads.PhShimmerBannerAdView
import app.listener.NameItemEditClickListener
import names.ui.main.MainViewModel
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.HappyMomentTask
import app.home.LiveWallpaperClickListener
import base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File
import kotlin.math.max

class FinishFragment : BaseFragment<FinishBinding>() {
    /**
     * Safe-args bundle for this destination; `titleName` is read from it each time rather than
     * cached.
     */
    private val navArgs: FinishArgs by navArgs()
    /**
     * Scoped to the host activity, so it is the same instance other fragments of that activity
     * see.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    val finishViewModel by viewModels<FinishViewModel>()

    /**
     * Checks the required children one by one and records each ID in `id` before looking it up, so
     * the first missing view is the one named in the exception. For example, if
     * `layout_live_wallpaper` is absent, `id` holds that ID when the lookup fails.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, group: ViewGroup?): FinishBinding {
        val view = inflater.inflate(R.layout.fragment_finish, group, false)
        var id = R.id.banner
        // The banner and `top_image` must exist, but they are not passed to `FinishBinding`; they
        // are only checked.
        if (ViewBindings.findChildViewById<PhShimmerBannerAdView>(view, R.id.banner) != null) {
            id = R.id.layout_home
            val layoutHome = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_home)
            if (layoutHome != null) {
                id = R.id.layout_live_wallpaper
                val layoutLiveWallpaper = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_live_wallpaper)
                if (layoutLiveWallpaper != null) {
                    id = R.id.layout_name_pic
                    val layoutNamePic = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_name_pic)
                    if (layoutNamePic != null) {
                        id = R.id.layout_regenerate
                        val layoutBack = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_regenerate)
                        if (layoutBack != null) {
                            id = R.id.text_character_count
                            val textCharacterCount = ViewBindings.findChildViewById<TextView>(view, R.id.text_character_count)
                            if (textCharacterCount != null) {
                                id = R.id.text_name
                                val textName = ViewBindings.findChildViewById<TextView>(view, R.id.text_name)
                                if (textName != null) {
                                    id = R.id.toolbar_top
                                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar_top)
                                    if (toolbar != null) {
                                        id = R.id.top_image
                                        if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.top_image) != null) {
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
        val resourceName = view.resources.getResourceName(id)
        // Reached only when a lookup above returned null.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Insets are handled on the binding's root layout, which exists only after
        // `super.onCreateView` has created the binding.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.rootLayout, WindowInsetsListener(this, 3))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model gets the trimmed name, while the text and count below use the raw
        // argument. For example, " Ana " shows a count of 5 but stores "Ana".
        finishViewModel.name = navArgs.titleName.trim()
        viewBinding.textName.text = navArgs.titleName
        viewBinding.textCharacterCount.text = getString(R.string.finish_character_count, navArgs.titleName.length)
        viewBinding.layoutHome.setOnClickListener(ButtonActionFinishClickListener(this, 3))

        viewBinding.layoutBack.setOnClickListener(NameItemClickListener(this, 2))

        val layoutLiveWallpaper = viewBinding.layoutLiveWallpaper
        // Holder shared with the click listener, starts out empty
        val bitmapRef = Ref.LongRef()
        // The listener gets the same `LongRef`, so any value it writes persists across clicks for
        // the lifetime of this view.
        layoutLiveWallpaper.setOnClickListener(LiveWallpaperClickListener(bitmapRef, this))

        viewBinding.layoutNamePic.setOnClickListener(NameItemEditClickListener(this, 1))

        viewBinding.toolbar.setNavigationOnClickListener(WallpaperClickListener(this, 2))
        onHappyMoment()
    }

    /** Back to Home, leaving the screens on the way. */
    fun goHome() {
        // Passing `false` keeps Home itself on the stack. If Home is not on the stack, nothing is
        // popped and the returned `false` is ignored.
        findNavController().popBackStack(R.id.homeFragment, false)
    }

    /** Back to the screen the name came from (edit or random), to make another. */
    fun generateAgain() {
        findNavController().popBackStack()
    }

    private fun onHappyMoment() {
        val activity = requireActivity() as AppCompatActivity
        Log.d("FinishFragment", "onHappyMoment: Activity=%s".format(activity::class.java.simpleName))
        val hub = PremiumHelper.getInstance()
        // The state is marked active before the task is launched, so the task already sees it set.
        hub.happyMomentState.active = true
        @Suppress("UNCHECKED_CAST")
        val task = HappyMomentTask(1000, hub, activity, -1, null, null) as suspend CoroutineScope.() -> Unit
        // Launched in the activity's scope rather than the fragment's, so the task is tied to the
        // activity's lifecycle, not this view's.
        activity.lifecycleScope.launch(block = task)
    }
}

/**
 * The name picture: the name drawn as this screen shows it, saved as a PNG in the cache and
 * offered to the share sheet.
 */
suspend fun finishPage(fragment: FinishFragment) {
    val textName = fragment.viewBinding.textName
    // Sized to the name view, with each side at least 1 pixel, because `createBitmap` rejects a
    // zero size, for example before layout when the width is 0.
    val bitmap = Bitmap.createBitmap(max(textName.width, 1), max(textName.height, 1), Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply {
        // Fills the whole picture with the screen colour first, so the PNG matches the background
        // the name is shown on.
        drawColor(ContextCompat.getColor(fragment.requireContext(), R.color.screen_background))
        textName.draw(this)
    }
    val context = fragment.requireContext()
    // The file is written off the main thread. Each call overwrites the same `names/name.png` in
    // the cache directory, and `mkdirs` creates the folder on first use.
    val file = withContext(Dispatchers.IO) {
        File(context.cacheDir, "names").apply { mkdirs() }.resolve("name.png").also { file ->
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
    // The authority must match a `FileProvider` declared for this package, and the file must sit
    // under one of its configured paths, or this call throws.
    val picture = FileProvider.getUriForFile(context, context.packageName + ".files", file)
    val send = Intent(Intent.ACTION_SEND)
        .setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, picture)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    fragment.startActivity(Intent.createChooser(send, fragment.getString(R.string.text_share_to)))
}
