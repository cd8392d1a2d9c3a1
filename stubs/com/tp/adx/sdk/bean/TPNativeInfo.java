package com.tp.adx.sdk.bean;

import java.util.ArrayList;

/** Stand-in for TradPlus ADX's native ad description (OpenRTB native-like): assets and trackers. */
public class TPNativeInfo {
    private ArrayList<Asset> assets = new ArrayList<>();
    private ArrayList<EventTracker> eventtrackers = new ArrayList<>();

    public ArrayList<Asset> getAssets() {
        return assets;
    }

    public ArrayList<EventTracker> getEventTrackers() {
        return eventtrackers;
    }

    public static class Asset {
        private int id;
        private Img img;

        public int getId() {
            return id;
        }

        public Img getImg() {
            return img;
        }

        public static class Img {
            private int w;
            private int h;

            public int getW() {
                return w;
            }

            public int getH() {
                return h;
            }
        }
    }

    public static class EventTracker {
        private int event;
        private int method;
        private String url;
        private Ext ext;

        public int getEvent() {
            return event;
        }

        public int getMethod() {
            return method;
        }

        public String getUrl() {
            return url;
        }

        public Ext getExt() {
            return ext;
        }

        public static class Ext {
            private String verification_parameters;
            private String vendorkey;

            public String getVerification_parameters() {
                return verification_parameters;
            }

            public String getVendorkey() {
                return vendorkey;
            }
        }
    }
}
