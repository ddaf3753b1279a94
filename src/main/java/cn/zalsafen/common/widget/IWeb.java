/*
 * A WebView whose constructors all run init, which sets up settings, logging and page callbacks.
 * The page callbacks keep isReady in step with loading: it is false from page start and true once
 * the page finishes. When mIsFullContent is set, the view's layout height is switched to
 * MATCH_PARENT after each load. selectAll, setHint and setHtml build javascript: strings and pass
 * them to exec, which waits until isReady is true and then runs them through load. Any SSL
 * certificate error cancels the load.
 */
package cn.zalsafen.common.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vise.log.Logger;

import java.net.URLEncoder;

/**
 * 自定义WebView
 */

public class IWeb extends WebView {
	/**
	 * When true (the default), each finished page triggers measureWebViewHeight, which stretches
	 * the view's height to MATCH_PARENT.
	 */
	public boolean mIsFullContent = true;
	
	
	

	public IWeb(Context context) {
		super(context);
		init(context);
	}

	public IWeb(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public IWeb(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
		init(context);
	}
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public IWeb(Context context, AttributeSet attrs, int defStyle,int defStyle2) {
		super(context, attrs,defStyle,defStyle2);
		init(context);
	}
	public IWeb(Context context, AttributeSet attrs, int defStyle,boolean privateBrowsing) {
		super(context, attrs,defStyle,privateBrowsing);
		init(context);
	}
	
	/*
	 * 全局配置
	 */
	public void init(final Context context) {
        // Settings run in order and a later call wins: built-in zoom is turned off here but on
        // again below, and cache mode LOAD_DEFAULT is replaced by LOAD_CACHE_ELSE_NETWORK.
        getSettings().setAppCacheEnabled(false);
        getSettings().setJavaScriptEnabled(true);// 设置支持javascript脚本
        getSettings().setSavePassword(false);// 不保存密码
        getSettings().setBlockNetworkImage(false);
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        getSettings().setBuiltInZoomControls(false);// 关闭缩放按钮 .
        // LOAD_DEFAULT：根据cache-control决定是否从网络上取数据
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content behaviour.
        if (android.os.Build.VERSION.SDK_INT >= 21) { // 解决http和https兼容问题，https页面不加载http脚本
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        getSettings().setUseWideViewPort(true);
        // 缩小适应屏幕大小
        getSettings().setLoadWithOverviewMode(true);
        // 支持缩放
        getSettings().setSupportZoom(true);
        // 设置使 WebView 支持缩放
        getSettings().setBuiltInZoomControls(true);
        // Hides the on-screen zoom buttons while pinch zoom, enabled just above, keeps working.
        getSettings().setDisplayZoomControls(false);
        // LOAD_CACHE_ELSE_NETWORK：尽量使用本地cache
        getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        getSettings().setAllowFileAccess(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setDefaultTextEncodingName("utf-8");// 设置编码格式

        // WebViewClient主要是帮助WebView处理各种通知、请求等事件，
        // WebChromeClient主要是辅助 WebView处理Javascript的对话框、进度条、icon等
        setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				Logger.e("html","加载网页进度:"+newProgress);
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				// Logs the alert text, then returns the default handling so the page still gets
				// its normal alert result.
				Logger.e("html", "加载网页进度:" + message);
				return super.onJsAlert(view, url, message, result);
			}
		});
        
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Cleared on every page start, so exec calls made during a navigation wait for the
                // new page instead of running against the old one.
                isReady = false;
            }
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Logger.e("pay", "--页面加载完毕--");
                // Once set, pending exec retries go through on their next 100 ms tick.
                isReady = true;
                if (mIsFullContent) // 全内容显示
                	measureWebViewHeight(); // 拿到宽高
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling refuses the page on any certificate error; nothing here ever proceeds
                // past one.
                sslErrorHandler.cancel(); // 证书错误时停止加载
            }
        });
	}
	
	/*
	 * 测量宽度,高度
	 */
	private void  measureWebViewHeight() {
		// Posted so the change runs on the UI thread after the current callback. A null value or
		// layout params that are not MarginLayoutParams make the cast or assignment throw, and the
		// catch swallows it, leaving the height unchanged.
		post(new Runnable() {
			@Override
			public void run() {
				try {
					ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
					layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
					setLayoutParams(layoutParams);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 解析协议
	 */
	public boolean parseScheme(String url) {
		// True for any url containing "platformapi/startapp". Above Android M it is also true when
		// both words appear apart, e.g. "platformapi?a=startapp". A null url throws
		// NullPointerException.
		if (url.contains("platformapi/startapp")) {
			return true;
		} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
				&& url.contains("platformapi") && url.contains("startapp")) {
			return true;

		}
		return false;
	}
	
	/*
	 * 加载网页
	 */
	public void doLoadUrl(String url) {
		Logger.e("html", "加载网址:" + url);
		loadUrl(url);
	}
	
	public void confirm() {
	}

	public void cancel() {
	}
	
	/**
	 * Polls without limit: if not ready, the call reschedules itself every 100 ms. Example: a call
	 * at 0 ms for a page that finishes at 250 ms fails at 0, 100 and 200 and runs at 300.
	 */
	protected void exec(final String trigger) {
        if (isReady) {
            load(trigger);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    exec(trigger);
                }
            }, 100);
        }
    }

    @SuppressLint("NewApi")
    private void load(final String trigger) {
        // From API 19 the string is evaluated in the page, where the leading "javascript:" parses
        // as a JavaScript statement label. Older versions load it as a javascript: URL instead.
        if (Build.VERSION.SDK_INT >= 19) {
            evaluateJavascript(trigger, null);
        } else {
            loadUrl(trigger);
        }
    }
    
    public void selectAll() {
        exec("javascript:selectAll();");
    }

    public void setHint(String hint) {
        // 转义引号和反斜杠，避免破坏JS字符串
        String safeHint = hint == null ? null : hint.replace("\\", "\\\\").replace("'", "\\'");
        exec("javascript:hint('"+safeHint+"');");
    }
    
    public void setHtml(String word) {
        try {
            // A null word is sent as "". URLEncoder turns quotes into %27, so the result cannot
            // break the single-quoted JS string. It turns spaces into '+', which the next step
            // rewrites, e.g. "a b" → "a+b" → "a%20b".
            String encode = URLEncoder.encode(word == null ? "" : word,"UTF-8");
            Logger.e("pay", "##处理前:encode=" + encode + "##");
            encode = encode.replaceAll("\\+","%20");
            Logger.e("pay", "##处理后:encode=" + encode + "##");
            exec("javascript:setHtml('"+encode+"');");
        } catch (Exception e) {
            // ignore
        }
    }

    private String realm = "http://wxpay.wxutil.com";
    /**
     * Shared between the WebViewClient callbacks and exec. It starts false, so calls made before
     * the first page finishes are held back.
     */
    private boolean isReady = false;
    @Override
    public void loadUrl(String url) {
        // Every load goes through here, including doLoadUrl and load on pre-19 devices, so each
        // URL is printed to standard output.
        System.out.println("========网址是========"+url);
        super.loadUrl(url);
    }
}
