/*
 * Immutable SDK settings where every field has a default, so callers name only what they change,
 * e.g. PayConfig(logEnable = true).
 */
package com.tools.pay

data class PayConfig(
    val logEnable: Boolean = false,
    val environment: Env = Production,
    val initAntiFraud: Boolean = true,
    val navigator: ((String) -> Unit)? = null,

    // UIBridge
    val uiBridge: UIBridge? = null,

    val pushConfig: PushConfig? = null,

    val deviceToken: String? = null,  // Device Token
    val appVersionName: String? = null
)
