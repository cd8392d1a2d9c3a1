/*
 * Data model whose three fields are bound to short JSON keys by SerializedName annotations; only
 * the ConfigHolder zone list has a getter.
 */
package ads.mediation;

import java.util.List;

public final class ConfigResponse {

    @wc.SerializedName("dkk5")
    private List<ConfigHolder> zones;

    @wc.SerializedName("xjd4")
    private int appCode;

    @wc.SerializedName("s0e0")
    private int iconCode;

    public final List<ConfigHolder> getZones() {
        return this.zones;
    }

}
