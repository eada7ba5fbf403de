/*
 * Value object for install progress. The constructor stores five fields and rejects a null package
 * name, and the accessors return them unchanged. equals, hashCode and toString are all built from
 * the same five values, so two instances with equal fields compare equal and hash alike.
 */
package app.install;

import com.google.android.play.core.install.InstallState;

public final class AutoValueInstallState extends InstallState {

  public final int installStatus;
  public final long bytesDownloaded;
  public final long totalBytesToDownload;
  public final int installErrorCode;
  public final String packageName;

  public AutoValueInstallState(
      int installStatus,
      long bytesDownloaded,
      long totalBytesToDownload,
      int installErrorCode,
      String packageName) {
    this.installStatus = installStatus;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.installErrorCode = installErrorCode;
    // The check runs after the other fields are set, but throwing here still prevents any instance
    // from existing with a null name. equals and hashCode call methods on that name.
    if (packageName == null) {
      throw new NullPointerException("Null packageName");
    }
    this.packageName = packageName;
  }

  // Install status.
  @Override
  public int installStatus() {
    return installStatus;
  }

  // Bytes downloaded so far.
  @Override
  public long bytesDownloaded() {
    return bytesDownloaded;
  }

  // Total bytes to download.
  @Override
  public long totalBytesToDownload() {
    return totalBytesToDownload;
  }

  // Install error code.
  @Override
  public int installErrorCode() {
    return installErrorCode;
  }

  // Package name.
  @Override
  public String packageName() {
    return packageName;
  }

  @Override
  public String toString() {
    return "InstallState{"
        + "installStatus=" + installStatus + ", "
        + "bytesDownloaded=" + bytesDownloaded + ", "
        + "totalBytesToDownload=" + totalBytesToDownload + ", "
        + "installErrorCode=" + installErrorCode + ", "
        + "packageName=" + packageName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any InstallState is accepted and compared through its accessor methods, not only instances
    // of this class.
    if (o instanceof InstallState) {
      InstallState that = (InstallState) o;
      return (this.installStatus == that.installStatus())
           && (this.bytesDownloaded == that.bytesDownloaded())
           && (this.totalBytesToDownload == that.totalBytesToDownload())
           && (this.installErrorCode == that.installErrorCode())
           && (this.packageName.equals(that.packageName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Each step multiplies by 1000003 and then xors in the next field, so the order of the fields
    // affects the result.
    h$ *= 1000003;
    h$ ^= installStatus;
    h$ *= 1000003;
    // Each long is folded into an int by xoring its high and low halves. For 4294967297 (2^32 +
    // 1), the high half is 1 and the xor leaves 2^32, whose int cast is 0.
    h$ ^= (int) ((bytesDownloaded >>> 32) ^ bytesDownloaded);
    h$ *= 1000003;
    h$ ^= (int) ((totalBytesToDownload >>> 32) ^ totalBytesToDownload);
    h$ *= 1000003;
    h$ ^= installErrorCode;
    h$ *= 1000003;
    h$ ^= packageName.hashCode();
    return h$;
  }

}
