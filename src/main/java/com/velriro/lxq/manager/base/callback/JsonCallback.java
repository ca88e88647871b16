/*
 * Base OkGo callback that adds session and signing parameters to each outgoing request, turns the
 * response into T through JsonConvert, and maps failures to toasts and session handling. For
 * ResponseRoot payloads, JsonConvert throws IllegalStateException carrying the JSON when
 * resultCode is not 1, and onError parses that message back into a ResponseRoot. The target type
 * comes from a Class, a Type, or the subclass's generic argument.
 */
package com.velriro.lxq.manager.base.callback;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.module.my.login.LoginActivity;
import com.velriro.lxq.manager.util.APIParamsSignUtil;
import com.velriro.lxq.manager.util.LogUtils;
import com.velriro.lxq.manager.util.RandomNumberUtil;
import com.velriro.lxq.manager.util.VersionCodeUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/*
 * 说    明：与Convert配合使用，方便直接返回class对象，或者返回typeToken对象
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private final String TAG = JsonCallback.class.getSimpleName();
    private Class<T> clazz;
    private Type type;
    /**
     * Gates the resultMsg toast in onError; it stays true unless the boolean constructor or the
     * setter clears it.
     */
    private boolean showErrorMessage = true;

    public JsonCallback() {
        this.showErrorMessage = true;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(boolean showErrorMessage) {
        this.showErrorMessage = showErrorMessage;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        dealPatams(request);
    }

    /**
     * 处理参数：添加token、登录店铺、商户号等公共参数并签名
     *
     * @param request
     */
    private void dealPatams(Request<T, ? extends Request> request) {
        // The token header is sent only when a token is stored.
        String token = UserSettings.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            request.headers("x-auth-token", token);
        }
        HttpParams params = request.getParams();
        boolean hasLoginShopAlias = false;
        boolean hasMerId = false;
        // Only keys already in the URL parameter map count, so a caller-supplied loginShopAlias or
        // merId is kept instead of the stored one.
        List<Map.Entry<String, List<String>>> paramsList = new ArrayList<Map.Entry<String, List<String>>>(params.urlParamsMap.entrySet());
        String loginShopAlias = ShopSettings.getInstance().getShopAlias();
        boolean isLoginStatus = UserSettings.getInstance().isLoginStatus();
        String merId = UserSettings.getInstance().getMerId();
        if (paramsList.size() > 0) {
            for (Map.Entry<String, List<String>> param : paramsList) {
                if ("loginShopAlias".equals(param.getKey())) {
                    hasLoginShopAlias = true;
                }
                if ("merId".equals(param.getKey())) {
                    hasMerId = true;
                }
            }
        }
        // The alias needs a logged-in session and a non-empty stored value; merId below needs no
        // login.
        if (isLoginStatus && !TextUtils.isEmpty(loginShopAlias) && !hasLoginShopAlias) {
            request.params("loginShopAlias", loginShopAlias);
        }
        if (!TextUtils.isEmpty(merId) && !hasMerId) {
            request.params("merId", merId);
        }
        request.params("clientFlag", "android");
        request.params("versionCode", "onstreetShop");
        request.params("versionNo", VersionCodeUtils.getVersionCode(App.getInstance()));
        String nonceStr = RandomNumberUtil.getRandomNumber(6);
        long timeStamp = System.currentTimeMillis();
        request.params("nonceStr", nonceStr);
        request.params("timeStamp", timeStamp);
        // The sign is computed only after every other parameter, nonce and timestamp included, is
        // in place, so any params call moved below here would go unsigned; sign itself is added
        // afterwards.
        String signStr = APIParamsSignUtil.getSign(request.getParams());
        request.params("sign", signStr);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // Offline failures always get the network toast and skip body parsing.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.pls_check_network);
        } else {
            if (null != response && null != response.getException()) {
                // SocketTimeoutException is an IOException, so it is tested first to get its own
                // message.
                if (response.getException() instanceof SocketTimeoutException) {
                    ToastUtils.showShort(R.string.network_time_out);
                    return;
                } else if (response.getException() instanceof IOException) {
                    ToastUtils.showShort(R.string.pls_check_network);
                    return;
                }
            }
            try {
                // Other exceptions are expected to carry ResponseRoot JSON in their message, as
                // JsonConvert throws it; an empty message shows nothing.
                if (null != response && null != response.getException() && !TextUtils.isEmpty(response.getException().getMessage())) {
                    ResponseRoot root = Convert.fromJson(response.getException().getMessage(), ResponseRoot.class);
                    if (root != null) {
                        // The root becomes the response body so that an override calling super can
                        // read resultCode and resultMsg; the cast to T is unchecked.
                        ResponseRoot rootResponse = root;
                        //noinspection unchecked
                        response.setBody((T) rootResponse);
                        // 1103 closes every activity; 1101 also clears stored user and shop data
                        // and opens LoginActivity. For example, a body rejected with resultCode
                        // 1101 logs the user out before its resultMsg is toasted.
                        if (rootResponse.resultCode == 1103) {
                            ActivityUtils.finishAllActivities(true);
                        } else if (rootResponse.resultCode == 1101) {
                            UserSettings.getInstance().clear();
                            ShopSettings.getInstance().reset();
                            ActivityUtils.finishAllActivities(true);
                            ActivityUtils.startActivity(LoginActivity.class);
                        }
                        if (showErrorMessage && !TextUtils.isEmpty(rootResponse.resultMsg)) {
                            ToastUtils.showShort(rootResponse.resultMsg);
                        }
                    }
                }
            } catch (Exception e) {
                // A message that is not JSON makes Gson throw and ends here with the generic
                // data-error toast.
                LogUtils.e(e, TAG, "onError");
                ToastUtils.showShort(R.string.empty_error_data);
            }
        }
    }


    /**
     * 该方法是子线程处理，不能做ui相关的工作
     * 主要作用是解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(okhttp3.Response response) throws IOException, JSONException {
        // A Type resolved from the generic superclass is cached in type, so the reflection runs
        // once.
        if (type == null) {
            if (clazz != null) {
                return new JsonConvert<T>(clazz).convertResponse(response);
            }
            Type genType = getClass().getGenericSuperclass();
            // Needs a subclass that fixes T, e.g. new JsonCallback<ResponseRoot<Foo>>(){ };
            // otherwise the ParameterizedType cast fails.
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        return new JsonConvert<T>(type).convertResponse(response);
    }

    public boolean isShowErrorMessage() {
        return showErrorMessage;
    }

    public void setShowErrorMessage(boolean showErrorMessage) {
        this.showErrorMessage = showErrorMessage;
    }
}
