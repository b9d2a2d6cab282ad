package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Stand-in for PictureSelector (com.luck.picture.lib, not served by any registry): one chosen
 * image as a local file path, plus the path of its compressed copy when one was made.
 */
public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
