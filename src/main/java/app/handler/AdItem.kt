package app.handler

/** An ad that the test screen shows, directly or reporting to the screen's binding. */
interface AdItem {
    fun show()
    fun showWithCallback(binding: LoginBinding)
}
