/*
 * A process-wide HTTP helper on OkHttp: one shared client with a 15-second connect timeout sends
 * requests to a base address that the community.host system property can replace. The
 * BaseRequest-based get and post serialize the request to JSON, RSA-encrypt it and send it as a
 * data parameter. Each request method hands its Request to setResponse, which reads the reply,
 * RSA-decrypts it and parses it into the caller's class. Both results and failures reach
 * OnOkHttpListener on the main thread through a main-looper Handler. A transport failure, or a
 * reply that parses to null, becomes a synthetic error response with success false.
 */
package com.android.cg.community.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.cg.community.RSA.RSAUtils;
import com.android.cg.community.base.BaseRequest;
import com.android.cg.community.base.BaseResponse;
import com.android.cg.community.utils.JsonUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OkHttpUtils {
    /**
     * Created lazily; the synchronized getInstance guards the check and assignment.
     */
    private static OkHttpUtils okHttpUtils;
    private OkHttpClient client;
    private Handler handler;
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    /**
     * Default base address, read once in the constructor, where the community.host system property
     * can override it.
     */
    private String HOST_URL = "http://203.0.113.10:9000/request/api/1";
    /**
     * A single error object shared by every getErrResponse call; its fields are overwritten each
     * time.
     */
    private BaseResponse errBasic;

    private OkHttpUtils() {
        HOST_URL = System.getProperty("community.host", HOST_URL);
        client = new OkHttpClient();
        errBasic = new BaseResponse();
        client.setConnectTimeout(15000, TimeUnit.MILLISECONDS);
        // Tied to the main looper so callbacks posted from OkHttp worker threads run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 单例模式
     *
     * @return OkHttpUtils
     */
    public static synchronized OkHttpUtils getInstance() {
        if (okHttpUtils == null) {
            okHttpUtils = new OkHttpUtils();
        }
        return okHttpUtils;
    }

    /**
     * Builds an unencrypted JSON body under the markdown media type; returns null when basic is
     * null.
     */
    public RequestBody getJsonBody(BaseRequest basic) {
        RequestBody body = null;
        if (basic != null) {
            String basicJson = JsonUtil.toString(basic);
            Log.i(">>>>--请求参数", basicJson);
            body = RequestBody.create(MEDIA_TYPE_MARKDOWN, basicJson.toString());
        }
        return body;
    }

    /**
     * Flattens the request through fastjson into a string map and adds each non-empty field to a
     * form body. The URL built in sb is only logged and is not sent. Example: fields a="1" and
     * b="" give body a=1 and the log HOST_URL+urls+"?a=1".
     */
    public RequestBody getBody(String urls, BaseRequest basic) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        StringBuilder sb = new StringBuilder();
        sb.append(HOST_URL).append(urls).append("?");
        if (basic != null) {
            Map<String, String> data = JsonUtil.getMapStr(JSON.toJSONString(basic));
            for (Map.Entry<String, String> mapEntry : data.entrySet()) {
                String key = mapEntry.getKey();
                String value = mapEntry.getValue();

                if (!TextUtils.isEmpty(value.toString())) {
                    sb.append(key).append("=").append(value).append("&");
                    builder.add(key.toString(), value.toString());
                }
            }
            // substring drops the trailing '&', or the '?' when no field was added.
            Log.i(">>>>" + urls + "--请求", sb.toString().substring(0, sb.toString().length() - 1));
        }
        return builder.build();
    }

    /**
     * Sends the encrypted JSON as the data query parameter, with openId 11, to HOST_URL itself;
     * urls only tags the response and the logs.
     */
    public <T> void get(final String urls, BaseRequest basic, final Class<T> clz, final OnOkHttpListener listener) {
        final String data = JsonUtil.toString(basic);
        String sData = RSAUtils.getEncryptString(data);
        Request request = new Request.Builder().url(HOST_URL+"?openId=11&data="+sData).build();
        setResponse(urls, request, clz, listener);
    }

    /**
     * Same encrypted payload as get, but sent as a multipart form with openId "1". basic must be
     * non-null, because its module and method are logged below.
     */
    public <T> void post(final String urls, BaseRequest basic, final Class<T> clz, final OnOkHttpListener listener) {
        String data = JsonUtil.toString(basic);
        String sData = RSAUtils.getEncryptString(data);

        MultipartBuilder multipartBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);
        multipartBuilder.addFormDataPart("openId", "1");
        multipartBuilder.addFormDataPart("data", sData);
        RequestBody body = multipartBuilder.build();

        Log.i(">>>", "上传data:" + basic.getModule() + "." + basic.getMethod());
        Log.i(">>>", "上传加密data:" + sData);
        Request request = new Request.Builder().url(HOST_URL).post(body).build();

        setResponse(urls, request, clz, listener);
    }


    /**
     * Posts a caller-built body, for example one from getBody, to HOST_URL plus urls. It is the
     * only request method here that appends urls to the address.
     */
    public <T> void post(final String urls, RequestBody body, final Class<T> clz, final OnOkHttpListener listener) {
        Log.i(">>>>--请求", HOST_URL + urls);
        Request request = new Request.Builder().url(HOST_URL + urls).post(body).build();
        setResponse(urls, request, clz, listener);
    }

    /**
     * Posts to HOST_URL with a sign header; the reply still goes through decryption in
     * setResponse.
     */
    public <T> void uploadimg(final String urls, RequestBody body, String sign, final Class<T> clz, final OnOkHttpListener listener) {
        Request request = new Request.Builder().url(HOST_URL).header("sign",sign).post(body).build();
        setResponse(urls, request, clz, listener);
    }

    /**
     * The body is read, decrypted and parsed on OkHttp's thread, and only the listener call is
     * posted to the main thread.
     */
    private <T> void setResponse(final String urls, Request request, final Class<T> clz, final OnOkHttpListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onOkResponse(getErrResponse(urls, clz));
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // string() consumes the whole body and can be read only once per response.
                String aResult = response.body().string();
                String aData = RSAUtils.getDecryptString(aResult);
                Log.i(">>>>" + urls + "--返回未解密", aResult);
                Log.i(">>>>" + urls + "--返回已解密", aData);
                // The cast requires clz to be BaseResponse or a subclass; otherwise it throws on
                // the OkHttp thread.
                final BaseResponse data = (BaseResponse) JsonUtil.getObj(aData, clz);
                if (data != null) {
                    // Stamping the path lets one listener shared by several requests tell which
                    // request answered.
                    data.setUrl(urls);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onOkResponse(data);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onOkResponse(getErrResponse(urls, clz));
                        }
                    });
                }
            }
        });
    }

    /**
     * Fills the shared errBasic, then round-trips it through JSON into clz, so the listener gets
     * the type it expects with the network-error message, success false and the path.
     */
    private <T> BaseResponse getErrResponse(String urls, Class<T> clz) {
        errBasic.setError("网络错误");
        errBasic.setSuccess(false);
        errBasic.setUrl(urls);
        return (BaseResponse) JsonUtil.getObj(JsonUtil.toString(errBasic), clz);
    }

    public interface OnOkHttpListener {
        void onOkResponse(BaseResponse basic);
    }
}
