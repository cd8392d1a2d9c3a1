/*
 * Holds MODE_DEFAULT; its static block runs once, when the class first loads, and touches the
 * shared config values and a fixed list of event keys.
 */
package app.scan.flow;

import java.util.HashMap;

import config.AppConfig;

public final class ScanFeatureConfig {
    public static final int MODE_DEFAULT = 0;

    static {
        xk.g_2<HashMap<String, String>> configValue = AppConfig.configValues;
        yk.r_2.f(new String[]{"open_file_1", "open_file_2", "close_file_1", "close_file_2", "scan_finish_cancel_1", "scan_finish_cancel_2", "scan_start_1", "scan_start_2"});
    }
}
