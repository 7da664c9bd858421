package com.applovin.rewarded

/**
 * Outcome logged with each rewarded load event: Success on load, Failure on load error.
 */
enum class RequestResult { Success, Failure }
