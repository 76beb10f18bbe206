// Stand-in for the Umeng share SDK's UMShareConfig (not served): sign-in options; the stand-in
// sign-in answers the same either way.
package com.umeng.socialize;

public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
