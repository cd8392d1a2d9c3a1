package options;

import com.google.android.gms.internal.mlkit_common.zzbn;

/** Stand-in for an ML Kit options type reached only by the app's R8 outline helpers (MediaHelper). */
public final class ConfigOptions {
    private ConfigOptions() {
    }

    public static final class Builder {
        public Builder setConfig(zzbn config) {
            return this;
        }

        public ConfigOptions build() {
            return new ConfigOptions();
        }
    }
}
