/*
 * Builds two lookup tables once, when the class loads, each mapping an enum constant's ordinal to
 * a 1-based case number. The first maps OnBoardingVariant Video, Intro and IntroWithSkip to 1–3.
 * The second maps LaunchAction MainActivity, PremiumSpot, StartOnboarding and
 * StartFeatureIntroduction to 1–4.
 */
package com.brivirel.scanner.launch;

import com.brivirel.scanner.onboarding.OnBoardingVariant;

public abstract class LaunchActionSwitchMaps {
    public static final int[] $SwitchMap$com$brivirel$scanner$onboarding$OnBoardingVariant;
    public static final int[] $SwitchMap$com$brivirel$scanner$launch$LaunchAction;

    static {
        // The array is sized by values().length so every ordinal is a valid index; any constant
        // not set below keeps 0.
        int[] variantMap = new int[OnBoardingVariant.values().length];
        // Each catch lets the static block finish when a constant is absent at run time, leaving
        // that slot 0 instead of failing class initialization.
        try {
            variantMap[OnBoardingVariant.Video.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            variantMap[OnBoardingVariant.Intro.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            variantMap[OnBoardingVariant.IntroWithSkip.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$onboarding$OnBoardingVariant = variantMap;
        int[] actionMap = new int[LaunchAction.values().length];
        try {
            // For example, if MainActivity had ordinal 2, actionMap[2] would become 1, and a
            // switch on actionMap[action.ordinal()] would reach case 1.
            actionMap[LaunchAction.MainActivity.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[LaunchAction.PremiumSpot.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[LaunchAction.StartOnboarding.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[LaunchAction.StartFeatureIntroduction.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$launch$LaunchAction = actionMap;
    }
}
