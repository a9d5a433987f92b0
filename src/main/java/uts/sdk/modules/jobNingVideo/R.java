package uts.sdk.modules.jobNingVideo;

public final class R {
  private R() {}
}
