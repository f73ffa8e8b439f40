/*
 * Shows a grid of twelve CV templates and opens the activity matching the one picked. onCreate
 * hides the action bar, starts the ad consent check, copies any missing preview image from the
 * assets into a pic folder under the app data directory, records the screen width and fills the
 * language spinner. It then hands a list of Model entries to ModelsAdapter, whose getView scales
 * each preview to that width and wires its button. The lifecycle callbacks call ADS to show or
 * hide the banner by connectivity, while the consent result decides which kind of ad is loaded.
 */
package com.welmelin.cv_creator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class List_Model extends AppCompatActivity {

    /**
     * Assigned only in showPersonalizedAds or showNonPersonalizedAds, just before an ad is loaded
     * into it, so it stays null until consent resolves.
     */
    private AdView mAdView;
    private static final String TAG = List_Model.class.getSimpleName();
    private ConsentForm form;
    int w;
    /**
     * Screen width in pixels, set in onCreate and read by getView to size each preview; it stays 0
     * if the setup block throws before the measurement.
     */
    int width_comp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    // Any exception here shows its message as a long toast and skips the remaining setup steps,
    // but the grid below is still built.
    try{


            setContentView(R.layout.activity_list__model);

               getSupportActionBar().hide();

            // The consent answer arrives later through the listener in checkForConsent; an
            // exception while starting the request only shows a short toast, and setup continues.
            try {
                checkForConsent();
                                     } catch (Exception et) {
                Toast.makeText(this, "" + et.getMessage(), Toast.LENGTH_SHORT).show();
                                      }

            // Numbers 1 to 12 match the twelve Model entries below, whose image names are cv1 to
            // cv12. Copying first lets getView find each file on disk, and copies that already
            // exist are not overwritten.
            for (int i = 1; i < 13; i++) {
                if (!existe_pic(List_Model.this, i)) {

                    copy_pic(List_Model.this, i);
                                                   }
                                          }
        // Must run before the grid is attached, because getView derives the preview width from
        // width_comp.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width_comp = metrics.widthPixels;

            TextView t1 = (TextView) findViewById(R.id.textView33);
            Typeface face2 = Typeface.createFromAsset(getAssets(), "calibrib.TTF");
            t1.setTypeface(face2);

            // Spinner position 0 is English and 1 is French; the click handler adds 1, so the
            // launched activity receives lang 1 or 2.
            Spinner lang = (Spinner) findViewById(R.id.spinner2);
            ArrayList<String> options = new ArrayList<String>();
            options.add(getString(R.string.lang_en));
            options.add(getString(R.string.lang_fr));
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.sp_row, options);
            lang.setAdapter(adapter);



        }catch (Exception Ex)
        {
            Toast.makeText(this, ""+Ex.getMessage(), Toast.LENGTH_LONG).show();
        }




        // Built outside the try block, so the grid still appears when the setup above fails.
        GridView gridView = (GridView) findViewById(R.id.gridView);

        // Construct data
        ArrayList<Model> Models = new ArrayList<>();
        Model m1 = new Model("CV Model 1","cv1");
        Models.add(m1);
        Model m2 = new Model("CV Model 2","cv2");
        Models.add(m2);
        Model m3 = new Model("CV Model 3","cv3");
        Models.add(m3);
        Model m4 = new Model("CV Model 4","cv4");
        Models.add(m4);
        Model m5 = new Model("CV Model 5","cv5");
        Models.add(m5);
        Model m6 = new Model("CV Model 6","cv6");
        Models.add(m6);
        Model m7 = new Model("CV Model 7","cv7");
        Models.add(m7);
        Model m8 = new Model("CV Model 8","cv8");
        Models.add(m8);
        Model m9 = new Model("CV Model 9","cv9");
        Models.add(m9);
        Model m10 = new Model("CV Model 10","cv10");
        Models.add(m10);
        Model m11 = new Model("CV Model 11","cv11");
        Models.add(m11);
        Model m12 = new Model("CV Model 12","cv12");
        Models.add(m12);


        // Create the adapter to convert the array to views
        ModelsAdapter modelsAdapter = new ModelsAdapter(this, Models);
        // Attach the adapter to the GridView
        gridView.setAdapter(modelsAdapter);

    }

    @Override
    public void onBackPressed() {

        // Back always opens MainActivity through a new intent; super.onBackPressed is not called.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Inner class so it can reach width_comp, the activity's resources and its views; it keeps the
     * list it is given rather than a copy.
     */
    public class ModelsAdapter extends BaseAdapter {
        private final Context mContext;


        ArrayList<Model>models;


        public ModelsAdapter(Context context, ArrayList<Model> models) {
            mContext = context;
            this.models = models;
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Model Mo = models.get(position);

            // Inflates a cell only when the GridView offers no recycled view; a recycled cell gets
            // its image, label and listener set again below.
            if (convertView == null) {
                final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                convertView = layoutInflater.inflate(R.layout.example_model, null);

            }

            final ImageView image = (ImageView)convertView.findViewById(R.id.imageView5);
            final Button b =(Button) convertView.findViewById(R.id.button10);


            // Preview width is the screen width minus a fixed 162 px, halved: a 1080 px screen
            // gives (1080 - 162) / 2 = 459 px, with integer division dropping any half pixel.
            int tot = width_comp - 162;
            int d = tot / 2;

            // Both dimension resources come back in pixels for the current density; dim1 is
            // truncated to int at once, dim2 just before use.
            int dim1 = (int) getResources().getDimension(R.dimen.dim1);
            float dim2 = getResources().getDimension(R.dimen.dim2);


            try{

                int nn = (int)dim2;

                // Reads the copy written by copy_pic; when the file is absent no bitmap is set on
                // the ImageView.
                File imgFile = new File("/data/data/com.welmelin.cv_creator/pic/"+Mo.img_name +".jpg");

                if(imgFile.exists()){

                    Bitmap myBitmap;
                    BitmapFactory.Options bmOptions=new BitmapFactory.Options();
                    myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(),bmOptions);
                    // Screens wider than 1080 px also force the ImageView height to dim2 and scale
                    // to d by dim2; others scale to d by dim1 and keep the view height as laid
                    // out. For a 1440 px screen, d = (1440 - 162) / 2 = 639.
                    if(width_comp>1080){
                          image.getLayoutParams().height = nn;
                          myBitmap = Bitmap.createScaledBitmap(myBitmap, d, nn, true);
                          }else
                        {
                            myBitmap = Bitmap.createScaledBitmap(myBitmap, d, dim1, true);
                        }

                    image.setImageBitmap(myBitmap);


                                     }



            }catch (Exception x)
            {
                // A decode or scaling failure only shows a toast; the button below is still
                // labeled and wired.
                Toast.makeText(List_Model.this, "setimage : "+x.getMessage(), Toast.LENGTH_SHORT).show();
            }


            b.setText(Mo.name);

            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Positions start at 0 and activity names at 1, so the first cell opens
                    // Model_1.
                    int n_model = position +1;

                    // The activity is resolved by name at runtime, so each template needs a class
                    // named exactly Model_<n> in this package; a missing one raises
                    // ClassNotFoundException, caught below and shown as a toast.
                    String activityToStart = "com.welmelin.cv_creator.Model_" + n_model;
                    Spinner lang = (Spinner) findViewById(R.id.spinner2);


                   try{
                       int pos = lang.getSelectedItemPosition()+1;
                       Class<?> c = Class.forName(activityToStart);
                       Intent intent = new Intent(List_Model.this,c);
                       // Every template receives the same extras: lang 1 or 2 from the spinner, id
                       // 0 and from set to "list".
                       intent.putExtra("lang",pos);
                       intent.putExtra("id",0);
                       intent.putExtra("from","list");
                      startActivity(intent);


                   }catch (Exception ix)
                   {

                       Toast.makeText(List_Model.this, "err : "+ix.getMessage(), Toast.LENGTH_SHORT).show();


                   }


                }
            });

            return convertView;
        }
    }

    /**
     * ADS runs from onStart, onResume and onRestart, so banner visibility is re-checked each time
     * the activity returns to the screen; each call only sets visibility.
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
     * True when the mobile or the Wi-Fi network reports CONNECTED. Any other connection counts as
     * offline.
     */
    public boolean iscon() {

        // The initial value is overwritten in both branches below.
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
     * Only shows or hides the banner by connectivity, and GONE also frees its layout space. Ad
     * requests are made by the consent path, not here.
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
     * Must build the same path as copy_pic and getView: folder pic under the app data directory,
     * file cv<nbr>.jpg. For nbr 3 that ends in pic/cv3.jpg.
     */
    public boolean existe_pic(Context cnt ,int nbr)
    {

        String outfile = "/data/data/com.welmelin.cv_creator/pic/"+"cv"+nbr+".jpg";
        File pic = new File(outfile);
        return pic.exists();
    }

    /**
     * Copies asset cv<i>.jpg into the pic folder in 1024-byte chunks until read returns -1 at end
     * of stream. Any failure, such as a missing asset, shows a long toast.
     */
    public void copy_pic(Context cnt ,int i)
    {

        try {

            InputStream myInput = cnt.getAssets().open("cv" + i + ".jpg");

            String outfile = "/data/data/com.welmelin.cv_creator/pic/" + "cv" + i + ".jpg";

            File picDir = new File("/data/data/com.welmelin.cv_creator/pic");

                // mkdir creates only the last folder level, so it relies on the app data directory
                // already existing.
                if (!picDir.exists()) {

                    picDir.mkdir();


                }

            OutputStream myOutput = new FileOutputStream(outfile);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();


        } catch (Exception rt) {
            Toast.makeText(this, "Error : " + rt.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the consent SDK for the status under this publisher ID and branches in the listener:
     * PERSONALIZED and NON_PERSONALIZED load the matching ad, and UNKNOWN opens the consent form
     * when the user is in the EEA or the location is unknown, otherwise loads a personalized ad.
     * An update failure requests no ad.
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
     * Builds a form offering personalized, non-personalized and ad-free choices. load() completes
     * asynchronously and onConsentFormLoaded calls showForm, which reads the form field, so the
     * field is assigned before load() is called.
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
                        // Choosing ad-free requests no ad; the banner then only has its visibility
                        // set by ADS.
                        if (userPrefersAdFree) {

                        } else {
                            switch (consentStatus) {
                                case PERSONALIZED:
                                    showPersonalizedAds();
                                    break;
                                case NON_PERSONALIZED:
                                    showNonPersonalizedAds();
                                    break;
                                // An unknown status after the form closes is treated as
                                // non-personalized.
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
        // The npa extra set to 1 and passed to the AdMob adapter asks for non-personalized ads;
        // otherwise the request matches showPersonalizedAds.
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
