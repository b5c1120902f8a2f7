/*
 * Shows the bundled privacy policy HTML from the app assets in a WebView with JavaScript enabled,
 * set as the whole content view, with PolicyWebViewClient handling navigation.
 */
package com.zalridex.recoverImages;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {

	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView= new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PolicyWebViewClient(this,this)); 
		webView.loadUrl("file:///android_asset/PrivacyPolicy_RestoreDeletedPhoto.html");
		setContentView(webView);
	}

}
