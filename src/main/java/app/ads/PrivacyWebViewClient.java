/*
 * Scrolls each page loaded in the privacy WebView back to its top-left corner once the page
 * finishes loading.
 */
package app.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talsalix.translater.activity.ActivityPrivacy;

public

class PrivacyWebViewClient extends WebViewClient {

    public PrivacyWebViewClient( ActivityPrivacy activity ) {



    }

    @Override
    public void onPageFinished(WebView view, String url) {

        view.scrollTo(0, 0);



    }


}
