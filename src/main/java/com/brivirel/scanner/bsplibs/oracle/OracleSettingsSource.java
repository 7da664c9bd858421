package com.brivirel.scanner.bsplibs.oracle;

public interface OracleSettingsSource {
}
