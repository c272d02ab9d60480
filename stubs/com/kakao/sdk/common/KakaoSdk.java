// Stand-in for the Kakao SDK's KakaoSdk: keeps the app key, reaches nothing outside.
package com.kakao.sdk.common;

import android.content.Context;

public class KakaoSdk {
    public static final KakaoSdk INSTANCE = new KakaoSdk();
    private static String appKey;

    public static void init(Context context, String key) { appKey = key; }
}
