package com.brivirel.bigfoot.logger.registery.persist

// Checks for status code 202
internal val AcceptedStatusCheck: (Any?) -> Boolean = { value ->
    (value as Int) == 202
}
