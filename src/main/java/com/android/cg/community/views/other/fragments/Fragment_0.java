/*
 * Map screen fragment that shows a web map in a WebView and lets the user search for a resident.
 * After the views are bound, initVeiw registers for EventBus events, wires the search box,
 * configures and loads the WebView, and exposes CjgJsinterface to the page as "cjgApi". A search
 * posts a "search" request, and onOkResponse either centres the map through a JavaScript call or
 * opens a result list. onDestroy undoes the setup by destroying the WebView and unregistering from
 * EventBus. Logout clears the stored login data and returns to the login screen.
 */
package com.android.cg.community.views.other.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.cg.community.R;
import com.android.cg.community.base.BaseFragment;
import com.android.cg.community.base.BaseResponse;
import com.android.cg.community.http.OkHttpUtils;
import com.android.cg.community.model.eventbus.EventLogin;
import com.android.cg.community.model.eventbus.EventSearch;
import com.android.cg.community.model.request.BindReq;
import com.android.cg.community.model.response.HouseRes;
import com.android.cg.community.model.response.LoginRes;
import com.android.cg.community.utils.BackgroundUtils;
import com.android.cg.community.utils.IntentUtils;
import com.android.cg.community.utils.JsonUtil;
import com.android.cg.community.utils.SPUtils;
import com.android.cg.community.utils.ToastUtils;
import com.android.cg.community.views.home.activity.SearchItemActivity_;
import com.android.cg.community.views.home.activity.StoreyActivity_;
import com.android.cg.community.views.other.activity.LoginActivity_;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_fragment_0)
public class Fragment_0 extends BaseFragment {

	@ViewById
	TextView textView_title,textView_more;
	@ViewById
	WebView webView_main;
	@ViewById
	EditText editText_search;
	@ViewById
	LinearLayout layout_error;
	@ViewById
	RelativeLayout rlayout_data;

	/**
	 * Holds the trimmed search text. searechUser reads it, so it must be set before that call.
	 */
	private String content = "";

	@AfterViews
	void init() {
		initVeiw();
	}

	public void initVeiw() {
		// Paired with the unregister in onDestroy. Without that pairing, EventBus would keep a
		// reference to this fragment.
		EventBus.getDefault().register(this);
		textView_title.setText("蔡家关卫星云图");
		textView_more.setText("退出登录");
		editText_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the keyboard's search action is handled and returned as consumed. Other
				// actions return false and fall through to the default behaviour.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					content = editText_search.getText().toString().trim();
					if (!"".equals(content)) {
						BackgroundUtils.closeInput(getActivity());
						searechUser();
					} else {
						ToastUtils.ToastMakeText(getActivity(), "请输入住户");
					}
					return true;
				}
				return false;
			}
		});
		
		webView_main.setWebChromeClient(new WebChromeClient());
		// 设置能够解析Javascript
		webView_main.getSettings().setJavaScriptEnabled(true);
		webView_main.getSettings().setSupportZoom(false);
		// 设置出现缩放工具
		webView_main.getSettings().setBuiltInZoomControls(true);
		// 自适应屏幕
		webView_main.getSettings().setLoadWithOverviewMode(true);
		webView_main.getSettings().setUseWideViewPort(true);
		webView_main.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView_main.getSettings().setDomStorageEnabled(true); // 开启DOM
		webView_main.getSettings().setAppCacheEnabled(true);
		// 设置缓存
		String appCacheDir = getActivity().getApplication().getDir("cache", Context.MODE_PRIVATE).getPath();
		webView_main.getSettings().setAppCachePath(appCacheDir); // 设置缓存路径
		webView_main.getSettings().setAllowFileAccess(true); // 可以读取文件缓存
		// This replaces the plain client set above. When the app cache reaches its limit, the
		// quota becomes twice the space requested, so 5 MB needed grants 10 MB.
		webView_main.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReachedMaxAppCacheSize(long spaceNeeded,
					long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
				quotaUpdater.updateQuota(spaceNeeded * 2);
			}
		});
		webView_main.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Always returns true. Links with mailto, geo or tel schemes are consumed without
				// any action, and every other link is loaded in this same WebView.
				if (url.startsWith("mailto:") || url.startsWith("geo:")
						|| url.startsWith("tel:")) {
				} else {
					webView_main.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// A new load swaps back from the error layout to the data layout, which is how the
				// retry button recovers the page.
				rlayout_data.setVisibility(View.VISIBLE);
				layout_error.setVisibility(View.GONE);
				showLoading();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismissLoading();
			}

			// This older callback and the request-based overload below both swap in the error
			// layout, so a failure shows the error view whichever one the platform calls.
			@Override
			public void onReceivedError(WebView webView, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(webView, errorCode, description,
						failingUrl);
				rlayout_data.setVisibility(View.GONE);
				layout_error.setVisibility(View.VISIBLE);
			}

			@Override
			public void onReceivedError(WebView webView,
					WebResourceRequest webResourceRequest,
					WebResourceError webResourceError) {
				super.onReceivedError(webView, webResourceRequest,
						webResourceError);
				rlayout_data.setVisibility(View.GONE);
				layout_error.setVisibility(View.VISIBLE);
			}
		});
		// 加载URL
		webView_main.loadUrl(System.getProperty("community.map", "http://203.0.113.1:8888/map/view"));
		// 添加js回调接口
		webView_main.addJavascriptInterface(new CjgJsinterface(), "cjgApi");
	}

	/**
	 * 根据住户号搜索住户
	 */
	public void searechUser() {
		showLoading();
		BindReq request = new BindReq();
		BindReq.Login login = new BindReq.Login();
		login.setSearchKey(content);
		request.setModule("building");
		request.setMethod("search");
		request.setParms(login);
		// The tag "search" is the key that onOkResponse switches on to pick this response.
		OkHttpUtils.getInstance().post("search", request, BaseResponse.class,
				this);
	}

	@Override
	public void onOkResponse(BaseResponse responseObject) {
		switch (responseObject.getUrl()) {
		case "search"://搜索
			dismissLoading();
			if (responseObject.isSuccess()) {
				List<HouseRes> list = JsonUtil.getListObj(responseObject.getResult(), HouseRes.class);
				// One match centres the map by calling the page's locationBuild with the building
				// id and gcj value. Several matches are stored in IntentUtils and shown by
				// SearchItemActivity, and zero matches only show a toast.
				if (list.size() > 0) {
					if (list.size() == 1) {
						// Both values pass through jsStringContent, so no character in them can
						// close the single-quoted JS string literals.
						String url = "javascript:locationBuild('"+jsStringContent(list.get(0).getBuildingId())+"','"+jsStringContent(list.get(0).getGcj())+"')";
						webView_main.loadUrl(url);
					} else {
						IntentUtils.setHouselist(list);
						SearchItemActivity_.intent(this).start();
					}
				} else {
					ToastUtils.ToastMakeText(getActivity(), "暂无数据返回");
				}
			} else {
				ToastUtils.ToastMakeText(getActivity(), responseObject.getMessage());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 将值转换为可放入js单引号字符串中的内容
	 */
	private static String jsStringContent(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| c == '.' || c == ',' || c == '-' || c == '_') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	/**
	 * Both the logout icon and the "more" text log out. The search icon repeats the keyboard
	 * search path, and the retry text reloads the page.
	 */
	@Click({R.id.imageView_loginout,R.id.textView_more,R.id.imageView_search,R.id.textView_again})
	void click(View view) {
		switch (view.getId()) {
		case R.id.imageView_loginout:
		case R.id.textView_more:
			//退出登录
			ToastUtils.ToastMakeText(getActivity(),"退出成功");
			// Removes the saved LoginRes and "LOGIN_TYPE" before EventLogin(false) is posted.
			SPUtils.removeObject(getActivity(), LoginRes.class);
			SPUtils.remove(getActivity(), "LOGIN_TYPE");
			//发送退出登录的消息
			EventBus.getDefault().post(new EventLogin(false));
			LoginActivity_.intent(getActivity()).start();
			// Finishes the host activity after starting the login screen, so the map screen is not
			// left on the back stack.
			getActivity().finish();
			break;
		case R.id.imageView_search:
			//搜索
			content = editText_search.getText().toString().trim();
			if (!"".equals(content)) {
				BackgroundUtils.closeInput(getActivity());
				searechUser();
			} else {
				ToastUtils.ToastMakeText(getActivity(), "请输入住户");
			}
			break;
		case R.id.textView_again://重新加载
			webView_main.reload();
			break;
		default:
			break;
		}
	}
	
	/**
	 * js调用app方法(这里是安卓与js交互的类)
	 */
	public class CjgJsinterface {
		@JavascriptInterface
		public void viewBuildingInfo(String buildingId) {
			// Ignores a null id, an empty id and the literal string "null". Otherwise it opens the
			// floor details screen for that building.
			if (buildingId != null && !"".equals(buildingId) && !"null".equals(buildingId)) {
				//进入楼栋详情
				StoreyActivity_.intent(getActivity()).buildingId(buildingId).start();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		//销毁WebView
		webView_main.stopLoading();
		// Loading is stopped before destroy so the WebView is released while it is idle.
		webView_main.destroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * 收到搜索事件时加载对应地址
	 * @param isRefersh
	 */
	public void onEventMainThread(EventSearch isRefersh) {
		if (isRefersh != null) {
			if (isRefersh.isRefersh()) {
				if (isRefersh.getUrl() != null && !TextUtils.isEmpty(isRefersh.getUrl()))
					webView_main.loadUrl(isRefersh.getUrl());
			}
		}
	}
}
