/*
 * Single-method contract that maps an arguments Bundle to a Bundle result.
 */
package com.brivirel.scanner.getpremium.configuration;

import android.os.Bundle;

public interface BundleMapper {
    Bundle mapBundle(Bundle arguments);
}
