/*
 * Shows the premium screen and wires its billing. inflateViewBinding inflates the layout and binds
 * its seven required children, or fails naming the first one that is missing. onCreate sets up
 * edge-to-edge insets, two click listeners and a PlayBillingManager with its listener and purchase
 * callback. It then starts PremiumTask in the lifecycle scope and logs an analytics event.
 * PremiumViewModel is resolved lazily through ViewModelLazy, using the three provider classes of
 * this package.
 */
package com.gt.name.ui.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.gt.name.R;
import com.gt.name.ui.base.activity.ViewBindingActivity;
import com.gt.name.ultis.AnalyticsEvent;

import analytics.Analytics;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import billing.BillingManagement;
import billing.PlayBillingManager;

import databinding.ActivityPremiumBinding;

public final class PremiumActivity extends ViewBindingActivity<ViewBinding> {

    /**
     * Resolved on the first getViewModel call, not when the activity is constructed.
     */
    public final Lazy viewModel$delegate;
    public BillingManagement billingManager;
    /**
     * True when the activity is launched with GO_FROM_ON_BOARDING_ACTIVITY; it swaps the toolbar's
     * navigation icon for a close icon.
     */
    public boolean fromOnBoarding;

    @Override
    public ViewBinding inflateViewBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater,
                "inflater");
        View root = inflater.inflate(R.layout.activity_premium, null, false);
        // id always holds the view being looked up, so when a lookup returns null the exception
        // below names exactly that view.
        int id = R.id.btnGoPremium;
        TextView btnGoPremium = (TextView) ViewBindings.findChildViewById(root, R.id.btnGoPremium);
        if (btnGoPremium != null) {
            id = R.id.layout_go_premium;
            LinearLayout layoutGoPremium = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_go_premium);
            if (layoutGoPremium != null) {
                id = R.id.layout_one_time_payment;
                LinearLayout layoutOneTimePayment = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_one_time_payment);
                if (layoutOneTimePayment != null) {
                    id = R.id.layout_remove_ads;
                    LinearLayout layoutRemoveAds = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_remove_ads);
                    if (layoutRemoveAds != null) {
                        id = R.id.layout_unlimited;
                        LinearLayout layoutUnlimited = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_unlimited);
                        if (layoutUnlimited != null) {
                            id = R.id.toolbar_top;
                            MaterialToolbar toolbarTop = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.toolbar_top);
                            if (toolbarTop != null) {
                                id = R.id.top_image;
                                ShapeableImageView topImage = (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.top_image);
                                if (topImage != null) {
                                    return new ActivityPremiumBinding((ConstraintLayout) root,
                                            btnGoPremium,
                                            layoutGoPremium,
                                            layoutOneTimePayment,
                                            layoutRemoveAds,
                                            layoutUnlimited,
                                            toolbarTop,
                                            topImage);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing. If layout_remove_ads is absent, for
        // example, id still holds it and the message names it.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityPremiumBinding) this.getViewBinding()).btnGoPremium
                .setText((CharSequence) this.getString(R.string.go_premium, ""));
        // Defaults to false when the extra is absent.
        this.fromOnBoarding = this.getIntent().getBooleanExtra("GO_FROM_ON_BOARDING_ACTIVITY", false);
        // Lets the layout draw behind the system bars; InsetsListener on the root then receives
        // the window insets.
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        ConstraintLayout root = ((ActivityPremiumBinding) this.getViewBinding()).root;
        InsetsListener listener = new InsetsListener(this);
        ViewCompat.setOnApplyWindowInsetsListener(root, listener);
        ((ActivityPremiumBinding) this.getViewBinding()).toolbarTop
                .setNavigationOnClickListener(new ClickListener(this, 0));
        ((ActivityPremiumBinding) this.getViewBinding()).layoutGoPremium
                .setOnClickListener(new ClickListener(this, 1));
        PlayBillingManager playBillingManager = new PlayBillingManager(this);
        this.billingManager = playBillingManager;
        // The listener and the purchase callback are both attached before PremiumTask starts
        // below.
        playBillingManager.listener = new BillingListener(this);
        BillingManagement billing = this.billingManager;
        if (billing == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playBillingManagement");
        }

        billing.setCallback((PurchaseCallback) (new PurchaseCallback(this)));
        if (this.fromOnBoarding) {
            ((ActivityPremiumBinding) this.getViewBinding()).toolbarTop
                    .setNavigationIcon(R.drawable.baseline_close_24);
        }

        // lifecycleScope is cancelled when the activity is destroyed, so PremiumTask stops with
        // it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new PremiumTask(this, null));
        Analytics.logEvent(AnalyticsEvent.IAP);
    }

    /**
     * Showing a dialog on a finishing or destroyed activity can fail, so the check skips it then.
     * The single button has the cancel label and no listener, so it just dismisses the dialog.
     */
    public static final void showErrorDialog(PremiumActivity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppAleartDialogStyle);
            builder.setTitle(R.string.error);
            builder.setMessage(R.string.some_thing_went_wrong);
            builder.setPositiveButton(R.string.cancel, null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public final PremiumViewModel getViewModel() {
        // The cast is needed because the delegate is held as a raw kotlin.Lazy.
        return (PremiumViewModel) viewModel$delegate.getValue();
    }

    /**
     * Only builds the lazy delegate. The store, factory and extras are fetched through the
     * providers when the view model is first requested.
     */
    public PremiumActivity() {
        DefaultFactoryProvider factoryProducer = new DefaultFactoryProvider(this);
        viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PremiumViewModel.class),
                new ViewModelStoreProvider(this), factoryProducer,
                new CreationExtrasProvider(null, this));
    }

}
