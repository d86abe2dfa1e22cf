/*
 * Shows a notice screen with two actions: tapping the fourth text view opens an email-app chooser
 * for a fixed mailto address, and the Continue button opens HomeScreenActivity and closes this
 * screen. Back does not leave the screen; a toast points the user to Continue instead. A font
 * bundled in the assets is applied to the three other text views and to the button, and a failure
 * to load it is only logged.
 */
package com.dortevan.zawya;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rilixtech.materialfancybutton.MaterialFancyButton;
import com.dortevan.zawya.home.HomeScreenActivity;

public class RefinitivNoticeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refinitiv_notice);
        TextView refinitivNoticeTxt = findViewById(R.id.refinitivNoticeTextview4);

        refinitivNoticeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI offers only apps that handle email addresses; no
                // subject or body is filled in.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "legal@publisher.example", null));
                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
            }
        });
        TextView refinitivNoticeTextview1 = findViewById(R.id.refinitivNoticeTextview1);
        TextView refinitivNoticeTextview2 = findViewById(R.id.refinitivNoticeTextview2);
        TextView refinitivNoticeTextview3 = findViewById(R.id.refinitivNoticeTextview3);
        MaterialFancyButton refinivNoticeButton = findViewById(R.id.refinitivNoticeButton);


        try {
            // If the asset cannot be loaded, createFromAsset throws before any view is changed, so
            // every view keeps its default typeface.
            Typeface tf = Typeface.createFromAsset(getAssets(), "font/proximanovatabregular.ttf");
            refinitivNoticeTextview1.setTypeface(tf);
            refinitivNoticeTextview2.setTypeface(tf);
            refinitivNoticeTextview3.setTypeface(tf);
            refinivNoticeButton.setCustomTextFont("proximanovatabregular.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }

        refinivNoticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RefinitivNoticeActivity.this, HomeScreenActivity.class);
                startActivity(intent);
                // finish removes this notice from the back stack, so Back on the home screen does
                // not come here again.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back cannot close this activity.
        Toast.makeText(this, "Please press Continue to proceed", Toast.LENGTH_SHORT).show();

    }
}
