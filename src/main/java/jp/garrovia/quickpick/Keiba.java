/*
 * Picks three distinct horse numbers at random for a race whose field size, 6 to 18 runners with
 * 16 preselected, is set on a picker, optionally forcing one or two chosen axis numbers into the
 * pick. onCreate loads the ad, makes the floating button open a web page, hides the three result
 * views and sets up the pickers; the start button performs the draw. The draw lists the runners
 * without the axes, shuffles them, combines the axes with enough shuffled runners to make three,
 * shuffles those three and shows them. Only the menu's back item closes the screen.
 */
package jp.garrovia.quickpick;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;

public class Keiba extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("当たれ！クイックピック");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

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
                Uri uri = Uri.parse("http://sp.jra.jp/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


        TextView textview1 = findViewById(R.id.text1);
        TextView textview2 = findViewById(R.id.text2);
        TextView textview3 = findViewById(R.id.text3);

        //抽選前は非表示にしておく
        textview1.setVisibility(TextView.INVISIBLE);
        textview2.setVisibility(TextView.INVISIBLE);
        textview3.setVisibility(TextView.INVISIBLE);

        // 出走頭数 6-18のナンバーピッカー
        NumberPicker picker = findViewById(R.id.numberPicker);
        // The maximum is set before the minimum so the range stays valid while the default 0–0
        // range is widened.
        picker.setMaxValue(18);
        picker.setMinValue(6);
        picker.setValue(16);



        // 19 labels for the values 0 to 18: index 0 is "なし" and index n shows n, so an axis
        // picker's value is the horse number itself.
        String[] hyoji = {"なし","1", "2", "3", "4", "5", "6","7", "8", "9", "10","11", "12", "13","14", "15", "16","17", "18"};

        // 軸1 0,1-18のナンバーピッカー
        NumberPicker picker1 = findViewById(R.id.numberPicker1);
        picker1.setMaxValue(18);
        picker1.setMinValue(0);
        // The displayed array must have exactly max - min + 1 = 19 entries to match this picker's
        // range.
        picker1.setDisplayedValues(hyoji);

        // 軸2 0,1-18のナンバーピッカー
        NumberPicker picker2 = findViewById(R.id.numberPicker2);
        picker2.setMaxValue(18);
        picker2.setMinValue(0);
        picker2.setDisplayedValues(hyoji);


        MaterialButton btnStart = findViewById(R.id.button1);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                int fieldSize, select1, select2;

                // The pickers are looked up again on each press and read at that moment, so the
                // current field size and axes are used.
                NumberPicker picker = findViewById(R.id.numberPicker);
                NumberPicker picker1 = findViewById(R.id.numberPicker1);
                NumberPicker picker2 = findViewById(R.id.numberPicker2);

                // ナンバーピッカーから値を受け取る
                fieldSize = picker.getValue();
                // An axis above the field size names no runner in the race, so it counts as なし.
                select1 = picker1.getValue() <= fieldSize ? picker1.getValue() : 0;
                select2 = picker2.getValue() <= fieldSize ? picker2.getValue() : 0;

                Log.v("horse", fieldSize+"頭");
                Log.v("horse", select1+"軸1");
                Log.v("horse", select2+"軸2");

                TextView textview1 = findViewById(R.id.text1);
                TextView textview2 = findViewById(R.id.text2);
                TextView textview3 = findViewById(R.id.text3);

                // A raw ArrayList holding the Integer horse numbers that remain candidates.
                ArrayList list = new ArrayList();
                // Builds 1..fieldSize without the axis numbers. For example, fieldSize 6 with
                // select1 3 gives 1, 2, 4, 5, 6. With at least 6 runners and at most 2 removed, the
                // list always has 4 or more entries, so get(0) to get(2) below are in range.
                for(int i=0;i<fieldSize;i++){
                    // 軸に指定した馬番を除外する処理
                    if((select1 > 0 && i+1 == select1)||(select2 > 0 && i+1 == select2)){
                        continue;
                    }
                    list.add(i + 1);
                }


                //listをシャッフルする
                Collections.shuffle(list);

                //頭数からランダムな数値を取得
                ArrayList listKumi = new ArrayList();

                // The first result always comes from the shuffled runners, never from an axis.
                listKumi.add(list.get(0));
                //軸の指定がある場合は配列の中身を変える
                if(select1 > 0){
                    // When axis 1 is set, it takes the second slot; otherwise a second shuffled
                    // runner fills it.
                    listKumi.add(select1);
                }else{
                    listKumi.add(list.get(1));
                }

                // The inequality stops a repeated axis from appearing twice: with both axes 5, the
                // result is list.get(0), 5 and list.get(2); with only axis 2 = 7, it is
                // list.get(0), list.get(1) and 7. Since the list excludes the axes, the three
                // numbers are always distinct.
                if(select2 > 0 && select1 != select2){
                    listKumi.add(select2);
                }else{
                    listKumi.add(list.get(2));

                }
                // Shuffling the final three means an axis can appear in any of the three views
                // rather than always in the second or third.
                Collections.shuffle(listKumi);


                // Concatenating with "" turns each Integer into text for setText.
                textview1.setText(""+listKumi.get(0));
                textview2.setText(""+listKumi.get(1));
                textview3.setText(""+listKumi.get(2));

                // The results are revealed only after all three texts are written.
                textview1.setVisibility(TextView.VISIBLE);
                textview2.setVisibility(TextView.VISIBLE);
                textview3.setVisibility(TextView.VISIBLE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the items in R.menu.menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();



        if (id == R.id.action_end) {
            // This item is consumed without any further action.
            return true;
        }
        if (id == R.id.action_back) {
            // finish() closes this screen and returns to the activity beneath it.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
