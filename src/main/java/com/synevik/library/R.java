// The SDK's resources live in the app's resource table; this R names the ones that SDK code reads
// through com.synevik.library.R, with the app's ids (as a library's R does once merged).
package com.synevik.library;

public final class R {
  public static final class id {
    public static final int flToolbar = com.app.foodmandu.R.id.flToolbar;
    public static final int vpPreviewer = com.app.foodmandu.R.id.vpPreviewer;
  }

  public static final class string {
    public static final int previewer_failed_identify = com.app.foodmandu.R.string.previewer_failed_identify;
  }
}
