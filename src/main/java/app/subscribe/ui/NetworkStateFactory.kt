/*
 * Lambda that builds a new NetworkMonitor each time it is invoked.
 */
package app.subscribe.ui

val NetworkStateFactory = {

    NetworkMonitor()
}
