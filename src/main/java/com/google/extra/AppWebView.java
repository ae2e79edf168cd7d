/*
 * Shows a web page inside an Activity and returns results from page script to whoever started it.
 * onCreate inflates a layout found by resource name, configures the WebView and loads the
 * "linkUrl" intent extra. If that extra is missing, it shows a localized toast and finishes.
 * HelloWebViewClient hides the loading view and passes non-http(s) links to other apps.
 * MyWebChromeClient turns alerts into native dialogs, mirrors the page title and opens an image
 * picker whose answer comes back through onActivityResult via the shared fileCallback.
 * HellowDownLoadListener asks for confirmation before handing a download URL to ProgressNotify,
 * and the "wb_js_object" bridge lets the page set the result code and extras returned on finish.
 */
package com.google.extra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import com.google.dmservice.Defender;
import com.google.psoffers.ProgressNotify;

public class AppWebView extends Activity {
    public WebView webView = null;
    /**
     * Set in onCreate and nulled the first time it is hidden, so later page callbacks skip it.
     */
    public View loadingView = null;
    /**
     * Pending answer for the page's file input, set in onShowFileChooser and cleared once it has
     * been answered in onActivityResult.
     */
    public ValueCallback<Uri[]> fileCallback;
    /**
     * Result codes the caller receives: RESULT_FREEGET from the free-get button or giveReward,
     * RESULT_JUMPTO from jumpTo.
     */
    public static final int RESULT_FREEGET = 2;
    public static final int RESULT_JUMPTO = 3;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("AppWebView","requestCode===" + requestCode + "====");
        if (resultCode == RESULT_OK) {
            if (requestCode == 36865 &&fileCallback !=null) {
                // The picker may return no Intent, in which case the page receives a one-element
                // array holding null.
                Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                fileCallback.onReceiveValue(new Uri[]{result});
                fileCallback = null;
            }
        } else if (resultCode == RESULT_CANCELED){
            if (fileCallback !=null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
        }

    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * Closes the activity exactly as the back key does.
     */
    public void onCloseButtonClick(View view) {
        onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packname = getPackageName();
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getIdentifier looks resources up by name in the host package and yields 0 when a name is
        // absent.
        int layoutId = getResources().getIdentifier("layout_dialog","layout", packname);
        ViewGroup mMainFrameLayout = (ViewGroup) mInflater.inflate(layoutId, null);
        setContentView(mMainFrameLayout);

        int loadingId = getResources().getIdentifier("dialog_loading","id", packname);
        loadingView = findViewById(loadingId);

        int loadingTextId = getResources().getIdentifier("loading_text_id","id", packname);
        TextView loadingTextView = (TextView)findViewById(loadingTextId);

        Configuration config = getResources().getConfiguration();
        Locale curLocale = config.locale;
        String language = curLocale.getLanguage();
        // Chinese locales keep the layout's own loading text; every other language gets the
        // English text.
        if (loadingTextView != null && !language.equalsIgnoreCase("zh")) {
            loadingTextView.setText("loading...");
        }

        int webviewId = getResources().getIdentifier("dialog_webview","id", packname);
        webView = (WebView)findViewById(webviewId);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the "wb_js_object" bridge registered below to be reachable.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // setSafeBrowsingEnabled exists only from API 26, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }

        Intent intent = getIntent();
        String linkUrl = intent.getStringExtra("linkUrl");
        String flag = intent.getStringExtra("flag");
        String title = intent.getStringExtra("title");
        // loadUrl is asynchronous, so the clients attached further down in this same call still
        // receive this page's callbacks.
        if(linkUrl != null)
            webView.loadUrl(linkUrl);
        else {
            if (language.equalsIgnoreCase("zh")) {
                Toast.makeText(this,"地址不存在",Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this,"the URL doesn\'t exist ", Toast.LENGTH_SHORT).show();
            }
            // finish() does not return early; the rest of onCreate still runs.
            this.finish();
        }

        webView.setWebViewClient(new HelloWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setDownloadListener(new HellowDownLoadListener());
        // Page scripts see the annotated methods of InJavaScriptLocalObj as the global object
        // wb_js_object.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "wb_js_object");

        // A non-null title extra fills the header here, and onReceivedTitle then leaves it alone
        // unless the extra is empty.
        if ( title != null ) {
            int titleId = getResources().getIdentifier("dialog_title","id", packname);
            TextView titleView = (TextView)findViewById(titleId);
            titleView.setText(title);
        }

        // Any non-null flag removes the free-get button and lets the WebView fill everything below
        // the header view "rl_head_tittle" with zero margins.
        if (flag != null) {
            int btnFreegetId = getResources().getIdentifier("dialog_btn_freeget","id",packname);
            ImageButton btnFreeGet = (ImageButton)findViewById(btnFreegetId);
            if (btnFreeGet != null) {
                mMainFrameLayout.removeView(btnFreeGet);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                int rltop_id = getResources().getIdentifier("rl_head_tittle","id",packname);
                params.addRule(RelativeLayout.BELOW, rltop_id);
                params.setMargins(0, 0, 0, 0);
                webView.setLayoutParams(params);
            }
        }
    }

    public void onFreegetButtonClick(View view) {
        // Returns RESULT_FREEGET with no data Intent.
        setResult(RESULT_FREEGET);
        this.finish();
    }

    /**
     * Catches every download the page starts and asks the user before passing it on.
     */
    public class HellowDownLoadListener implements DownloadListener {
        /**
         * The dialog now open; it is set back to null when either button is pressed.
         */
        public Dialog confirmDialog;
        public String url;

        private HellowDownLoadListener() {}

        private void showConfirmDialog(String url) {
            // The URL is stored even while a dialog is already open, so confirming downloads the
            // most recently requested URL.
            this.url = url;
            // Only one confirmation dialog is shown at a time. A dialog closed with the back key
            // is no longer showing, so the next request builds a new one.
            if (confirmDialog == null || !confirmDialog.isShowing()) {
                String title = "";
                String message = "";
                String btnTextPositive, btnTextNegative;

                Configuration config = getResources().getConfiguration();
                Locale curLocale = config.locale;
                String language = curLocale.getLanguage();

                if (language.equalsIgnoreCase("zh")) {
                    title = "提示";
                    message = "确认下载吗？";
                    btnTextPositive = "确定";
                    btnTextNegative = "取消";
                } else {
                    title = "Tips";
                    message = "Confirm the download?";
                    btnTextPositive = "confirm";
                    btnTextNegative = "cancle";
                }

                 confirmDialog = new AlertDialog.Builder(AppWebView.this)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(btnTextPositive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startDownload(HellowDownLoadListener.this.url);
                                confirmDialog = null;
                            }
                        })
                        .setNegativeButton(btnTextNegative, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmDialog = null;
                            }
                        }).show();
                // Touches outside the dialog no longer dismiss it, so only a button or the back
                // key closes it.
                confirmDialog.setCanceledOnTouchOutside(false);
            }
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {

            showConfirmDialog(url);
        }

        private void startDownload(String linkUrl) {
            // Packs the URL, fixed type values and a localized title into a Defender and hands it
            // to ProgressNotify.Notify, which decides what those values mean.
            ProgressNotify mprogressNotify = new ProgressNotify(AppWebView.this);
            Defender defender = new Defender();
            defender.notiType = 0;
            defender.openType = 0;
            defender.installType = 1;

            Configuration config = getResources().getConfiguration();
            Locale curLocale = config.locale;
            String language = curLocale.getLanguage();
            if (language.equalsIgnoreCase("zh")) {
                defender.title ="应用下载";
            } else {
                defender.title ="Downloading";
            }

            defender.linkUrl = linkUrl;
            defender.needParam = 0;

            mprogressNotify.Notify(defender);
        }
    }
    
    public class HelloWebViewClient extends WebViewClient {
        /**
         * Set to 1 by onReceivedError and reset to 0 at each new navigation. While it is 1,
         * onPageFinished leaves the loading view alone.
         */
        public int errorOccurred = 0;

        private HelloWebViewClient() {}

        @Override
        public void onPageFinished(WebView view, String url) {
            // After an error the loading view has already been hidden in onReceivedError, so it is
            // hidden once either way.
            if (errorOccurred == 0) {
                View lv = loadingView;
                if ( lv != null) {
                    lv.setVisibility(View.GONE);
                    loadingView = null;
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            errorOccurred = 1;
            View lv = loadingView;
            if ( lv != null) {
                lv.setVisibility(View.GONE);
                loadingView = null;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = false;
            errorOccurred = 0;
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                    ret = true;
                } catch (Exception e) {
                    ret = false;
                }
            }
            // 返回 true 表示接管该 url 的打开操作，返回 false 则由 WebView 继续加载
            return ret;
        }

    }
    
    /**
     * Routes page dialogs, titles and file inputs to native UI.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            Log.d("AppWebView","onJsAlert:message=" + message );
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            String title = "";
            String btnText = "";

            Configuration config = getResources().getConfiguration();
            Locale curLocale = config.locale;
            String language = curLocale.getLanguage();

            if (language.equalsIgnoreCase("zh")) {
                title = "提示";
                btnText = "确定";
            } else {
                title = "Tips";
                btnText = "confirm";
            }

            builder.setTitle( title).setMessage(message).setPositiveButton(btnText, null);
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event );
                    return true;
                }
            });
            builder.setCancelable(false);
            builder.create().show();
            result.confirm();

            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d("AppWebView","onReceivedTitle:title=" + title );

            String headTitle = getIntent().getStringExtra("title");
            int titleId = getResources().getIdentifier("dialog_title","id", view.getContext().getPackageName());
            TextView titleView = (TextView)findViewById(titleId);
            if (headTitle == null || headTitle.length() == 0) {
                titleView.setText(title);
            }
        }


        @Override
        public boolean onShowFileChooser (WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            Log.d("AppWebView","onShowFileChooser" );
            fileCallback = filePathCallback;
            startFileChooser();
            return true;
        }
    }
    
    public final class InJavaScriptLocalObj {
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void giveReward(String liststring) {
            Intent data = new Intent();
            data.putExtra("rewards", liststring);
            setResult(RESULT_FREEGET, data);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void jumpTo(String url) {
            Intent data = new Intent();
            data.putExtra("jumpTo", url);
            setResult(RESULT_JUMPTO, data);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void goback(){
            onBackPressed();

        }

        @SuppressWarnings("unused")
        public void showSource(String html) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes here before the default handling can run; every other key goes to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startFileChooser() {
        // Image files only, limited to openable content. The request code here is the one
        // onActivityResult checks.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        startActivityForResult(Intent.createChooser(intent, "Choose"), 36865);
    }
}
