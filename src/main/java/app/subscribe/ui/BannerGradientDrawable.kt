package app.subscribe.ui

import android.graphics.drawable.GradientDrawable

/** A banner dot's rounded background; its colour is set per dot state. */
class BannerGradientDrawable : GradientDrawable()
