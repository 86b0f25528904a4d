/*
 * Start screen of the free app. It hides the action bar, applies an asset font to its texts and
 * buttons, and wires three buttons: one opens the tabbed main screen, one the store page of this
 * package, and one the store page of the full version. On each resume it checks for an active
 * network and either loads an info page into a WebView, passing the device's three-letter language
 * code, or shows an offline text instead. The language code is kept in a field so that the
 * full-version button can choose its store link.
 */
package de.milaro.plaetzchenfree;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import de.milaro.christmascookiesfree.R;
import de.milaro.plaetzchen.WeihnachtsplaetzchenActivity;

import java.util.Locale;

public class Startwerbescreen extends SherlockActivity {
	
	private static final String APP_PNAME = "de.milaro.christmascookiesfree";
    private static final String APP_PNAME_VOLLVERSION = "de.milaro.christmascookies";
    private static final String APP_PNAME_VOLLVERSION_ENG = "de.milaro.christmascookies";
    private String lang;
	
	public View.OnClickListener onStartClick = new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			// Opens the tabbed main activity with request code 0.
			Intent myIntent = new Intent(v.getContext(), WeihnachtsplaetzchenActivity.class);
	        startActivityForResult(myIntent, 0);
		}
		
	};
	
	public View.OnClickListener onBewertungClick = new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
            // The market scheme URI with this package's id opens its store page.
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + APP_PNAME)));
         }
		
	};
	
	public View.OnClickListener onVollversionClick = new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			// lang is set only in onResume while online, so it can still be null. Calling equals
			// on the literal avoids a NullPointerException and falls through to the else branch.
			if("deu".equals(lang)) {
	            startActivity(new Intent(   
	                    Intent.ACTION_VIEW,
	                Uri.parse("market://details?id=" + APP_PNAME_VOLLVERSION)));}
			else {
				 startActivity(new Intent(   
		                    Intent.ACTION_VIEW,
		                Uri.parse("market://details?id=" + APP_PNAME_VOLLVERSION_ENG)));
			}
         }
		
	};
	
	/**
	 * Returns true when getActiveNetworkInfo returns any network info and false when it returns
	 * null.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
				  = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
		}
	
	@Override
	protected void onResume()
	{
    	boolean networkthere = isNetworkAvailable();
        WebView webView = (WebView) findViewById(R.id.webInfoViewStart);
        TextView tV2 = (TextView) findViewById(R.id.notonlinetxstart2);
        // The WebView and the offline text are toggled as a pair, so exactly one of them is
        // visible.
        if(networkthere){
        	webView.setVisibility(View.VISIBLE);
            tV2.setVisibility(View.GONE);
            // getISO3Language gives a three-letter code, for example deu for a German locale,
            // which is appended as the lg query parameter.
            lang = Locale.getDefault().getISO3Language();
            if(lang.equals("deu")) {
		            webView.loadUrl("http://www.cookie-app.example/_appinfo/plaetzchenAndroid2012ENG.php?lg=" + lang);
		                    
		
            }
            else {
            	webView.loadUrl("http://www.cookie-app.example/_appinfo/plaetzchenAndroid2012ENG.php?lg=" + lang);

            }
            
            }
        else {
        	webView.setVisibility(View.GONE);
            tV2.setVisibility(View.VISIBLE);
        }
        
        
		  // The framework requires super.onResume to be called; here it runs after the views have
		  // been updated.
		  super.onResume();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startwerbescreen);
		
	    getSupportActionBar().hide();
		
	    Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/gi.ttf");

		TextView tV = (TextView) findViewById(R.id.welcometxt);
		tV.setTypeface(font1);
		// getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX to avoid scaling the
		// size a second time.
		tV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.smalltx));
		tV.setVisibility(View.GONE);
		TextView tV3 = (TextView) findViewById(R.id.weitereappstx);
		tV3.setTypeface(font1);
		tV3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.smalltx));

		// All three buttons are looked up and wired here, so the fields they use are ready before
		// any click.
		Button buRezepte = (Button) findViewById(R.id.buToStart);
		buRezepte.setOnClickListener(onStartClick);
		Button buBewertung = (Button) findViewById(R.id.buToBewertung);
		buBewertung.setOnClickListener(onBewertungClick);
		Button buVollversion = (Button) findViewById(R.id.buToVollversion);
		buVollversion.setOnClickListener(onVollversionClick);
		
		TextView tV2 = (TextView) findViewById(R.id.notonlinetxstart2);
		tV2.setTypeface(font1);
		tV2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normaltx));


		buRezepte.setTypeface(font1);
		buBewertung.setTypeface(font1);
		buVollversion.setTypeface(font1);
	
	}
	
	
}
