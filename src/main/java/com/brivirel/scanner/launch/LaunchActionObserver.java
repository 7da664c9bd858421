/*
 * Observer that turns each non-null LaunchAction posted for LauncherActivity into navigation,
 * branching on the action's ordinal. One branch hands a LauncherActivity$observeLaunchAction$1$1
 * block to s.x on the activity's lifecycle scope. Another starts GetPremiumStartHelper and
 * finishes the activity. A third picks an onboarding activity from the view model's variant and
 * hands its intent to a second block. The last starts the QR code feature introduction and
 * finishes.
 */
package com.brivirel.scanner.launch;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.brivirel.scanner.getpremium.GetPremiumStartHelper;
import com.brivirel.scanner.getpremium.PremiumSource;
import com.brivirel.scanner.launch.featureIntroduction.QRCodeFeatureIntroductionActivity;
import com.brivirel.scanner.onboarding.OnBoardingVariant;
import com.brivirel.scanner.onboarding.OnboardingActivity;
import com.brivirel.scanner.onboarding.v2.OnBoardingV2Activity;
import com.brivirel.scanner.onboarding.v2.OnBoardingV2SkipActivity;
import com.safedk.android.utils.Logger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.descriptors.s;

public final class LaunchActionObserver implements Observer {

    public final LauncherActivity activity;


    public LaunchActionObserver(LauncherActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onChanged(Object value) {
        // A null value is ignored before the cast, so a cleared LiveData value does not throw.
        if (value == null) {
            return;
        }
        LaunchAction action = (LaunchAction) value;
        // Branches follow the enum's declaration order, so reordering LaunchAction constants
        // changes which branch runs for each action.
        switch (action.ordinal()) {
            case 0:
                s.x(
                        LifecycleOwnerKt.getLifecycleScope(activity),
                        null, null,
                        new LauncherActivity$observeLaunchAction$1$1(activity, null),
                        3
                );
                break;
            case 1:
                int defaultFlag = LauncherActivity.defaultFlag;
                // The helper is bound to the activity's lifecycle and given Onboarding as the
                // source, and finish removes the launcher from the back stack.
                new GetPremiumStartHelper(activity.getLifecycle()).start(PremiumSource.Onboarding);
                activity.finish();
                break;
            case 2:
                defaultFlag = LauncherActivity.defaultFlag;

                OnBoardingVariant variant =
                        ((LauncherViewModel) activity.viewModel.getValue()).onboardingVariant;
                Intent intent;
                // Each OnBoardingVariant maps to exactly one activity class; the default branch
                // throws, so a variant with no branch here fails at run time.
                switch (variant) {
                    case Video:
                        intent = new Intent(activity, OnboardingActivity.class);
                        break;
                    case Intro:
                        intent = new Intent(activity, OnBoardingV2Activity.class);
                        break;
                    case IntroWithSkip:
                        intent = new Intent(activity, OnBoardingV2SkipActivity.class);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                // The intent is not started here; it is passed together with the activity to
                // LauncherActivity$observeLaunchAction$1$2.
                s.x(
                        LifecycleOwnerKt.getLifecycleScope(activity),
                        null, null,
                        new LauncherActivity$observeLaunchAction$1$2(intent, activity, null),
                        3
                );
                break;
            case 3:
                intent = new Intent(activity, QRCodeFeatureIntroductionActivity.class);
                defaultFlag = LauncherActivity.defaultFlag;
                // This goes through the wrapper below rather than calling startActivity directly;
                // the activity is finished afterwards.
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent);
                activity.finish();
                break;
            // Any other ordinal is ignored.
            default:
                break;
        }
    }

    // SafeDK wrapper around Context.startActivity

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent){
        // A fixed message is logged before every call, and a null intent is then skipped rather
        // than passed to startActivity.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
