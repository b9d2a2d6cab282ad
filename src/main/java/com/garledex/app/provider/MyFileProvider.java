package com.garledex.app.provider;

import android.support.v4.content.FileProvider;

/**
 * Adds no overrides, so it behaves exactly as FileProvider under its own class name.
 */
public class MyFileProvider extends FileProvider {
}
