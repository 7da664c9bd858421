package com.dormevan.pico.domain.uploader

import com.dormevan.networking.NetworkError

/**
 * Why an upload failed: [UnknownUploadOutcome] when it is not known whether the server got the
 * events (they are kept for a retry), [Rejected] when the server answered with an error.
 */
abstract class UploadOutcome {
    class Rejected(val error: NetworkError<*>) : UploadOutcome() {
        override fun toString() = "Rejected($error)"
    }
}
