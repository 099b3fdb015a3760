/*
 * Holds one shared lambda that takes no arguments and does nothing.
 */
package app.phonelogin.callback

val NoOpCallback = {}
