package com.cysalin.app.common;

public class Config {

    // test mode of the ad SDKs
    public static final boolean IS_TEST = true;

    // the buyer's purchase code, sent as access_key on every backend call
    public static final String PURCHASE_CODE = "YOUR_PURCHASE_CODE";

    // Facebook Audience Network placement ids
    public static final String AD_FB_INTERSTITIAL = "YOUR_PLACEMENT_ID";
    public static final String AD_FB_REWARD = "YOUR_PLACEMENT_ID";
}
