package com.lanvovio.ime.ui.theme.db

import android.app.Application
import com.lanvovio.ime.ui.theme.model.ThemeResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeResourceDatabaseTest {
    private val dao = ThemeResourceDatabase.getInstance(RuntimeEnvironment.getApplication()).themeResourceDao()

    @Test
    // Room refuses the main thread; the app reads and writes it on Dispatchers.IO as well.
    fun storesOneRowPerThemeNameAndDeletesByName() = runBlocking(Dispatchers.IO) {
        dao.insert(ThemeResource("星空", "/themes/星空", "http://h/a"))
        dao.insert(ThemeResource("海洋", "/themes/海洋", "http://h/b"))
        // Saving a theme again under its name replaces the row.
        dao.insert(ThemeResource("星空", "/themes/星空", "http://h/c"))
        assertEquals(mapOf("星空" to "http://h/c", "海洋" to "http://h/b"), dao.getAll().associate { it.themeName to it.downloadUrl })

        dao.delete(ThemeResource("星空"))
        assertEquals(listOf("海洋"), dao.getAll().map { it.themeName })
    }
}
