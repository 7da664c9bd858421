package com.dormevan.oracle.models

import com.dormevan.networking.NetworkError

/** A failed Oracle call: the network error, whose HTTP answer is read as plain JSON. */
typealias OracleError = NetworkError<Any>
