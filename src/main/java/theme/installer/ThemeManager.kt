/*
 * Keeps the current theme name in the "theme" preferences and applies it through SkinManager.
 * Downloaded themes are held as database records, reached through databaseHolder. refreshTheme is
 * the entry point. Its first call sets up SkinManager and runs initTheme, which uses up the
 * need_update_theme flag; later calls apply the stored theme again. A stored name whose file is
 * missing falls back to "经典". That name has no file and always means the default skin. Downloads
 * run through DownloadCoroutine, and deleteTheme removes both a theme's file and its record.
 */
package theme.installer

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.core2.AppContextHolder
import app.download.DownloadCoroutine
import app.download.DownloadManager
import app.skin.SkinManager
import app.skin.res.SkinResource
import app.theme.ThemePaths
import com.lanvovio.ime.ui.theme.db.ThemeResourceDatabase
import com.lanvovio.ime.ui.theme.model.HomeTheme
import com.lanvovio.ime.ui.theme.model.ThemeResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

object ThemeManager {
    /**
     * Built when the object is first used, so AppContextHolder.appContext must be set before then.
     */
    private val themeSharedPref: SharedPreferences =
        AppContextHolder.appContext.getSharedPreferences("theme", Context.MODE_PRIVATE)

    fun initTheme() {
        val currentThemeFile = getThemeFile(getCurrentThemeName())
        // While the update flag is set, a non-default theme resets the skin and drops every downloaded theme
        if (getCurrentThemeName() != "经典"
            && themeSharedPref.getBoolean("need_update_theme", true)) {
            // Not awaited, so initTheme returns and clears the flag before the skin reset and the
            // deletions run.
            GlobalScope.launch {
                SkinManager.getInstance().restoreDefaultSkin()
                withContext(Dispatchers.IO) {
                    // Records are read on IO, then each theme's file and record is deleted.
                    ThemeResourceLoader.load()
                }.forEach {
                    deleteTheme(it)
                }
            }
        } else {
            if (currentThemeFile?.exists() == true) {
                SkinManager.getInstance().loadSkin(currentThemeFile.absolutePath)
            } else {
                SkinManager.getInstance().restoreDefaultSkin()
            }
        }
        // When the key is absent it reads as true, so the reset path can run once. Writing false
        // means later starts load the stored skin.
        if (themeSharedPref.getBoolean("need_update_theme", true)) {
            themeSharedPref.edit().putBoolean("need_update_theme", false).apply()
        }
    }

    /**
     * Lazy, so the database opens on first access. ThemeEnabler and ThemeResourceLoader share this
     * DAO.
     */
    val databaseHolder = lazy {
        ThemeResourceDatabase.getInstance(AppContextHolder.appContext).themeResourceDao()
    }

    /**
     * Example: stored "A" with no file gives "经典". That name is also saved back through
     * setCurrentTheme, which restores the default skin as a side effect.
     */
    fun getCurrentThemeName(): String =
        (themeSharedPref.getString("current_theme", "经典") ?: "经典").takeIf {
            it == "经典"
                    || getThemeFile(it)?.exists() == true
        } ?: "经典".also {
            setCurrentTheme(it)
        }

    /**
     * The file is deleted first; a SecurityException is only logged. The record is then removed on
     * IO whether or not the file existed.
     */
    suspend fun deleteTheme(themeResource: ThemeResource) =
        themeResource.themeName.let { themeName ->
            getThemeFile(themeName)?.let { themeFile ->
                if (themeFile.exists()) {
                    try {
                        themeFile.delete()
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                        Log.e(
                            "ThemeEnableManager",
                            "deleteTheme: ${Unit} ",
                        )
                    }
                }
            }
            withContext(Dispatchers.IO) {
                databaseHolder.value.delete(themeResource)
            }
        }

    /**
     * Returns null for "经典". Callers treat null as the built-in default skin, with nothing on
     * disk.
     */
    fun getThemeFile(themeName: String): File? =
        if (themeName == "经典") null else File(
            ThemePaths.getThemeFilePath(
                themeName
            )
        )

    /**
     * For "经典" it always restores the default skin and saves the name. For any other name it does
     * nothing unless the theme file exists.
     */
    fun setCurrentTheme(value: String) =
        getThemeFile(value).let { themeFile ->
            if (themeFile == null) {
                SkinManager.getInstance().restoreDefaultSkin()
                themeSharedPref.edit()
                    .putString("current_theme", value)
                    .apply()
                themeSharedPref
                    .edit()
                    .apply()
            } else {
                if (themeFile.exists()) {
                    SkinManager.getInstance().loadSkin(themeFile.absolutePath)
                    themeSharedPref.edit()
                        .putString("current_theme", value)
                        .apply()
                    themeSharedPref.edit()
                        .apply()
                }
            }
        }

    /**
     * The first call (at app start) hands SkinManager its context and skin config and runs
     * initTheme; later calls (configuration changes) load the current theme's skin again.
     */
    fun refreshTheme() {
        val skinManager = SkinManager.getInstance()
        if (skinManager.skinConfig == null) {
            skinManager.context = AppContextHolder.appContext
            skinManager.skinConfig = SkinResource(AppContextHolder.appContext)
            initTheme()
        } else {
            setCurrentTheme(getCurrentThemeName())
        }
    }

    suspend fun needDownload(theme: HomeTheme) = ThemeDownloadChecker.check(theme)

    /**
     * Downloads the theme's attachment into its theme file, checked against the md5 the list gives
     * in the theme's code, then enables it (ThemeEnabler) and reports to callback.
     */
    suspend fun downloadTheme(theme: HomeTheme, themes: MutableList<HomeTheme>, callback: (Int?, Int?) -> Unit) =
        withContext(Dispatchers.IO) {
            // This is the same path the download check and getThemeFile use, so a finished
            // download makes the theme count as installed.
            val themeFile = File(ThemePaths.getThemeFilePath(theme.name))
            // Runs in this IO scope. If the path has no parent directory, the empty string is
            // passed as the target directory.
            DownloadCoroutine(
                DownloadManager(), theme.attachment, 1_000L, themeFile.name, themeFile.parent ?: "", "",
                HomeThemeRepository(theme, themes, callback), theme.code
            ).run(this)
        }
}
