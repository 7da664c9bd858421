package com.brivirel.scanner.launch

/**
 * Onboarding settings the launcher injects; it reads none of them yet.
 */
class OnboardingSettings
