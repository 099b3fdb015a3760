/*
 * Reads every stored ThemeResource record through ThemeManager's shared DAO.
 */
package theme.installer

object ThemeResourceLoader {
    fun load() = ThemeManager.databaseHolder.value.getAll()
}
