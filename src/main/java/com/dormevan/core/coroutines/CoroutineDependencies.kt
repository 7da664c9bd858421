package com.dormevan.core.coroutines

/**
 * The coroutine setup handed to a library; the libraries take it but run on their own scopes.
 */
class CoroutineDependencies
