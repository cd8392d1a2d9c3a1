package callbacks;

import app.login.ApiResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Takes the purchase check's answer: the server's reply (null on failure) and its code. */
public interface ResultCallback extends Function2<ApiResponse, Integer, Unit> {
}
