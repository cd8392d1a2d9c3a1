package app.login;

/**
 * A reply of the app's server as the purchase check hands it on (SessionCallback parses the body
 * into it with Gson). Its callers read no field of it, only whether there is one.
 */
public class ApiResponse {
}
