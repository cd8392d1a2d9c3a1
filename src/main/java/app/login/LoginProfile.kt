package app.login

/** Who signed in with a third-party account: display name, picture URL, type (1 Google, 2 Facebook). */
data class LoginProfile(val name: String?, val avatar: String?, val type: Int)
