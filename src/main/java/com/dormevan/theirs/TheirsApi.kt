package com.dormevan.theirs

/**
 * The third-party SDK library (Firebase Analytics, install referrer, security provider) as the
 * app holds it; its parts are reached through [TheirsImpl].
 */
interface TheirsApi
