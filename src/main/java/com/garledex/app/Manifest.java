package com.garledex.app;

public final class Manifest {


  /**
   * Each permission name starts with the application ID, "com.garledex.app", from BuildConfig.
   */
  public static final class permission {

    public static final String C2D_MESSAGE = "com.garledex.app.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.garledex.app.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.garledex.app.permission.MIPUSH_RECEIVE";
  }
}
