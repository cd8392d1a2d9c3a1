package options;

import com.google.android.gms.internal.mlkit_common.zzbn;

/** Stand-in for an ML Kit options type reached only by the app's R8 outline helpers (MediaHelper). */
public final class ConfigOptions {
    public final zzbn config;

    private ConfigOptions(zzbn config) {
        this.config = config;
    }

    public static final class Builder {
        private zzbn config;

        public Builder setConfig(zzbn config) {
            this.config = config;
            return this;
        }

        public ConfigOptions build() {
            return new ConfigOptions(config);
        }
    }
}
