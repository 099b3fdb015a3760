/*
 * Reports whether the selected remote model is downloaded. It takes a container from the component
 * registry, and that container's provider for RemoteModel yields the ModelDownloader that makes
 * the check. The container is fetched once, at construction, under a lock on the
 * ComponentContainer class. remoteModel must be set before isModelDownloaded2 is called.
 */
package app.modeldownload

import app.deviceid.LoginLogger
import app.login2.ComponentRegistry
import app.util.AppUtils
import app.provider.ApiResponse
import app.modelmanager.ComponentContainer
import app.modelstore.ModelDownloader
import app.remotemodel.RemoteModel
import app.recognition.RecognitionModel

/**
 * Checks through the shared [ComponentContainer] whether the selected remote model has been
 * downloaded.
 */

class ModelDownloadManager {

    val downloadManager: ComponentContainer =
            synchronized(ComponentContainer::class.java) {
                ComponentRegistry.getInstance().get(ComponentContainer::class.java) as ComponentContainer
            };
    var remoteModel: RemoteModel? = null;
    var modelOptions: RecognitionModel? = null;

    fun isModelDownloaded2(): LoginLogger {
        val model = remoteModel!!;
        val componentContainer: ComponentContainer = this.downloadManager;
        AppUtils.checkNotNullWithMessage(model, "RemoteModel cannot be null");
        // The provider is looked up by the RemoteModel class, and its get() result is cast to
        // ModelDownloader.
        val modelDownloaderProvider: ApiResponse = componentContainer.providers.get(RemoteModel::class.java) as ApiResponse;
        AppUtils.checkNotNullRef(modelDownloaderProvider);
        return (modelDownloaderProvider.get() as ModelDownloader).isModelDownloaded(model);
    }
}
