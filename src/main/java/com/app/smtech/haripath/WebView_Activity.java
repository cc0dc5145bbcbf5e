/*
 * Shows the wiki article for one section in a WebView, chosen by the grid extra as an index into
 * shortSectionNames. A progress dialog covers the load. When a page finishes, the client dismisses
 * the dialog and runs script that hides the elements with ids mw-page-base and footer. Both Back
 * and onDestroy dismiss the dialog, so its window does not outlive the activity.
 */
package com.app.smtech.haripath;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class WebView_Activity extends AppCompatActivity {

	int sectionIndex;
	private WebView webView;
	private ProgressDialog progressDialog;
	String shortSectionNames[] = { "ज्ञानेश्वर", "तुकाराम", "एकनाथ", "नामदेव",
			"निवृत्तीनाथ", "आरती" };
	AdView adView;
	@Override
	public void onBackPressed() {
		progressDialog.dismiss();
		finish();
	}

	@Override
	protected void onDestroy() {
		progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view_);

		ActionBar actionBar = getSupportActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);
		ColorDrawable colorDrawable = new ColorDrawable(
				Color.parseColor("#02577C"));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(R.mipmap.ic_launcher);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setTitle("\tहरिपाठ");
		
		adView = (AdView) findViewById(R.id.banner_AdView);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		
		// Main2Activity sends its own section index under grid, so index n here names the same
		// section as entry n of its title list.
		sectionIndex = getIntent().getExtras().getInt("grid");
		new AlertDialog.Builder(this).create();
		progressDialog = ProgressDialog.show(this, "हरिपाठ",
				"माहिती लोड होत आहे...");
		webView = (WebView) findViewById(R.id.webView_act_viewer);
		// JavaScript must be on for the javascript: URL in onPageFinished to run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {

			public void onPageFinished(WebView view, String url) {
				// onPageFinished can run again for later loads, so the dialog is dismissed only
				// while it is still showing.
				if (progressDialog.isShowing())
					progressDialog.dismiss();

				webView.loadUrl("javascript:"
						+ "(function() {"
						+ " document.getElementById('mw-page-base').style.display='none';"
						+ " document.getElementById('footer').style.display='none';"
						+ " })()");
			}
		});

		webView.loadUrl("https://mr.wikipedia.org/wiki/"
				+ shortSectionNames[sectionIndex]);
	}
}
