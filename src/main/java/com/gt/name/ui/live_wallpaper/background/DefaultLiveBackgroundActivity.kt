/*
 * Shows the live backgrounds in a two-column grid on an edge-to-edge screen with a top toolbar.
 * inflateViewBinding looks up each required child and fails at the first missing one, naming it.
 * onCreate then sets up insets, toolbar navigation and the grid adapter. It also observes
 * saveResult with an observer given that same adapter.
 */
package com.gt.name.ui.live_wallpaper.background

import app.effects.EffectAdapter
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import callback.BackgroundItemCallback
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.imageview.ShapeableImageView
import databinding.ActivityDefaultLiveBackgroundBinding
import insets.WindowInsetsHandler
import app.wallpaper.ui.BackgroundViewModel
import com.gt.name.R
import com.gt.name.ui.base.activity.ViewBindingActivity
import app.wallpaper.ui.WallpaperClickListener
import observers.AdapterUpdateAction

class DefaultLiveBackgroundActivity :
    ViewBindingActivity<ActivityDefaultLiveBackgroundBinding>() {

    /**
     * Created lazily by viewModels() and scoped to this activity, so the same instance survives
     * configuration changes.
     */
    val viewModel: BackgroundViewModel by viewModels()

    override fun inflateViewBinding(inflater: LayoutInflater): ActivityDefaultLiveBackgroundBinding {
        // Inflated with no parent and attachToRoot false; the root must be a ConstraintLayout, or
        // the cast that builds the binding fails.
        val view = inflater.inflate(R.layout.activity_default_live_background, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.recycler
        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler)
        if (recycler != null) {
            missingId = R.id.toolbar_top
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar_top)
            if (toolbar != null) {
                missingId = R.id.top_image
                // top_image is only checked for presence; the binding is built from the root,
                // recycler and toolbar alone.
                if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.top_image) != null) {
                    return ActivityDefaultLiveBackgroundBinding(view as ConstraintLayout, recycler, toolbar)
                }
            }
        }
        // Reached when any lookup returned null; if only the toolbar is absent, missingId still
        // holds R.id.toolbar_top and the message names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars, so their insets reach the root through the
        // listener set next.
        WindowCompat.setDecorFitsSystemWindows(
            window, false
        )

        ViewCompat.setOnApplyWindowInsetsListener(
            viewBinding.main, WindowInsetsHandler(
                this, 2
            )
        )

        viewBinding.toolbar.setNavigationOnClickListener(
            WallpaperClickListener(
                this, 0
            )
        )
        viewBinding.recycler.layoutManager = GridLayoutManager(this, 2)
        // The adapter gets its own ArrayList built from the view model's backgrounds, so adding or
        // removing items in one list does not change the other.
        val adapterBg =
            EffectAdapter(ArrayList(viewModel.backgrounds), this, BackgroundItemCallback(this))
        viewBinding.recycler.adapter = adapterBg
        // Observation is tied to this activity's lifecycle, and the observer is given the same
        // adapter the grid uses.
        viewModel.saveResult.observe(this, AdapterUpdateAction(adapterBg, 3))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
