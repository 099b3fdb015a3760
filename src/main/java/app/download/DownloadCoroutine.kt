/*
 * Downloads one URL into a timestamped temp file in 8 KB chunks, optionally checks its MD5, then
 * moves it to its final location. run picks a file name and output directory and rejects any path
 * that escapes its base via isWithin. It then sends the GET and reports each outcome to the
 * callback through a logger or saver object on the main dispatcher. It shares state with
 * DownloadManager: it writes pollIntervalMs and totalBytes, starts listeners before the read loop,
 * and stops them after it and again in finally. Cancellation is checked through the scope's Job
 * between chunks.
 */
package app.download

import android.util.Log
import app.core2.FileHasher
import app.deviceid.AppAccessor
import app.listener.CallbackDownloadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okhttp3.internal.headersContentLength
import okhttp3.Response
import java.io.File
import java.net.SocketTimeoutException
import kotlin.jvm.internal.Ref

internal class DownloadCoroutine(
    private val downloader: DownloadManager,
    private val url: String,
    private val startOffset: Long,
    private val fileName: String,
    private val directory: String,
    private val subDirectory: String,
    private val callback: DownloadListener,
    private val md5: String
) {
    suspend fun run(scope: CoroutineScope) {
        Log.d("Downloader", "start download $url")
        // startOffset is stored here and later handed to listeners.start as the interval.
        downloader.pollIntervalMs = startOffset

        // Determine file name: explicit fileName -> URL last path segment
        val determinedFileName = run {
            if (fileName.isNotBlank()) return@run fileName
            val urlProcessed = url.trim()
            val lastIndexOfSlash = urlProcessed.lastIndexOf("/")
            val possibleName = if (lastIndexOfSlash == urlProcessed.length - 1) null else urlProcessed.substring(lastIndexOfSlash + 1)
            // This return leaves run itself, not just the lambda, so a URL without a usable name
            // ends silently with no callback.
            if (possibleName.isNullOrBlank()) return
            possibleName
        }

        // Determine output directory
        val outputDir = (if (directory.isBlank()) downloader.downloadDir.toString() else directory) +
            (if (subDirectory.isBlank()) "" else "/$subDirectory/")

        // Only an exception from mkdirs reaches the failure logger, which then ends run.
        val parentDir = File(outputDir).apply { if (!exists()) try { mkdirs() } catch (e: Exception) {
            withContext(Dispatchers.Main) { DirectoryCreateFailureLogger(callback, this@apply).log() }; return
        } }
        val finalFile = File(parentDir, determinedFileName)
        // The millisecond suffix keeps repeated downloads of one name apart, for example
        // "a.zip-<millis>.temp".
        val tempFile = File(downloader.downloadDir, "$determinedFileName-${System.currentTimeMillis()}.temp")
        // A name such as "../x" canonicalises outside parentDir and is refused before any network
        // request.
        if (!isWithin(parentDir, finalFile) || !isWithin(File(downloader.downloadDir.toString()), tempFile)) {
            Log.w("Downloader", "invalid file name $determinedFileName")
            return
        }

        try {
            // Any result other than the two matched types ends run without notifying the callback.
            when (val response = HttpHelper(AppAccessor.httpClient).get(url)) {
                is SessionError -> {
                    val message = "got exception http status code ${response.code}"
                    withContext(Dispatchers.Main) { ParseErrorLogger(callback, message, response).log() }
                    Log.w("Downloader", message)
                    return
                }
                is SuccessResult -> {
                    (response.data as Response).use { resp ->
                        val contentLength = resp.headersContentLength()
                        val bufferedInput = resp.body!!.byteStream().buffered(8 * 1024)

                        val output = tempFile.outputStream().buffered(8 * 1024)

                        try {
                            // Initial stats
                            val buffer = ByteArray(8 * 1024)
                            var bytes = bufferedInput.read(buffer)
                            // The first chunk is counted before listeners start. An empty body
                            // reads -1 and counts as 0.
                            downloader.totalBytes = if (bytes == -1) 0 else bytes.toLong()
                            downloader.listeners.start(downloader.pollIntervalMs, DownloadCompletionCallback(downloader, Ref.LongRef().apply { element = contentLength }, callback))

                            while (bytes != -1) {
                                // A missing Job compares as null, not false, so the loop only
                                // stops for a Job that exists and is inactive.
                                if (scope.coroutineContext[Job]?.isActive == false) break
                                output.write(buffer, 0, bytes)
                                bytes = bufferedInput.read(buffer)
                                downloader.totalBytes += if (bytes == -1) 0 else bytes
                            }
                            downloader.listeners.stop()

                            if (scope.coroutineContext[Job]?.isActive != false) {
                                DownloadManager.postStatus(downloader, downloader.totalBytes, contentLength, callback)
                                // Flushing before hashing makes sure buffered bytes are on disk
                                // when FileHasher reads the temp file.
                                output.flush()

                                // Verify MD5 if provided
                                if (md5.isNotEmpty()) {
                                    val localMd5 = FileHasher.computeMd5(tempFile)
                                    if (!localMd5.equals(md5, ignoreCase = true)) {
                                        Log.d("Downloader", "md5 mismatch. local: $localMd5, remote: $md5")
                                        withContext(Dispatchers.Main) { Md5FailureLogger(callback, tempFile).log() }; return
                                    }
                                }

                                if (finalFile.exists()) finalFile.delete()
                                // If rename fails, the file is copied instead, and the temp file
                                // is deleted whether or not the copy succeeds.
                                if (!tempFile.renameTo(finalFile)) {
                                    try {
                                        tempFile.copyTo(finalFile, overwrite = true)
                                    } finally {
                                        tempFile.delete()
                                    }
                                }

                                withContext(Dispatchers.Main) { HomeThemeSaver(callback, determinedFileName, finalFile).save() }
                            } else {
                                // Cancelled: report an empty result
                                (callback as CallbackDownloadListener).onFinished.invoke(null, null)
                            }
                        } catch (e: Exception) {
                            withContext(Dispatchers.Main) { FileWriteErrorLogger(callback, e).log() }
                            e.printStackTrace()
                        } finally {
                            // stop is repeated here so listeners also halt when an exception
                            // leaves the loop early.
                            try {
                                downloader.listeners.stop()
                                bufferedInput.close()
                                output.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                else -> return
            }

            return
        } catch (e: Exception) {
            // Timeouts get their own logger, while every other failure passes its exception to
            // ExceptionMessageLogger.
            if (e is SocketTimeoutException) {
                withContext(Dispatchers.Main) { SocketTimeoutLogger(callback).log() }
            } else {
                withContext(Dispatchers.Main) { ExceptionMessageLogger(callback, e).log() }
            }
            e.printStackTrace()
        }
    }

    private fun isWithin(base: File, file: File): Boolean = try {
        // Appending the separator requires the file to lie strictly inside base, so base itself or
        // a sibling like "dir2" for "dir" fails.
        file.canonicalPath.startsWith(base.canonicalPath + File.separator)
    } catch (e: Exception) {
        false
    }
}
