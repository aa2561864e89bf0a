/*
 * Builds a messaging-app send link from a typed country prefix and phone number and opens it in
 * the app picked in a spinner, showing a red message when nothing can handle it. The fields and
 * spinner are read only when the button is clicked, and formatPhone reduces both inputs to digits.
 * A banner ad is loaded on create and paused, resumed and destroyed in step with the activity
 * lifecycle.
 */
package com.meldelin.android.sendwhats;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    /**
     * Drops every non-digit from both parts and then leading zeros from the prefix only, so
     * "+0049" with "(151) 234-567" gives "49" + "151234567" = "49151234567".
     */
    private String formatPhone(String preffix, String number) {
        return preffix.replaceAll("[^0-9]", "").replaceAll("^0*", "")          //strip leading zeros off of the prefix
                + number.replaceAll("[^0-9]", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);

        Button mButton =  findViewById(R.id.button);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText preffix = findViewById(R.id.preffix);
                EditText number = findViewById(R.id.number);

                Spinner spinner = findViewById(R.id.w4bSpinner);
                String app = spinner.getSelectedItem().toString();
                String url = "whatsapp://send/?phone=" + formatPhone(preffix.getText().toString(), number.getText().toString());

                Intent i = new Intent(Intent.ACTION_VIEW);
                // Order matters: a "GBWhatsapp" label also contains "Whatsapp", so it must be
                // tested first; when no label matches, no package is set and the system picks any
                // handler for the link.
                if ( app.contains("Business") ) i.setPackage("com.whatsapp.w4b");
                else if ( app.contains("GBWhatsapp") ) i.setPackage("com.gbwhatsapp");
                else if ( app.contains("Whatsapp") ) i.setPackage("com.whatsapp");
                i.setData(Uri.parse(url));
                try {
                    // Throws ActivityNotFoundException when no installed activity accepts the
                    // link, including when the chosen package is absent.
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    TextView errorview = findViewById(R.id.errorview);
                    errorview.setText("You must have " + app + " installed on your device" );
                    errorview.setTextColor(Color.RED);
                }
            }
        });
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The ad is paused before super.onPause(), resumed after super.onResume() and destroyed
        // before super.onDestroy(), each after a null check on the lookup.
        AdView mAdView = findViewById(R.id.adView);
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        AdView mAdView = findViewById(R.id.adView);
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        AdView mAdView = findViewById(R.id.adView);
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
