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

/**
 * Lets the user pick up to four excluded numbers for the lottery kind named by the "kuji" extra.
 * The choices are saved in the default SharedPreferences under keys for that kind and returned to
 * the caller as extras jogai1 to jogai4.
 */
public class Jogai extends AppCompatActivity {


    String sptitle1, sptitle2, sptitle3, sptitle4;
    int loto6_j1, loto6_j2, loto6_j3, loto6_j4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {



        // The starting intent must carry extras holding a "kuji" string; every branch below
        // compares against it.
        String titlestr = getIntent().getExtras().getString("kuji");

        if (titlestr.equals("loto6")) {
            setTitle("当たれ！ロト６");
            sptitle1 = "loto6_d1";
            sptitle2 = "loto6_d2";
            sptitle3 = "loto6_d3";
            sptitle4 = "loto6_d4";
        }
        else if (titlestr.equals("loto7")) {
            setTitle("当たれ！ロト７");
            sptitle1 = "loto7_d1";
            sptitle2 = "loyo7_d2";
            sptitle3 = "loto7_d3";
            sptitle4 = "loto7_d4";
        }
        else if (titlestr.equals("miniloto")) {
            setTitle("当たれ！ミニロト");
            sptitle1 = "miniloto_d1";
            sptitle2 = "miniloto_d2";
            sptitle3 = "miniloto_d3";
            sptitle4 = "miniloto_d4";

        }
        else if (titlestr.equals("num3")) {
            setTitle("当たれ！ナンバーズ３");
            sptitle1 = "num3_d1";
            sptitle2 = "num3_d2";
            sptitle3 = "num3_d3";
            sptitle4 = "num3_d4";
        }else if (titlestr.equals("num4")) {
            setTitle("当たれ！ナンバーズ４");
            sptitle1 = "num4_d1";
            sptitle2 = "num4_d2";
            sptitle3 = "num4_d3";
            sptitle4 = "num4_d4";
        }else {
            // An unrecognised kind uses unprefixed keys and sets no title.
            sptitle1 = "_d1";
            sptitle2 = "_d2";
            sptitle3 = "_d3";
            sptitle4 = "_d4";
        }


        //除外内容表示
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The stored value is a picker index, not a lottery number. Index 0 is "なし" (none), which
        // is also the default when nothing has been saved.
        loto6_j1 = prefs.getInt(sptitle1, 0);
        loto6_j2 = prefs.getInt(sptitle2, 0);
        loto6_j3 = prefs.getInt(sptitle3, 0);
        loto6_j4 = prefs.getInt(sptitle4, 0);

        Log.v("horse:sp_d1:",""+loto6_j1);


        // The preferences are read before super.onCreate because they do not depend on the view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jogai);

        AdView adView = findViewById(R.id.adView);
        // テスト広告表示用
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("9CE8C78CBFB272A5554C18E3FEC0EB7B")
                .addTestDevice("404B2E00BDE684B9E31B46E36F872FBF")
                .addTestDevice("B0B58E1416EDF44FE81DFD9D256BA5A6")
                .build();

        // 通常の広告呼び出し
        adView.loadAd(adRequest);


        int sa ;
        int vsta = 0;

        // sa is the number of picker entries, including "なし". vsta is the first number shown after
        // "なし". For example, loto6 has 44 entries ("なし" and 1 to 43), and num3/num4 have 11
        // entries ("なし" and 0 to 9).
        if (titlestr.equals("loto6")) {
            sa = 44;
            vsta = 1;

        }else if (titlestr.equals("loto7")) {
            sa = 38;
            vsta = 1;

        }else if (titlestr.equals("miniloto")) {
            sa = 32;
            vsta = 1;
        }else if (titlestr.equals("num3")) {
            sa = 11;
            vsta = 0;
        }
        else if (titlestr.equals("num4")) {
            sa = 11;
            vsta = 0;
        }
        else {
            sa = 0;
        }


        //ナンバーピッカー表示用のString配列（先頭は「なし」）
        String[] hyoji = new String[sa];

        int i;
        int strint = vsta;
        hyoji[0] = "なし";
        // Entry i shows vsta + i - 1. With vsta = 1 the index equals the number. With vsta = 0,
        // index 1 shows 0 and index 10 shows 9.
        for (i = 1; i < sa; i++) {
            hyoji[i] = "" + strint;
            strint = strint + 1;
        }


        // ナンバーピッカー1〜4の作成
        NumberPicker picker1 = findViewById(R.id.numberPicker1);
        // The picker value is an index into hyoji, so the range is 0 to sa-1 and the array length
        // sa covers it exactly. The maximum is set before the minimum so the range stays valid
        // while it is being changed.
        picker1.setMaxValue(sa - 1);
        picker1.setMinValue(0);
        picker1.setDisplayedValues(hyoji);
        // The saved index is applied only after the range and labels are in place.
        picker1.setValue(loto6_j1);

        NumberPicker picker2 = findViewById(R.id.numberPicker2);
        picker2.setMaxValue(sa - 1);
        picker2.setMinValue(0);
        picker2.setDisplayedValues(hyoji);
        picker2.setValue(loto6_j2);

        NumberPicker picker3 = findViewById(R.id.numberPicker3);
        picker3.setMaxValue(sa - 1);
        picker3.setMinValue(0);
        picker3.setDisplayedValues(hyoji);
        picker3.setValue(loto6_j3);

        NumberPicker picker4 = findViewById(R.id.numberPicker4);
        picker4.setMaxValue(sa - 1);
        picker4.setMinValue(0);
        picker4.setDisplayedValues(hyoji);
        picker4.setValue(loto6_j4);

        //ナンバーピッカーからメインへ値を渡す
        MaterialButton btnStart = findViewById(R.id.button1);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NumberPicker picker1 = findViewById(R.id.numberPicker1);
                NumberPicker picker2 = findViewById(R.id.numberPicker2);
                NumberPicker picker3 = findViewById(R.id.numberPicker3);
                NumberPicker picker4 = findViewById(R.id.numberPicker4);


                // ナンバーピッカーから値を受け取る
                int i1 = picker1.getValue();
                int i2 = picker2.getValue();
                int i3 = picker3.getValue();
                int i4 = picker4.getValue();




                // The caller reads these indices from the result under jogai1 to jogai4.
                Intent intent = new Intent();
                intent.putExtra("jogai1", i1);
                intent.putExtra("jogai2", i2);
                intent.putExtra("jogai3", i3);
                intent.putExtra("jogai4", i4);
                Log.v("horse", "jogai1" + i1);
                Log.v("horse", "jogai2" + i2);

                //設定をそれぞれ保存します
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Jogai.this);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                prefs.edit().putInt(sptitle1, i1).apply();
                prefs.edit().putInt(sptitle2, i2).apply();
                prefs.edit().putInt(sptitle3, i3).apply();
                prefs.edit().putInt(sptitle4, i4).apply();

                // The result must be set before finish() for the caller to receive it.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_jogai, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.tosen) {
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

        // Leaves without setResult or saving, so the caller gets RESULT_CANCELED and the stored
        // exclusions stay unchanged.
        if (id == R.id.action_back2) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
