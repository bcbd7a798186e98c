/*
 * Integer codes the server returns to choose which ad behaviour the app uses.
 */
package com.meldedex.battextgen.ad;

/**
 * 服务端下发的广告类型
 */
public final class AdType {

    /** 不展示广告 */
    public static final int defaultType = 1;
    /** 展示全屏视频广告 */
    public static final int alternateType = 2;

    private AdType() {
    }
}
