/*
 * Lives only as long as one WeChat callback: onCreate and onNewIntent hand the intent to the
 * WeChat SDK, which calls onReq or onResp, and both end the screen. A successful SendAuth answer
 * starts an OkGo request, and its result reaches the rest of the app only through EventBus, so the
 * screen can finish without waiting.
 */
package com.velriro.lxq.manager.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velriro.lxq.manager.base.TaggedValue;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * WeChat calls back here with the answer to the authorisation that BonusActivity sends
 * (SendAuth.Req). The code it returns is exchanged at WeChat for the access token, openid and
 * unionid, and WeChat's answer is posted with the tag "wechat_author". A cancelled or refused
 * authorisation, or an answer without an openid, posts nothing.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // handleIntent returns false when the intent is not a WeChat message, so the screen closes
        // at once instead of staying open with no content.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls see this intent rather than the one that started the
        // screen.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only an authorisation answer with ERR_OK carries a usable code; other answer types and
        // error codes just close the screen.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            requestAccessToken(((SendAuth.Resp) baseResp).code);
        }
        finish();
    }

    private void requestAccessToken(String code) {
        // The code is exchanged with the app id and secret as query parameters of a GET request.
        OkGo.<String>get("https://api.weixin.qq.com/sns/oauth2/access_token")
                .params("appid", APP_ID)
                .params("secret", APP_SECRET)
                .params("code", code)
                .params("grant_type", "authorization_code")
                .execute(new AbsCallback<String>() {
                    @Override
                    public String convertResponse(okhttp3.Response response) throws Throwable {
                        // Reads the whole body as text; the subscriber does the parsing.
                        return response.body().string();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            // Empty, unparsable or openid-less bodies all return here or in the
                            // catch below without posting.
                            if (TextUtils.isEmpty(body) || !new JSONObject(body).has("openid")) {
                                return;
                            }
                        } catch (Exception e) {
                            return;
                        }
                        TaggedValue<String> taggedValue = new TaggedValue<>("wechat_author");
                        // The raw JSON goes out unchanged, so the subscriber reads token, openid
                        // and unionid from it.
                        taggedValue.setValue(body);
                        EventBus.getDefault().post(taggedValue);
                    }
                });
    }
}
