package com.garledex.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garledex.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final String IDE = "FORMAL";
  public static final String URL = "https://api.shop.example/";
  public static final String H5BaseUrl = "https://cdn.shop.example";
  public static final String MoneyBagUrl = "https://h5.wallet.example";
  public static final int VERSION_CODE = 46;
  public static final String VERSION_NAME = "1.3.2.520";
}
