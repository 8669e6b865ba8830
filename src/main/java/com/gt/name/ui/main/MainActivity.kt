/*
 * Runs the main screen: it shows a usage notice before creation, draws edge to edge with the root
 * view lifted above the bottom system bar, and schedules a daily-evening reminder broadcast. The
 * view model's loading state flows through FunctionObserver into LoadingStateObserver, which shows
 * or dismisses the shared loading dialog. Each message event opens a plain-text share chooser.
 * Back presses go through dispatchBackPressed, which picks between the rate dialog and the exit
 * handler.
 */
package com.gt.name.ui.main

import event.EventObserver
import databinding.ActivityMainBinding
import com.gt.name.ui.base.activity.ViewBindingActivity
import names.ui.main.MainViewModel
import dialog.manager.UsageNoticeDialog
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.RateHelper
import com.zipoapps.premiumhelper.configuration.PreferenceUtil
import com.zipoapps.premiumhelper.configuration.PremiumConfig
import com.gt.name.R
import com.gt.name.ultis.AlarmReceiver
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import java.util.Calendar
import kotlin.jvm.internal.FunctionAdapter

class MainActivity : ViewBindingActivity<ActivityMainBinding>() {
    companion object {
        private fun applyWindowInsets(
            activity: MainActivity,
            view: View,
            windowInsets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // Only the bottom inset is used, and it is applied as a margin; the insets are
            // returned unchanged, so they are not marked as consumed.
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Home/navigation bar at the bottom
            activity.viewBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = insets.bottom
            }
            return windowInsets
        }
    }

    /**
     * The view model is scoped to this activity, so it survives configuration changes while the
     * activity's observers are registered again.
     */
    private val viewModel by viewModels<MainViewModel>()

    /**
     * The dialog is built on first use and is not cancelable, so back cannot dismiss it while
     * loading.
     */
    internal val loadingDialog: AlertDialog by lazy {
        AlertDialog.Builder(this).apply {
            setCancelable(false)
            setView(R.layout.layout_loading)
        }.create()
    }

    public override fun inflateViewBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        UsageNoticeDialog.showUsageNotice(this)
        super.onCreate(savedInstanceState)
        // Draw behind the system bars; the bottom inset is applied to the root view
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
            applyWindowInsets(this, view, insets)
        }
        subscribeDataChanged()
        initAlarm()
        // This callback has no lifecycle owner and replaces the default back behaviour, so the
        // activity only closes when dispatchBackPressed calls finish.
        onBackPressedDispatcher.addCallback { dispatchBackPressed() }
    }

    private fun initAlarm() {
        val calendar: Calendar = Calendar.getInstance()
        // If the service lookup returns null, the safe call below skips scheduling.
        val alarm: AlarmManager? = ContextCompat.getSystemService(this, AlarmManager::class.java)
        val intent: Intent = Intent(this, AlarmReceiver::class.java)
        intent.action = "com.project.action.ALARM"
        // Reusing request code 100 with the same intent and FLAG_UPDATE_CURRENT updates one
        // pending broadcast, so onCreate running again does not stack reminders.
        val pendingIntent =
            PendingIntent.getBroadcast(
                this,
                100,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        calendar.set(Calendar.HOUR_OF_DAY, 19)
        calendar.set(Calendar.MINUTE, 0)
        // Only the hour, minute and second are reset; after 19:00 the reminder moves to tomorrow.
        calendar.set(Calendar.SECOND, 0L.toInt())
        // For example, at 18:00 the alarm stays at today's 19:00, while at 20:30 it moves to 19:00
        // tomorrow. set is a one-shot alarm, and newer Android versions may deliver it inexactly.
        if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 1)
        alarm?.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)

    }

    private fun dispatchBackPressed() {
        val hub = PremiumHelper.getInstance()
        val ratePolicy = hub.ratePolicy
        val config = ratePolicy.config
        // Decide whether the rate dialog is offered instead of leaving
        val showRate = if (config.getBoolean(PremiumConfig.SHOW_RATE_ON_EXIT)) {
            // The when expression must cover every mode; only VALIDATE_INTENT reads stored
            // preferences, showing the dialog when rate_intent equals "positive".
            when (config.get(PremiumConfig.RATE_MODE)) {
                RateHelper.Mode.VALIDATE_INTENT ->
                    PreferenceUtil.getString(ratePolicy.preferences, "rate_intent", "") == "positive"
                RateHelper.Mode.ALL -> true
                RateHelper.Mode.NONE -> false
            }
        } else {
            false
        }
        // On the rate path this stays false because finish runs in the dialog's callback instead.
        var shouldFinish = false
        if (showRate) {
            RateHelper.showRateDialog(this) { finish() }
        } else {
            shouldFinish = hub.exitHandler.handleBackPressed(this)
        }
        if (shouldFinish) {
            finish()
        }
    }

    private inner class LoadingStateObserver : (Any?) -> Unit {
        override fun invoke(value: Any?) {
            // The cast requires each state value to be a non-null Boolean.
            val loading = value as Boolean
            if (loading) {
                // The isShowing check keeps repeated true values from calling show again.
                if (!loadingDialog.isShowing) {
                    loadingDialog.show()
                }
            } else {
                // dismiss() detaches the window; the lazy property's dialog is shown again on reuse.
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Adapts a plain function into a LiveData Observer. equals and hashCode delegate to the
     * wrapped function, so two wrappers around the same function count as the same observer.
     */
    private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter {
        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): (Any?) -> Unit {
            return function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    private fun subscribeDataChanged() {
        // Both observers are bound to this activity's lifecycle, so they only receive updates
        // while it is active and are removed when it is destroyed.
        viewModel.state.observe(
            this,
            FunctionObserver(
                LoadingStateObserver()
            )
        )

        viewModel.messageEventLive.observe(
            this, EventObserver { message ->
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, message)
                    type = "text/plain"
                }
                try {
                    // The share is tracked before the chooser starts, so it is counted even if
                    // starting the chooser throws.
                    PremiumHelper.getInstance().trackShare()
                    startActivity(
                        Intent.createChooser(
                            sendIntent,
                            getString(R.string.text_share_to)
                        )
                    )

                } catch (e: ActivityNotFoundException) {
                    // A failure is only logged, and the user sees no feedback.
                    e.printStackTrace()
                }
            }
        )
    }
}
