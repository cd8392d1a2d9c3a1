/*
 * Holds one shared Gson instance, created when the class loads.
 */
package ads.mediation;

import com.google.gson.Gson;

public final class GsonHolder {

    public static final Gson gson = new Gson();

}
