package com.brivirel.scanner.launch

/**
 * Launch configuration the launcher injects; it reads none of it yet.
 */
class LaunchConfig
