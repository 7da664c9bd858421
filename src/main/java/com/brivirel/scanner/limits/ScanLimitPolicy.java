package com.brivirel.scanner.limits;

import com.brivirel.scanner.premium.PremiumManager;
import com.brivirel.scanner.settings.AppSettings;
import com.brivirel.scanner.settings.SettingsDefaults;

public final class ScanLimitPolicy {
  public final SettingsDefaults settings;
  public final boolean limitReached;
  public final boolean premiumOverride;
  public final int importLimit;
  public final int sessionCount;
  public final int scanCount;
  public final int fileLimit;
  public final int storedScanCount;
  public final PremiumManager premiumChecker;

  public ScanLimitPolicy(SettingsDefaults settings, boolean limitReached, boolean premiumOverride, int importLimit, int sessionCount, int scanCount, int fileLimit, int storedScanCount, PremiumManager premiumChecker) {
    super();
    this.settings = settings;
    this.limitReached = limitReached;
    this.premiumOverride = premiumOverride;
    this.importLimit = importLimit;
    this.sessionCount = sessionCount;
    this.scanCount = scanCount;
    this.fileLimit = fileLimit;
    this.storedScanCount = storedScanCount;
    this.premiumChecker = premiumChecker;
  }

  public final int getScanCount() {
    AppSettings appSettings = (AppSettings) this.settings;
    return appSettings.getScanCountDaily();
  }

  /**
   * Premium is unlimited; without the override only 1 is allowed; limitReached is also unlimited;
   * otherwise scanCount minus today's scans.
   */
  public final int getRemainingScans() {
    if(this.premiumChecker.isPremiumAccessible()) return Integer.MAX_VALUE;
    if(!this.premiumOverride) return 1;
    if(this.limitReached) return Integer.MAX_VALUE;

    // Example: scanCount 3 with 1 scan today gives 2; with 4 scans it gives -1, clamped to 0.
    int remain = this.scanCount - this.getScanCount();
    return Math.max(0, remain);
  }

  /**
   * Does nothing unless limitReached; negative counts are stored as 0.
   */
  public final void setFileLimit(int fileCount) {
    if(!this.limitReached) return;

    AppSettings appSettings = (AppSettings) this.settings;
    appSettings.setFileLimitDuration(this.sessionCount);
    if(fileCount < 0) {
      fileCount = 0;
    }

    appSettings.setFileCountLifetime(fileCount);
  }

  /**
   * Premium always yields true; without the override only a count of exactly 1 yields true;
   * otherwise true while today's scans are below scanCount or limitReached is set.
   */
  public final boolean isScanBlocked(int p_count) {
    if(this.premiumChecker.isPremiumAccessible()) return true;
    if(!this.premiumOverride) return p_count == 1;
    if(this.premiumChecker.isPremiumAccessible()) return true;

    final boolean result;
    int scan = this.getScanCount();
    result = scan < this.scanCount || this.limitReached;

    return result;
  }

  /**
   * Negative counts clamp to 0 before writing the daily value that getScanCount reads.
   */
  public final void setStoredScanCount(int count) {
    if(count < 0) count = 0;
    AppSettings settings = (AppSettings) this.settings;
    settings.setScanCountDaily(count);
  }

  /**
   * Unrestricted for premium or when limitReached is false; otherwise allowed while the lifetime
   * file count is below importLimit. Example: limit 10 with 10 stored gives false.
   */
  public final boolean canImport() {
    if(this.premiumChecker.isPremiumAccessible()) return true;
    if(!this.limitReached) return true;

    int importCount = this.getSessionCount();
    return importCount < this.importLimit;
  }

  public final boolean isPremiumOrOverride() {
    return this.premiumChecker.isPremiumAccessible() || this.premiumOverride;
  }

  /**
   * Negative counts clamp to 0 before writing the daily shared-pages count.
   */
  public final void setImportCount(int count) {
    if(count < 0) count = 0;
    AppSettings settings = (AppSettings) this.settings;
    settings.setSharedPagesCountDaily(count);
  }

  /**
   * Returns the stored lifetime file count, after writing sessionCount as the file limit period
   * on every call.
   */
  public final int getSessionCount() {
    AppSettings appSettings = (AppSettings) this.settings;
    appSettings.setFileLimitDuration(this.sessionCount);

    return appSettings.getFileCountLifetime();
  }
}
