/*
 * Lets the user choose up to four excluded numbers for the lottery type named by the "kuji" string
 * extra, and returns them to the calling activity. onCreate maps the type to a title and four
 * preference keys, reads the saved selections (0 when none), builds picker labels with "なし" at
 * index 0, and preselects each of the four pickers. The button reads the four picker values,
 * stores them under the same keys, and returns them as extras jogai1 to jogai4 with RESULT_OK
 * before finishing. Both the stored and the returned values are picker indices, not the numbers
 * shown: for num3 and num4, index 1 stands for 0.
 */
package jp.garrovia.quickpick;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

public class Jogai extends AppCompatActivity {


    /**
     * Each lottery type has its own four keys, so exclusions chosen for one type are stored
     * separately from the others.
     */
    String spkey1, spkey2, spkey3, spkey4;
    /**
     * Saved picker indices; 0 selects the "なし" entry.
     */
    int jogai1, jogai2, jogai3, jogai4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {



        // The caller must supply the "kuji" string extra; its value picks both the keys here and
        // the picker range further down.
        String kuji = getIntent().getExtras().getString("kuji");

        if (kuji.equals("loto6")) {
            setTitle("当たれ！ロト６");
            spkey1 = "loto6_d1";
            spkey2 = "loto6_d2";
            spkey3 = "loto6_d3";
            spkey4 = "loto6_d4";
        }
        else if (kuji.equals("loto7")) {
            setTitle("当たれ！ロト７");
            spkey1 = "loto7_d1";
            spkey2 = "loyo7_d2";
            spkey3 = "loto7_d3";
            spkey4 = "loto7_d4";
        }
        else if (kuji.equals("miniloto")) {
            setTitle("当たれ！ミニロト");
            spkey1 = "miniloto_d1";
            spkey2 = "miniloto_d2";
            spkey3 = "miniloto_d3";
            spkey4 = "miniloto_d4";

        }
        else if (kuji.equals("num3")) {
            setTitle("当たれ！ナンバーズ３");
            spkey1 = "num3_d1";
            spkey2 = "num3_d2";
            spkey3 = "num3_d3";
            spkey4 = "num3_d4";
        }else if (kuji.equals("num4")) {
            setTitle("当たれ！ナンバーズ４");
            spkey1 = "num4_d1";
            spkey2 = "num4_d2";
            spkey3 = "num4_d3";
            spkey4 = "num4_d4";
        }else {
            // An unrecognised type sets no title and uses keys with no type prefix.
            spkey1 = "_d1";
            spkey2 = "_d2";
            spkey3 = "_d3";
            spkey4 = "_d4";
        }


        //除外内容表示
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The default 0 preselects "なし" when nothing has been saved yet for that key.
        jogai1 = prefs.getInt(spkey1, 0);
        jogai2 = prefs.getInt(spkey2, 0);
        jogai3 = prefs.getInt(spkey3, 0);
        jogai4 = prefs.getInt(spkey4, 0);

        Log.v("horse:sp_d1:",""+jogai1);


        // The title and preferences above are handled before super.onCreate; the layout is set
        // only after it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jogai);

        AdView adView = findViewById(R.id.adView);
        // テスト広告表示用
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("9C608D52A54E5C4D39678E792AEFBEE8")
                .addTestDevice("40ACA220570A7AC8603BCE4324796AB7")
                .addTestDevice("B0A9B926DF1CB8BBFCA38ADAC82391B8")
                .build();

        // 通常の広告呼び出し
        adView.loadAd(adRequest);


        int entryCount ;
        int firstNumber = 0;

        // entryCount is the number of picker entries, including "なし". firstNumber is the first
        // number shown after "なし". For example, loto6 has 44 entries ("なし" and 1 to 43), and
        // num3/num4 have 11 entries ("なし" and 0 to 9).
        if (kuji.equals("loto6")) {
            // 44 entries are "なし" plus 1 to 43, so index n shows n.
            entryCount = 44;
            firstNumber = 1;

        }else if (kuji.equals("loto7")) {
            entryCount = 38;
            firstNumber = 1;

        }else if (kuji.equals("miniloto")) {
            entryCount = 32;
            firstNumber = 1;
        }else if (kuji.equals("num3")) {
            // 11 entries are "なし" plus the digits 0 to 9, so index d+1 shows digit d.
            entryCount = 11;
            firstNumber = 0;
        }
        else if (kuji.equals("num4")) {
            entryCount = 11;
            firstNumber = 0;
        }
        else {
            entryCount = 0;
        }


        //ナンバーピッカー表示用のString配列（先頭は「なし」）
        String[] hyoji = new String[entryCount];

        int i;
        int number = firstNumber;
        hyoji[0] = "なし";
        // Entry i shows firstNumber + i - 1. With firstNumber = 1 the index equals the number.
        // With firstNumber = 0, index 1 shows 0 and index 10 shows 9.
        for (i = 1; i < entryCount; i++) {
            hyoji[i] = "" + number;
            number = number + 1;
        }


        // ナンバーピッカー1〜4の作成
        NumberPicker picker1 = findViewById(R.id.numberPicker1);
        // The picker value is an index into hyoji, so the range is 0 to entryCount-1 and the array
        // length entryCount covers it exactly. The maximum is set before the minimum so the range
        // stays valid while it is being changed.
        picker1.setMaxValue(entryCount - 1);
        picker1.setMinValue(0);
        picker1.setDisplayedValues(hyoji);
        // Restores the previous selection by index, so it lines up with the same label as long as
        // entryCount for the type is unchanged.
        picker1.setValue(jogai1);

        NumberPicker picker2 = findViewById(R.id.numberPicker2);
        picker2.setMaxValue(entryCount - 1);
        picker2.setMinValue(0);
        picker2.setDisplayedValues(hyoji);
        picker2.setValue(jogai2);

        NumberPicker picker3 = findViewById(R.id.numberPicker3);
        picker3.setMaxValue(entryCount - 1);
        picker3.setMinValue(0);
        picker3.setDisplayedValues(hyoji);
        picker3.setValue(jogai3);

        NumberPicker picker4 = findViewById(R.id.numberPicker4);
        picker4.setMaxValue(entryCount - 1);
        picker4.setMinValue(0);
        picker4.setDisplayedValues(hyoji);
        picker4.setValue(jogai4);

        //ナンバーピッカーからメインへ値を渡す
        MaterialButton btnStart = findViewById(R.id.button1);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pickers are looked up again inside the listener instead of using the locals
                // from onCreate.
                NumberPicker picker1 = findViewById(R.id.numberPicker1);
                NumberPicker picker2 = findViewById(R.id.numberPicker2);
                NumberPicker picker3 = findViewById(R.id.numberPicker3);
                NumberPicker picker4 = findViewById(R.id.numberPicker4);


                // ナンバーピッカーから値を受け取る
                int i1 = picker1.getValue();
                int i2 = picker2.getValue();
                int i3 = picker3.getValue();
                int i4 = picker4.getValue();




                // An intent with no target serves only to carry the result extras back to the
                // caller.
                Intent intent = new Intent();
                intent.putExtra("jogai1", i1);
                intent.putExtra("jogai2", i2);
                intent.putExtra("jogai3", i3);
                intent.putExtra("jogai4", i4);
                Log.v("horse", "jogai1" + i1);
                Log.v("horse", "jogai2" + i2);

                //設定をそれぞれ保存します
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Jogai.this);
                // Each putInt uses its own editor; apply() updates the in-memory preferences at
                // once and writes to disk in the background, so the next onCreate reads these
                // values and preselects them.
                prefs.edit().putInt(spkey1, i1).apply();
                prefs.edit().putInt(spkey2, i2).apply();
                prefs.edit().putInt(spkey3, i3).apply();
                prefs.edit().putInt(spkey4, i4).apply();

                // setResult must come before finish() for the caller to receive RESULT_OK and
                // these extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_jogai, menu);
        // Returning true makes the menu_jogai items appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.tosen) {
            // The tosen and sche items both open the same page.
            Uri uri = Uri.parse("https://www.takarakuji-official.jp/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return true;
        }
        if (id == R.id.sche) {
            Uri uri = Uri.parse("https://www.takarakuji-official.jp/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return true;
        }

        if (id == R.id.action_back2) {
            // Leaving through this item sets no result, so the caller receives RESULT_CANCELED and
            // the saved exclusions keep their earlier values.
            finish();
            return true;
        }

        // Unmatched items, including Home/Up, go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
