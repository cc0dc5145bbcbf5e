/*
 * Shows the pages of one section in a ViewPager. The section index arrives as the index extra and
 * picks the action-bar title; that index plus one is the typeid whose rows HaripathDbHelper loads
 * into pageData. The same list feeds SectionPagerAdapter and the share action, which sends the
 * text of the page on screen. A banner ad loads on create, and an interstitial is kept loaded and
 * shown when a page at a multiple of five is selected. The info action opens WebView_Activity for
 * the same section.
 */
package com.app.smtech.haripath;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class Main2Activity extends AppCompatActivity {

	ViewPager viewPager;
	SectionPagerAdapter pagerAdapter;
	AdView adView;
	int sectionIndex;
	List<String> pageData;
	HaripathDbHelper dbHelper;
	String[] sectionNames = { "श्री ज्ञानेश्वर हरिपाठ", "श्री तुकाराम हरिपाठ",
			"श्री एकनाथ हरिपाठ", "श्री नामदेव हरिपाठ", "श्री निवृत्तीनाथ हरिपाठ",
			"आरती संग्रह" };

	InterstitialAd interstitialAd;

	public void onBackPressed() {
		super.finish();
	}

	MenuItem.OnMenuItemClickListener shareClickListener = new MenuItem.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The ViewPager position is used as an index into pageData, which holds because the
			// adapter was built from that same list.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");

			// Add data to the intent, the receiving app will decide
			// what to do with it.

			shareIntent.putExtra(Intent.EXTRA_TEXT,
					pageData.get(viewPager.getCurrentItem()));

			startActivity(Intent.createChooser(shareIntent, "Share via"));
			return true;
		}
	};

	MenuItem.OnMenuItemClickListener infoClickListener = new MenuItem.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			Intent webIntent = new Intent(Main2Activity.this,
					WebView_Activity.class);
			// WebView_Activity reads this value under the grid key to choose which article to
			// load.
			webIntent.putExtra("grid", sectionIndex);
			startActivity(webIntent);
			return true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		ColorDrawable colorDrawable = new ColorDrawable(
				Color.parseColor("#02577C"));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(R.mipmap.ic_launcher);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);
		if (getIntent().getExtras() != null) {
			// The title lookup and the typeid query below both depend on this index; index 0
			// selects the first section name and typeid 1.
			sectionIndex = getIntent().getIntExtra("index", -1);
		}

		actionBar.setTitle("\t" + sectionNames[sectionIndex]);

		adView = (AdView) findViewById(R.id.banner_AdView);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Preparing for add interstitial screen for the app for every 5 pages
		interstitialAd = new InterstitialAd(Main2Activity.this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.loadAd(new AdRequest.Builder().build());

		// Reloading after each close keeps one ad ready for the next page at a multiple of five.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// request the next interstitial
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest);
			}
		});

		

		dbHelper = new HaripathDbHelper(this);

		pageData = dbHelper.getDataForType(sectionIndex + 1);
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new SectionPagerAdapter(this, pageData);
		viewPager.setAdapter(pagerAdapter);
		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						// Example: selecting positions 5 and 10 tries to show an ad, while 6
						// through 9 do not, and returning to position 0 also matches. If the ad is
						// still loading, that page gets none and the next try comes at the next
						// multiple of five.
						if (position % 5 == 0) {
							if (interstitialAd.isLoaded())
								interstitialAd.show();
							else
								Log.d("TAG", " Interstitial not loaded");

						}
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Both items have empty titles and show only their icons, and each is wired straight to
		// its own listener rather than through onOptionsItemSelected.
		menu.add("").setIcon(R.mipmap.sh)
				.setOnMenuItemClickListener(shareClickListener)

				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		menu.add("").setIcon(R.mipmap.info)
				.setOnMenuItemClickListener(infoClickListener)

				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		
		if (adView != null) {
			// Destroying the banner releases the ad view's resources along with the screen.
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		
		super.onPause();
	}

}
