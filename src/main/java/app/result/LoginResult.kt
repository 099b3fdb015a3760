package app.result

/** Style and layouts of the one-key login page; -1 keeps the built-in one. */
class LoginResult(val themeResId: Int, val oneKeyLayoutId: Int, val twoKeyLayoutId: Int)
