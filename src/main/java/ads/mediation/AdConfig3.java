/*
 * Read-only configuration tree. The outer object carries an enabled flag, a version and a settings
 * group; the group holds lists of slot settings and placement configs, and each placement config
 * holds a list of timing rules. Fields are private and only getters are declared, so nothing in
 * these classes changes a value after its initializer.
 */
package ads.mediation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AdConfig3 {

    /**
     * Defaults to true; neither enabled nor version has a getter here.
     */
    @wc.b_2("s0e0")
    private boolean enabled = true;

    /**
     * Has no initializer, so getSettings returns null unless the field gets a value by some other
     * means.
     */
    @wc.b_2("r3yz")
    private ConfigGroup settings;

    @wc.b_2("qq6j")
    private int version;

    public final ConfigGroup getSettings() {
        return this.settings;
    }

    public static final class ConfigGroup {

        /**
         * Both lists start null with no initializer, so getSlots and getPlacements can return
         * null.
         */
        @wc.b_2("k8y4")
        private List<SlotSetting> slots;

        @wc.b_2("yb7p")
        private List<PlacementConfig> placements;

        public final List<SlotSetting> getSlots() {
            return slots;
        }

        public final List<PlacementConfig> getPlacements() {
            return placements;
        }
    }

    public static final class PlacementConfig {

        /**
         * Defaults for a placement are level 2, count 2 and an empty name.
         */
        @wc.b_2("qpky")
        private int level = 2;

        @wc.b_2("vrs6")
        private List<TimingRule> rules;

        public final int getLevel() {
            return this.level;
        }

        public final List<TimingRule> getRules() {
            return this.rules;
        }

        @wc.b_2("i9ke")
        private int count = 2;

        @wc.b_2("qpk5")
        @NotNull
        private String name = "";

        public final int getCount() {
            return count;
        }

        @NotNull
        public final String getName() {
            return name;
        }
    }

    public static final class SlotSetting {

        @wc.b_2("sk75")
        @NotNull
        private String label = "";

        /**
         * Priority defaults to 4, here and in TimingRule, and both use the same annotation key.
         */
        @wc.b_2("lfx6")
        private int priority = 4;

        public final int getPriority() {
            return priority;
        }

        @NotNull
        public final String getLabel() {
            return label;
        }
    }

    public static final class TimingRule {

        @wc.b_2("tm8i")
        @NotNull
        private String key = "";

        /**
         * The numeric rule fields other than priority have no initializer and start at 0.
         */
        @wc.b_2("dkgb")
        private long delayMillis;

        @wc.b_2("ue2k")
        private int maxCount;

        @wc.b_2("lfx6")
        private int priority = 4;

        @wc.b_2("c6ie")
        private int weight;

        @wc.b_2("bqcx")
        private int minCount;

        @NotNull
        public final String getKey() {
            return key;
        }

        public final int getPriority() {
            return priority;
        }

        public final int getWeight() {
            return weight;
        }

        public final long getDelayMillis() {
            return delayMillis;
        }

        public final int getMaxCount() {
            return maxCount;
        }

        public final int getMinCount() {
            return minCount;
        }
    }
}
