package app.request;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import com.zenritro.sdkui.bean.BaseReq;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ApiClient {

    public static void send(Context context, String url, BaseReq req, final ResultCallback resultCallback) {
        Request request;
        // The request is set up in a fixed order: it is created for the url, given the context,
        // then given the request JSON, and only then given the callback below.
        request = OkGo.<String>post(url);
        request.tag(context);
        ((PostRequest) request).upJson(req.toJson(req));
        ((PostRequest) request).execute(new StringCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The raw response body is passed through unparsed; only the other callback below
                // looks at code, msg and data.
                resultCallback.onSuccess(response.body());

            }

            @Override
            public void onSuccess(Response<String> response) {
                // Every parse failure, including a body that is not JSON, ends in onError with the
                // fixed message instead of being thrown to the caller.
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    // getString throws when "data" is missing, so a response without it goes to
                    // onError even when code is "0".
                    Object json = new JSONTokener(jsonObject.getString("data")).nextValue();
                    // Only the exact string "0" counts as success; optString gives "" for a
                    // missing code, so that also goes to onError.
                    if (code.equals("0")) {
                        // 告知调用方 data 是否为 JSON 对象
                        resultCallback.onResult(response.body(), msg, json instanceof JSONObject);
                    } else {
                        resultCallback.onError(response.body(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    resultCallback.onError(response.body(),"数据异常");
                }
            }

        });
    }

    /**
     * Callers get the raw body in every callback and must parse it themselves.
     */
    public interface ResultCallback {
        void onSuccess(String toJson);
        void onError(String json, String msg);
        void onResult(String json, String msg, boolean isObject);
    }
}
