package app.theme

import media.SkinListener

/** The keyboard's skin listener: SkinManager.notifySkinChanged rebuilds the input view for it. */
class SkinChangeListener : SkinListener
