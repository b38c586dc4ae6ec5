/*
 * Draws one random number from each of eight consecutive blocks of five (1–5, 6–10, up to 36–40)
 * each time the start button is pressed, and shows the result row, which stays hidden until the
 * first draw. onCreate loads a banner ad, opens a web page from the floating button, and wires the
 * start button to the draw. Every press draws afresh and overwrites the eight text views; the
 * shown code keeps no draw between presses. The options menu either opens web pages through
 * ACTION_VIEW intents or closes the screen.
 */
package jp.garrovia.quickpick;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Random;

public class Bingo extends AppCompatActivity {

    private static final int SUB_ACTIVITY = 1001;

    int sp1,
            sp2,
            sp3,
            sp1_d,
            sp2_d,
            sp3_d,
            sp4_d,
            jogai1,
            jogai2,
            jogai3,
            jogai4;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("当たれ！ビンゴ5");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main_bingo);

        // The listed test devices receive test ads from this request; the ad is requested once per
        // creation of the activity.
        AdView adView = findViewById(R.id.adView);
        // テスト広告表示用
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("9C608D52A54E5C4D39678E792AEFBEE8")
                .addTestDevice("40ACA220570A7AC8603BCE4324796AB7")
                .addTestDevice("B0A9B926DF1CB8BBFCA38ADAC82391B8")
                .build();

        // 通常の広告呼び出し
        adView.loadAd(adRequest);


        FloatingActionButton myFab = findViewById(R.id.fab);

        myFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://www.takarakuji-official.jp/");
                // ACTION_VIEW with an https URI hands the page to whichever installed app handles
                // web links, usually a browser, leaving this activity on the back stack.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        //抽選結果は非表示にしておく
        LinearLayout llayout1 = findViewById(R.id.ll1);
        // INVISIBLE rather than GONE keeps the row's space in the layout, so the screen does not
        // shift when the result first appears.
        llayout1.setVisibility(LinearLayout.INVISIBLE);


        MaterialButton btnStart = findViewById(R.id.button1);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The views are looked up on every press rather than cached, so each draw writes
                // to the current layout's views.
                TextView textview1 = findViewById(R.id.text1);
                TextView textview2 = findViewById(R.id.text2);
                TextView textview3 = findViewById(R.id.text3);
                TextView textview4 = findViewById(R.id.text4);
                TextView textview5 = findViewById(R.id.text5);
                TextView textview6 = findViewById(R.id.text6);
                TextView textview7 = findViewById(R.id.text7);
                TextView textview8 = findViewById(R.id.text8);

                // 各列 5 つの数字から 1 つずつ選ぶ
                Random rnd1 = new Random();
                // Each column has its own Random; nextInt(5) returns 0 to 4, so the offset on each
                // line alone picks the block.
                Random rnd2 = new Random();
                Random rnd3 = new Random();
                Random rnd4 = new Random();
                Random rnd5 = new Random();
                Random rnd6 = new Random();
                Random rnd7 = new Random();
                Random rnd8 = new Random();


                // Column k adds 5k-4 to the 0–4 draw, giving 5k-4 to 5k; for example, if the
                // eighth draw returns 3, r8 is 3 + 36 = 39. The blocks do not overlap, so the
                // eight numbers are always distinct and ascending.
                int r1 = rnd1.nextInt(5) + 1;
                int r2 = rnd2.nextInt(5) + 6;
                int r3 = rnd3.nextInt(5) + 11;
                int r4 = rnd4.nextInt(5) + 16;
                int r5 = rnd5.nextInt(5) + 21;
                int r6 = rnd6.nextInt(5) + 26;
                int r7 = rnd7.nextInt(5) + 31;
                int r8 = rnd8.nextInt(5) + 36;


                // Concatenating with "" makes a String; passing the int directly would select
                // TextView.setText(int), which treats it as a string resource id.
                textview1.setText("" + r1);
                textview2.setText("" + r2);
                textview3.setText("" + r3);
                textview4.setText("" + r4);
                textview5.setText("" + r5);
                textview6.setText("" + r6);
                textview7.setText("" + r7);
                textview8.setText("" + r8);

                //抽選結果を表示する
                LinearLayout llayout1 = findViewById(R.id.ll1);
                // The row is made visible only after all eight texts are set, so a partly filled
                // row is never shown.
                llayout1.setVisibility(LinearLayout.VISIBLE);

            }

        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate menu
        MenuInflater inflater = getMenuInflater();
        // Returning true makes the inflated menu_loto items appear.
        inflater.inflate(R.menu.menu_loto, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.tosen) {
            // Opens the result page in a browser and consumes the click.
            Uri uri = Uri.parse("https://www.mizuhobank.co.jp/retail/takarakuji/bingo/bingo5/index.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return true;
        }
        if (id == R.id.sche) {
            Uri uri = Uri.parse("https://www.takarakuji-official.jp/schedule/top.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return true;
        }
        if (id == R.id.action_end) {
            return true;
        }
        if (id == R.id.action_back) {
            // finish() closes this screen and returns to the activity beneath it on the back
            // stack.
            finish();
            return true;
        }

        // Items not matched above, such as the Home/Up button, go to the default handling.
        return super.onOptionsItemSelected(item);

    }
}
