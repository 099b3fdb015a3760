/*
 * Room entity for the theme_resource table, keyed by theme name, storing a local path and a
 * download URL; the companion constants name the columns so queries can reuse them.
 */
package com.lanvovio.ime.ui.theme.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "theme_resource")
class ThemeResource(
    @PrimaryKey
    @ColumnInfo(name = THEME_NAME)
    var themeName: String = "",
    @ColumnInfo(name = PATH)
    var path: String = "",
    @ColumnInfo(name = DOWNLOAD_URL)
    var downloadUrl: String = "",
) {

    companion object {
        const val THEME_NAME = "theme_name"
        const val PATH = "path"
        const val DOWNLOAD_URL = "download_url"
    }
}
