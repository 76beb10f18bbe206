// Stand-in for PictureSelector's LocalMedia (support-era library, not served): one picked file, with
// the paths of its compressed and cropped versions when those were asked for.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;
    private final String compressPath;
    private final String cutPath;
    private final boolean compressed;
    private final boolean cut;

    public LocalMedia(String path, boolean compressed, String compressPath, boolean cut, String cutPath) {
        this.path = path;
        this.compressed = compressed;
        this.compressPath = compressPath;
        this.cut = cut;
        this.cutPath = cutPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCut() {
        return cut;
    }
}
