/*
 * Holds the token as given; getToken returns it, null included.
 */
package app.login

/** A login reply from the app's server: the new session token. */
class LoginResponse(private val token: String?) {
    fun getToken() = token
}
