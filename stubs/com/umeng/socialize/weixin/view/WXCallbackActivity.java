/*
 * Stand-in for Umeng share's WeChat callback activity (com.umeng.socialize.weixin.view): the
 * screen WeChat returns to. The base handles nothing itself; subclasses get onReq and onResp.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXCallbackActivity extends Activity {
    public void onReq(BaseReq req) {
    }

    public void onResp(BaseResp resp) {
    }
}
