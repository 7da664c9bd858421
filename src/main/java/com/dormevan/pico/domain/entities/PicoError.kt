package com.dormevan.pico.domain.entities

/**
 * The classification of a Pico error: how bad it is, which part of Pico raised it and where it
 * came from. Each [label] is the value sent in logs.
 */
internal object PicoError {
    enum class Severity(val label: String) { NOTICE("notice"), WARNING("warning"), CRITICAL("critical") }

    enum class Category(val label: String) {
        MANAGER("manager"),
        STORAGE("storage"),
        UPLOADER("uploader"),
        EXTERNAL_DEPENDENCY("external_dependency"),
        ADDITIONAL_INFO_PROVIDER("additional_info_provider"),
        CRASH_MANAGER("crash_manager"),
        SESSION_REPOSITORY("session_repository"),
    }

    enum class Domain(val label: String) {
        INTERNAL_COMPUTATION("internal_computation"),
        IO_FROM_DISK("io_from_disk"),
        UNKNOWN("unknown"),
    }
}
