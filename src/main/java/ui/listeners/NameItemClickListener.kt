/*
 * Handles a click for one of several screens, chosen by kind: opening a video from help, going
 * back from the live wallpaper dashboard, regenerating on the finish screen, saving and copying
 * the random name, running an edit callback on a name item, or taking the rate dialog's negative
 * answer. receiver must be the type its kind expects, or the cast throws ClassCastException.
 */
package ui.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.gt.name.R
import com.gt.name.ui.help.HelpActivity
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity
import com.gt.name.ui.main.finish.FinishFragment
import com.gt.name.ui.main.random.RandomFragment
import com.gt.name.ui.widget.item.NameLayoutItem
import androidx.core.content.ContextCompat
import app.ui.binding.RandomFragmentBinding
import kotlinx.coroutines.launch
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.RateDialog

class NameItemClickListener(private val receiver: Any, private val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                (receiver as HelpActivity).also { activity ->
                    PremiumHelper.get()
                        .suppressNextAppOpen()
                    activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://youtu.be/ISzVTIOx708")))
                }
            }
            1 -> {
                ((receiver as LiveWallpaperActivity).onBackPressed())
            }
            2 -> {
                (receiver as FinishFragment).let { fragment ->
                    val lifecycleScope = fragment.lifecycleScope
                    // generateAgain runs in the fragment's lifecycle scope and is cancelled with
                    // it.
                    lifecycleScope.launch { fragment.generateAgain() }
                }
            }
            3 -> {
                (receiver as RandomFragment).also { fragment ->
                    val randomViewModel = fragment.randomViewModel
                    val charSequence = randomViewModel.randomName.value
                    // With no name yet, the click does nothing and the button label stays the
                    // same.
                    if (charSequence != null) {
                        val sharedViewModel = fragment.sharedViewModel
                        // The save runs in the view model's scope, so it can continue after the
                        // fragment's view is gone.
                        val coroutineScope = sharedViewModel.viewModelScope
                        coroutineScope.launch { sharedViewModel.saveName(charSequence) }.also { job ->
                            val cm = ContextCompat.getSystemService(sharedViewModel.appContext, ClipboardManager::class.java)
                            cm?.setPrimaryClip(ClipData.newPlainText("NameGenerated", charSequence))
                        }
                        (fragment.viewBinding as RandomFragmentBinding).copyButton.setText(R.string.random_copied)
                    }
                }
            }
            // Does nothing when no edit callback is set.
            4 -> {
                ((receiver as NameLayoutItem).let { item ->
                    item.onEditClickedListener?.invoke()
                })
            }
            else -> {
                ((receiver as RateDialog).also { dialog ->
                    PremiumHelper.get().rating.setRateResult("negative");
                    // The negative result is recorded before f is called on the dialog.
                    dialog.f()
                })
            }
        }
    }
}
