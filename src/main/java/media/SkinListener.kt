package media

/** Registered with SkinManager.listeners; told when the skin changes. */
interface SkinListener
