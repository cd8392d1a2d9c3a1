package com.tp.adx.sdk.bean;

/**
 * Stand-in for TradPlus ADX's bid response (OpenRTB-like). It carries no impression settings, so
 * InnerImpressionUtils applies its defaults.
 */
public class TPPayloadInfo {
    public static class SeatBid {
        public static class Bid {
            private Ext ext;
            private int w;
            private int h;

            public Ext getExt() {
                return ext;
            }

            public int getW() {
                return w;
            }

            public int getH() {
                return h;
            }

            public static class Ext {
                private String aboutAdvertiserLink;

                public String getAboutAdvertiserLink() {
                    return aboutAdvertiserLink;
                }
            }
        }
    }
}
