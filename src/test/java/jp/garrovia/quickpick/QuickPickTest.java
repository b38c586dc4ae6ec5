/*
 * Starts each screen through Robolectric the way Android does, then drives it by clicking views,
 * setting pickers and firing menu items, and checks the views, results, saved preferences and
 * started intents. buildActivity(...).setup() runs the activity through create, start and resume
 * before any view is read. The helpers share the common steps: actionBarMenu idles the main looper
 * before reading the toolbar menu, drawKeiba runs one draw and checks its numbers, and
 * startedAddress takes the next started intent. Tests share no state, and random draws are
 * repeated twenty times so that a rule holding only by chance is likely to fail.
 */
package jp.garrovia.quickpick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Each screen, started as Android starts it, and the rules that its draws and menus rest on. */
@RunWith(RobolectricTestRunner.class)
public class QuickPickTest {

    private static Menu actionBarMenu(Activity activity) {
        // Idling runs any work posted to the main looper, so a menu that is filled in after setup
        // is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
    }

    private static Jogai startJogai(String kuji) {
        // The "kuji" extra names the lottery; the tests below show that saved keys take it as a
        // prefix, as in "loto6_d1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Jogai.class).putExtra("kuji", kuji);
        return Robolectric.buildActivity(Jogai.class, intent).setup().get();
    }

    private static int number(Activity activity, int id) {
        // Throws NumberFormatException if the text is not a plain integer, so call this only after
        // a draw has filled the view.
        return Integer.parseInt(((TextView) activity.findViewById(id)).getText().toString());
    }

    /**
     * Sets the field size and the two axis pickers, then clicks draw; every shown number must lie
     * in 1..field.
     */
    private static Set<Integer> drawKeiba(int field, int axis1, int axis2) {
        Keiba keiba = Robolectric.buildActivity(Keiba.class).setup().get();
        ((NumberPicker) keiba.findViewById(R.id.numberPicker)).setValue(field);
        ((NumberPicker) keiba.findViewById(R.id.numberPicker1)).setValue(axis1);
        ((NumberPicker) keiba.findViewById(R.id.numberPicker2)).setValue(axis2);
        keiba.findViewById(R.id.button1).performClick();
        Set<Integer> drawn = new HashSet<>();
        for (int id : new int[] {R.id.text1, R.id.text2, R.id.text3}) {
            assertEquals(View.VISIBLE, keiba.findViewById(id).getVisibility());
            int horse = number(keiba, id);
            assertTrue(horse >= 1 && horse <= field);
            drawn.add(horse);
        }
        // Three members in the set means the three shown numbers never repeat.
        assertEquals(3, drawn.size());
        return drawn;
    }

    private static String startedAddress(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls read the
        // started intents in order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }

    /**
     * The End item must leave the screen open, while Back must finish it; items is the expected
     * menu size.
     */
    private static void assertEndStaysOpenAndBackCloses(Activity activity, int items) {
        Menu menu = actionBarMenu(activity);
        assertEquals(items, menu.size());
        assertTrue(menu.performIdentifierAction(R.id.action_end, 0));
        assertFalse(activity.isFinishing());
        assertTrue(menu.performIdentifierAction(R.id.action_back, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launcherEntriesOpenKeibaAndBingo() {
        // setPackage limits the query to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("jp.garrovia.quickpick");
        Set<String> entries = new HashSet<>();
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            entries.add(entry.activityInfo.name);
        }
        // Exactly two launcher entries exist, and Jogai is reached only by an explicit intent.
        assertEquals(new HashSet<>(Arrays.asList(Keiba.class.getName(), Bingo.class.getName())), entries);

        Keiba keiba = Robolectric.buildActivity(Keiba.class, launcher).setup().get();
        assertEquals("当たれ！クイックピック", keiba.getSupportActionBar().getTitle());
        // The field picker starts at 16 horses.
        assertEquals(16, ((NumberPicker) keiba.findViewById(R.id.numberPicker)).getValue());
        // The result views stay hidden until the first draw.
        assertEquals(View.INVISIBLE, keiba.findViewById(R.id.text1).getVisibility());
        Bingo bingo = Robolectric.buildActivity(Bingo.class, launcher).setup().get();
        assertEquals("当たれ！ビンゴ5", bingo.getSupportActionBar().getTitle());
    }

    @Test
    public void keibaDrawsThreeDistinctNumbersHoldingBothAxes() {
        // The draw is random, so twenty runs make a lost axis likely to show.
        for (int run = 0; run < 20; run++) {
            Set<Integer> drawn = drawKeiba(8, 3, 5);
            assertTrue(drawn.contains(3) && drawn.contains(5));
        }
        // An axis of 10 lies beyond a six-horse field, so only axis 2 is required in the result.
        assertTrue(drawKeiba(6, 10, 2).contains(2));
    }

    @Test
    public void bingoDrawsOneNumberFromEachBlockOfFive() {
        Bingo bingo = Robolectric.buildActivity(Bingo.class).setup().get();
        // The row of results stays hidden until a draw.
        assertEquals(View.INVISIBLE, bingo.findViewById(R.id.ll1).getVisibility());
        bingo.findViewById(R.id.button1).performClick();
        assertEquals(View.VISIBLE, bingo.findViewById(R.id.ll1).getVisibility());
        int[] texts = {R.id.text1, R.id.text2, R.id.text3, R.id.text4,
                R.id.text5, R.id.text6, R.id.text7, R.id.text8};
        for (int n = 1; n <= 8; n++) {
            int drawn = number(bingo, texts[n - 1]);
            // Block n covers 5n-4..5n, so for n = 3 the drawn number must lie in 11..15.
            assertTrue(drawn >= 5 * n - 4 && drawn <= 5 * n);
        }
    }

    @Test
    public void jogaiSavesTheChosenIndicesAndReturnsThem() {
        // The four pickers are set to 10, 11, 12 and 13.
        Jogai jogai = startJogai("loto6");
        int[] pickers = {R.id.numberPicker1, R.id.numberPicker2, R.id.numberPicker3, R.id.numberPicker4};
        for (int i = 0; i < 4; i++) {
            ((NumberPicker) jogai.findViewById(pickers[i])).setValue(10 + i);
        }
        jogai.findViewById(R.id.button1).performClick();

        assertTrue(jogai.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(jogai).getResultCode());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(jogai);
        // A fresh screen for the same lottery shows whether the saved values are restored into its
        // pickers.
        Jogai again = startJogai("loto6");
        for (int i = 0; i < 4; i++) {
            // The same index comes back three ways: the result extra "jogai"+n, the preference
            // "loto6_d"+n and the restored picker.
            assertEquals(10 + i, shadowOf(jogai).getResultIntent().getIntExtra("jogai" + (i + 1), -1));
            assertEquals(10 + i, prefs.getInt("loto6_d" + (i + 1), -1));
            assertEquals(10 + i, ((NumberPicker) again.findViewById(pickers[i])).getValue());
        }
    }

    @Test
    public void jogaiBackLeavesWithNoResultAndSavesNothing() {
        Jogai jogai = startJogai("miniloto");
        ((NumberPicker) jogai.findViewById(R.id.numberPicker1)).setValue(7);
        // Jogai's back item is action_back2, not the action_back used by the other screens.
        assertTrue(actionBarMenu(jogai).performIdentifierAction(R.id.action_back2, 0));

        assertTrue(jogai.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(jogai).getResultCode());
        // Nothing is saved when the screen is left by back, so the changed picker is lost.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(jogai).contains("miniloto_d1"));
    }

    @Test
    public void linksOpenTheAddressesTheScreensName() {
        Keiba keiba = Robolectric.buildActivity(Keiba.class).setup().get();
        keiba.findViewById(R.id.fab).performClick();
        assertEquals("http://sp.jra.jp/", startedAddress(keiba));

        Bingo bingo = Robolectric.buildActivity(Bingo.class).setup().get();
        bingo.findViewById(R.id.fab).performClick();
        assertEquals("https://www.takarakuji-official.jp/", startedAddress(bingo));
        // The result of performIdentifierAction is not checked here; the started intent shows that
        // the item ran.
        actionBarMenu(bingo).performIdentifierAction(R.id.tosen, 0);
        assertEquals("https://www.mizuhobank.co.jp/retail/takarakuji/bingo/bingo5/index.html",
                startedAddress(bingo));
        actionBarMenu(bingo).performIdentifierAction(R.id.sche, 0);
        assertEquals("https://www.takarakuji-official.jp/schedule/top.html", startedAddress(bingo));

        Jogai jogai = startJogai("loto7");
        actionBarMenu(jogai).performIdentifierAction(R.id.tosen, 0);
        assertEquals("https://www.takarakuji-official.jp/", startedAddress(jogai));
        actionBarMenu(jogai).performIdentifierAction(R.id.sche, 0);
        // On Jogai, both items open the same top page.
        assertEquals("https://www.takarakuji-official.jp/", startedAddress(jogai));
    }

    @Test
    public void menusInflateInTheActionBarAndBackClosesTheScreen() {
        // Keiba's menu has two items and Bingo's has four.
        assertEndStaysOpenAndBackCloses(Robolectric.buildActivity(Keiba.class).setup().get(), 2);
        assertEndStaysOpenAndBackCloses(Robolectric.buildActivity(Bingo.class).setup().get(), 4);

        // Jogai's menu has three items and carries action_back2.
        Menu menu = actionBarMenu(startJogai("num4"));
        assertEquals(3, menu.size());
        assertNotNull(menu.findItem(R.id.action_back2));
    }

    @Test
    public void keibaAxesNamingTheSameHorseShowItOnce() {
        for (int run = 0; run < 20; run++) {
            // When both axes name horse 4, it must still appear, and the set still needs three
            // distinct numbers.
            assertTrue(drawKeiba(6, 4, 4).contains(4));
        }
    }

    @Test
    public void jogaiLabelsStartAtZeroForNumbersAndAtOneForLoto() {
        String[] numbers = ((NumberPicker) startJogai("num3").findViewById(R.id.numberPicker1)).getDisplayedValues();
        // Index 0 is "なし" and the digits 0..9 follow, which gives 11 labels.
        assertEquals(11, numbers.length);
        assertEquals("なし", numbers[0]);
        assertEquals("0", numbers[1]);
        assertEquals("9", numbers[10]);

        String[] loto = ((NumberPicker) startJogai("loto6").findViewById(R.id.numberPicker1)).getDisplayedValues();
        // For loto6, "なし" is followed by 1..43, which gives 44 labels.
        assertEquals(44, loto.length);
        assertEquals("1", loto[1]);
        assertEquals("43", loto[43]);
    }
}
