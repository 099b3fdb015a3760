/*
 * Declares ModelDownloadFailure as a final ModelDownloadState subtype with no members of its own,
 * so only its class tells it apart.
 */
package app.modeldownload;

import download.ModelDownloadState;

public final class ModelDownloadFailure extends ModelDownloadState {
}
