package loginparams

/** Keys of the login: the user id, the carrier SDK's secret and whether the sandbox is used. */
class KeyParams @JvmOverloads constructor(
    val userId: String?,
    val authSdkInfo: String? = null,
    val isSandbox: Boolean = false,
)
