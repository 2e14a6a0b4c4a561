/*
 * Shows a fixed web page inside a WebView. initView calls loadWeb, which applies the settings,
 * installs the chrome and view clients, and only then starts the load. The view client hands links
 * with a non-http scheme to the system as VIEW intents. It also passes http(s) links that end in
 * "pdf" to PdfLoader, while the WebView still loads those links itself. A download the page starts
 * is likewise handed to the system as a VIEW intent instead of being fetched by the WebView.
 */
package yep.racepow.view.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import app.DeviceModel;
import lib.web.pdf.PdfLoader;

import yep.racepow.R;
import yep.racepow.view.BaseFm;

public class FmBleInfo extends BaseFm {
    @BindView(R.id.id_web)
    public WebView mWeb;


    /**
     * Takes no arguments, so every instance shows the same page.
     */
    public static Fragment newInstance() {
        return new FmBleInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_ble_info;
    }

    @Override
    public void initView() {
        loadWeb();
    }

    /**
     * Settings and clients are applied before loadUrl so that the first navigation already goes
     * through them.
     */
    public void loadWeb() {
        configWebSettings();
        mWeb.setWebChromeClient(chromeClient);
        mWeb.setWebViewClient(webViewClient);
        mWeb.loadUrl("https://battery-info.example/");
    }

    /**
     * Everything runs inside one try block, so an exception from any setting skips all the
     * settings after it; that exception is only printed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void configWebSettings() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWeb, true);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            WebSettings webSettings = mWeb.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(true);

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSupportZoom(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            webSettings.setTextZoom(100);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            webSettings.setSavePassword(false);
            // The orientation is taken from the default display's size: taller than wide counts as
            // portrait. Integer arithmetic sets the initial scale to 50*64/100 = 32 percent in
            // portrait and 61*64/100 = 39 percent in landscape (3904/100 truncated).
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm.getDefaultDisplay().getHeight() > wm.getDefaultDisplay().getWidth()) {   // 竖屏
                mWeb.setInitialScale(50 * 64 / 100);
            } else {    // 横屏
                mWeb.setInitialScale(61 * 64 / 100);
            }

            webSettings.setDefaultTextEncodingName("utf-8");

            // The download URL goes to whichever app handles ACTION_VIEW for it; the user agent,
            // content disposition, MIME type and length are not used.
            mWeb.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            });

            // A semicolon and the device model are appended to the WebView's default user agent,
            // so the server can see which model sent each request.
            String userAgent = mWeb.getSettings().getUserAgentString();
            String settingUserAgent = userAgent + ";" + DeviceModel.getModel();// 自定义的配置信息
            webSettings.setUserAgentString(settingUserAgent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both overrides only call super, so alerts and titles behave as they would with a plain
     * WebChromeClient.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The "http" prefix also matches https. Every other scheme is handed to the system as
            // a browsable VIEW intent; one that no app handles is only logged.
            if (!url.startsWith("http")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component makes the system choose the target only by action,
                // category and data.
                intent.setComponent(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The suffix test ignores case, so ".../Manual.PDF" matches. A link such as
                // ".../a.pdf?x=1" does not match, because it ends in the query string.
                if (url.toLowerCase().endsWith("pdf")) {
                    PdfLoader.load(url);
                }
            }
            // Returning false lets the WebView load the URL itself in every branch. This includes
            // a non-http link after its intent has been started, and a PDF link after PdfLoader
            // has been called.
            return false;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A non-http link is started as a browsable VIEW intent in a new task. true is
            // returned only when that succeeds, so the WebView does not load the link as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !request.getUrl().toString().startsWith("http")) {
                try {
                    Uri uri = Uri.parse(request.getUrl().toString());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // If the intent cannot be started, control falls through to the final return,
                    // which yields false for a non-http URL. The WebView then tries to load the
                    // link itself.
                    e.printStackTrace();
                }
            }
            // From API 24 only this version is called: an http(s) link goes the String version's way, so a PDF
            // link still reaches PdfLoader.
            return request.getUrl().toString().startsWith("http") && shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    };


}
