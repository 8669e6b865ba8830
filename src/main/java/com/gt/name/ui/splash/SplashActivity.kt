/*
 * Runs the splash screen. On creation it schedules an exact alarm for the next 19:00 broadcast to
 * AlarmReceiver, registers the ad and config readiness observers, and checks past purchases in a
 * coroutine. On launches after the first, it requests UMP consent information before loading an
 * app-open ad; on a first launch it skips the ad and marks the user ready at once. The readiness
 * flags live in SplashViewModel, and when its navigationResult emits, the activity starts the
 * screen chosen by nextScreen and finishes.
 */
package com.gt.name.ui.splash

import ads.AppOpenAdManager
import ads.OpenAdLoadCallback
import analytics.Analytics
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import billing.PlayBillingManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.gt.name.ui.base.activity.ViewBindingActivity
import com.gt.name.ui.language.LanguageSelectionActivity
import com.gt.name.ui.main.MainActivity
import com.gt.name.ui.onboarding.OnBoardingActivity
import com.gt.name.ui.premium.PremiumViewModel
import com.gt.name.ultis.AdStatus
import com.gt.name.ultis.AdType
import com.gt.name.ultis.AlarmReceiver
import com.gt.name.ultis.ScreenName
import databinding.ActivitySplashBinding
import kotlinx.coroutines.launch
import splash.AdReadyObserver
import splash.ConfigReadyObserver
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

class SplashActivity : ViewBindingActivity<ActivitySplashBinding>() {

    private val splashViewModel: SplashViewModel by viewModels()

    private val premiumViewModel: PremiumViewModel by viewModels()
    
    // 広告リクエストが既に開始されたかどうかを追跡
    private val adRequested = AtomicBoolean(false)

    /**
     * Assigned only in the non-first-launch branch of onCreate, so reading it on a first launch
     * throws UninitializedPropertyAccessException.
     */
    lateinit var consentInformation: ConsentInformation

    /**
     * On a first launch it returns without querying billing. Otherwise a true result from
     * checkPurchases stores premium in the setting repository, and a false result leaves the
     * stored flag unchanged.
     */
    private suspend fun checkPremiumStatus(activity: SplashActivity) {
        if(activity.premiumViewModel.settingRepository.isFirstLaunch()){
            return
        }else{
            val billingManager = PlayBillingManager(activity)
            val isPurchased = billingManager.checkPurchases()
            if(isPurchased){
                activity.premiumViewModel.settingRepository.setPremium(true)
                return
            }
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater) =
        ActivitySplashBinding.inflate(inflater)

    /**
     * Both the consent success callback and the canRequestAds check in onCreate may call this. The
     * first call's getAndSet returns false and flips the flag; any later call sees true and
     * returns.
     */
    private fun loadAppOpenAd() {
        // 既にリクエストが開始されている場合は何もしない
        if (adRequested.getAndSet(true)) {
            return
        }
        
        // The request configuration is set in the initialization listener, but the load below is
        // issued without waiting for that listener to run.
        MobileAds.initialize(this@SplashActivity, OnInitializationCompleteListener { initializationStatus ->
            val tagForChildDirectedTreatment = RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE

            val requestConfiguration = RequestConfiguration.Builder()
                .setTagForChildDirectedTreatment(tagForChildDirectedTreatment)
                .build()

            //RequestConfiguration을 설정합니다.
            MobileAds.setRequestConfiguration(requestConfiguration)
        })

        // 広告ロード
        val appOpenAdManager = AppOpenAdManager(this)
        // On the ad path this listener is what sets isUserReady; the consent failure branch and
        // the first-launch branch set it directly instead.
        appOpenAdManager.setOnAdCompletedListener {
            splashViewModel.isUserReady.value = true
        }
        if (!appOpenAdManager.isAdAvailable() && !appOpenAdManager.isLoading) {
            val loadCallback = OpenAdLoadCallback(appOpenAdManager)
            val request = AdRequest.Builder().build()
            
            Analytics.logAdEvent(AdType.APP_OPEN, AdStatus.STATUS_START_LOAD)
            
            // Marked before load is called, so the manager already shows a request in flight while
            // the load runs.
            appOpenAdManager.isLoading = true
            AppOpenAd.load(
                appOpenAdManager.myApplication,
                "ca-app-pub-0000000000000000/0000000000",
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val calendar: Calendar = Calendar.getInstance()
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager

        val intent = Intent(this, AlarmReceiver::class.java)
        intent.action = "com.project.action.ALERM"
        // The request code and intent stay the same on every launch, so FLAG_UPDATE_CURRENT reuses
        // one PendingIntent and the new alarm replaces the earlier one rather than adding another.
        // FLAG_IMMUTABLE is required on newer Android versions.
        val pendingIntent = PendingIntent.getBroadcast(this, 100, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // For example, at 08:15 the calendar becomes 19:00:00 today and stays; at 20:30 that time
        // has already passed, so it moves to 19:00:00 tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, 19)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // After 19:00 the reminder moves to tomorrow.
        if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 1)

        // setExactAndAllowWhileIdle exists from API 23 and can fire during Doze; older versions
        // fall back to setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        }

        // Registered before any consent or ad work starts, so changes the later steps make to
        // these flags are observed.
        splashViewModel.whenReady(
            splashViewModel.isAdReady, 
            AdReadyObserver(splashViewModel)
        )
        splashViewModel.whenReady(
            splashViewModel.isConfigReady,
            ConfigReadyObserver(splashViewModel)
        )

        lifecycleScope.launch {
            checkPremiumStatus(this@SplashActivity)
        }

        // code order when using UMP SDK
        if (!splashViewModel.settingRepository.isFirstLaunch()) {
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()

            consentInformation = UserMessagingPlatform.getConsentInformation(this)
            // Success goes on to the ad load; on failure, loading is skipped and the user is
            // marked ready.
            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                { 
                    loadAppOpenAd()
                },
                {
                    // without consent information the splash goes on with no ad
                    splashViewModel.isUserReady.value = true
                }
            )
            // canRequestAds reflects consent stored in an earlier session, so the ad can start
            // loading before the update above answers. The adRequested guard stops the success
            // callback from loading a second ad.
            if (consentInformation.canRequestAds()) {
                loadAppOpenAd()
            }
        } else {
            // First launch: no consent request and no ad, so this readiness flag is set
            // immediately.
            splashViewModel.isUserReady.value = true
        }

        splashViewModel.navigationResult.observe(this, Observer { result ->
            // the flags may emit again while the splash is finishing; the next screen starts once
            if (isFinishing) return@Observer
            startActivity(Intent(this, nextScreen()))
            finish()
        })

        // The tutorial text follows whatever string resource id the view model publishes.
        splashViewModel.adTextResId.observe(this, Observer { resId ->
            viewBinding.tvTutorialMesage.setText(resId)
        })
        
        // Analytics: 画面表示を記録
        Analytics.logScreenView(ScreenName.SPLASH)
    }

    /** First launch: language (until one is set), then onboarding; later launches: the main screen. */
    private fun nextScreen(): Class<*> = when {
        // The checks run in order. For example, a first launch with a language already set skips
        // the second branch and goes to onboarding.
        !splashViewModel.settingRepository.isFirstLaunch() -> MainActivity::class.java
        !splashViewModel.settingRepository.isLanguageHadSet() -> LanguageSelectionActivity::class.java
        else -> OnBoardingActivity::class.java
    }

    override fun onStart() {
        super.onStart()
        // Animation initialization, again on every return since onStop stops it
        viewBinding.loadingIndicator.startLoading()
    }

    override fun onStop() {
        // The indicator is stopped before the superclass handles onStop, mirroring onStart, which
        // starts it only after super.onStart.
        viewBinding.loadingIndicator.stopLoading()
        super.onStop()
    }

}
