/*
 * Holds deserialized response fields, each bound to a JSON key by FieldName. Only the
 * ConfigResponse field has a getter.
 */
package ads.mediation;

import json.FieldName;

public final class AdInfoHolder {

    @FieldName("hlnv")
    private String extra;

    @FieldName("code")
    private int statusCode;

    @FieldName("s0e0")
    private boolean loaded;

    @FieldName("r3yz")
    private ConfigResponse adInfo;

    @FieldName("s2rj")
    private String token;

    public ConfigResponse getAdInfo() {
        return adInfo;
    }
}
