/*
 * Displays a PDF file whose path arrives as the pth intent extra. onCreate shows the path in a
 * label set in a font from the assets, renders the file in a PDFView, and wires an image button
 * that offers the same file to other apps through an ACTION_VIEW chooser. The ad handling mirrors
 * List_Model: the lifecycle callbacks call ADS to show or hide the banner by connectivity, and the
 * consent result decides whether a personalized or non-personalized ad is loaded. Back leads to
 * All_cv.
 */
package com.welmelin.cv_creator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class Show_pdf extends AppCompatActivity {
    private AdView mAdView;
    private static final String TAG = Show_pdf.class.getSimpleName();
    private ConsentForm form;
    /**
     * Absolute file path taken from the pth extra in onCreate; the open button's listener reads it
     * again at click time.
     */
    String pth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pdf);

        // A failure to hide the action bar is ignored silently.
        try{
              getSupportActionBar().hide();

            } catch (Exception e) {}

        // The consent answer arrives later through checkForConsent's listener; a failure while
        // starting the request only shows a toast.
        try {
            checkForConsent();
                } catch (Exception et) {
            Toast.makeText(this, "" + et.getMessage(), Toast.LENGTH_SHORT).show();
        }

        ImageButton btn_open = (ImageButton)findViewById(R.id.imageButton7);



        // If the intent carries no extras, b is null and reading pth throws; the catch below shows
        // a toast and the viewer and button listener stay unset.
        try{


            Intent iin= getIntent();
            Bundle b = iin.getExtras();
       pth = b.getString("pth");

            TextView t = (TextView) findViewById(R.id.textView47);
            Typeface face = Typeface.createFromAsset(getAssets(), "CALIBRII.TTF");
            t.setTypeface(face);
            // Prefixing an empty string makes a null path display as the text null instead of
            // throwing.
            t.setText(""+pth);

            PDFView pfv = (PDFView) findViewById(R.id.pdfView);

            File f = new File(pth);


            // Loads the file through a file URI; the viewer renders it once load() is called.
            pfv.fromUri(Uri.fromFile(f))
                     .load();


            btn_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    File r = new File(pth);
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    target.setDataAndType(Uri.fromFile(r),"application/pdf");
                    // The chooser lists the apps that handle application/pdf each time, under the
                    // title Open File.
                    Intent intent = Intent.createChooser(target, "Open File");

                        startActivity(intent);


                }
            });



        }catch (Exception Ex)
        {
            Toast.makeText(this, "Err \n "+Ex.getMessage(), Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void onBackPressed() {

        // Back always opens All_cv through a new intent; super.onBackPressed is not called.
        Intent intent = new Intent(this, All_cv.class);
        startActivity(intent);
    }


    /**
     * ADS is called from onStart, onResume and onRestart, so banner visibility is re-checked
     * whenever the activity returns to the screen.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        ADS();
    }

    @Override
    public void onResume() {
        super.onResume();
        ADS();
    }

    @Override
    public void onStart() {
        super.onStart();
        ADS();
    }

    /**
     * Returns true only when the mobile or Wi-Fi network reports CONNECTED; a missing network info
     * for a type counts as not connected.
     */
    public boolean iscon() {

        boolean test = true;
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A device without a mobile or Wi-Fi radio has no network info for that type.
        if (mobile != null && mobile.getState() ==
                NetworkInfo.State.CONNECTED ||
                wifi != null && wifi.getState() ==
                        NetworkInfo.State.CONNECTED) {

            test = true;
        } else {
            test = false;
        }


        return test;
    }

    /**
     * Shows the banner when online and hides it with GONE otherwise; it loads no ad itself.
     */
    public void ADS(){

        AdView m = (AdView)findViewById(R.id.adView);

        if (iscon()) {
            m.setVisibility(View.VISIBLE);


        } else {
            m.setVisibility(View.GONE);

        }


    }

    /**
     * Requests the consent status for this publisher ID. PERSONALIZED and NON_PERSONALIZED load
     * the matching ad; UNKNOWN opens the consent form in the EEA or when the location is unknown,
     * and loads a personalized ad elsewhere. A failed update requests no ad.
     */
    private void checkForConsent() {
        ConsentInformation consentInformation = ConsentInformation
                .getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds,
                new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        switch (consentStatus) {
                            case PERSONALIZED:
                                showPersonalizedAds();
                                break;
                            case NON_PERSONALIZED:
                                showNonPersonalizedAds();
                                break;
                            case UNKNOWN:
                                if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                                    requestConsent();
                                } else
                                {
                                    showPersonalizedAds();
                                }
                                break;
                        }
                    }
                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {

                    }
                });
    }

    /**
     * The form offers three choices and loads asynchronously; onConsentFormLoaded calls showForm,
     * which reads the form field, so the field is assigned before load() is called.
     */
    private void requestConsent() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(
                    "https://privacy-policy.example/accueil");
        } catch (MalformedURLException e) {

        }
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {

                        showForm();
                    }

                    @Override
                    public void onConsentFormOpened() {

                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Choosing ad-free requests no ad.
                        if (userPrefersAdFree) {

                        } else {
                            switch (consentStatus) {
                                case PERSONALIZED:
                                    showPersonalizedAds();
                                    break;
                                case NON_PERSONALIZED:
                                    showNonPersonalizedAds();
                                    break;
                                // An unknown status after the form closes falls back to
                                // non-personalized ads.
                                case UNKNOWN:
                                    showNonPersonalizedAds();

                                    break;
                            }
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {

                    }
                })

                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();


        form.load();
    }

    private void showPersonalizedAds() {
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    private void showNonPersonalizedAds() {
        Bundle extras = new Bundle();
        // The npa extra set to 1, passed through the AdMob adapter, asks for non-personalized ads.
        extras.putString("npa", "1");


        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mAdView.loadAd(adRequest);
    }

    private void showForm() {
        if (form == null) {

        }
        if (form != null) {
            form.show();
        }
    }

}
