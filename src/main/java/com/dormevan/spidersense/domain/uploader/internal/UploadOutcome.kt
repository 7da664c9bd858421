package com.dormevan.spidersense.domain.uploader.internal

/**
 * How one upload run went: the batch was sent ([Done]), the storage failed ([Failed]), or the
 * backend could not be reached and the batch waits for a retry ([Retry]).
 */
enum class UploadOutcome {
    Done,
    Failed,
    Retry
}
