/*
 * Represents a successful download as a stateless ModelDownloadState with one shared INSTANCE;
 * equality, hash code and text are fixed, so every instance behaves the same.
 */
package app.modeldownload;

import download.ModelDownloadState;

/**
 * 模型下载成功
 */
public final class ModelDownloadSuccess extends ModelDownloadState {

    public static final ModelDownloadSuccess INSTANCE = new ModelDownloadSuccess();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any two ModelDownloadSuccess objects are equal, which is why hashCode can return a
        // single constant.
        if (!(other instanceof ModelDownloadSuccess)) {
            return false;
        }
        ModelDownloadSuccess otherSame = (ModelDownloadSuccess) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -82664467;
    }

    @Override
    public String toString() {
        return "ModelDownloadSuccess";
    }
}
