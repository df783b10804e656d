/*
 * Drives the features around a calculator from MainActivity, always with BMI: settings, the
 * favourite star in the menu and in the list, the purchase dialog, the reference page, the
 * feedback and share intents, the daily free-use counter and its reset, and the two-pane layout.
 * Each test starts from AppTest's fresh launcher, and idle runs queued background work before
 * results are checked. The find and shows helpers walk the view tree depth-first to reach views
 * that have no id here.
 */
package com.dradafen;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ActionMenuView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.util.CategoryData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs around the calculators, reached from MainActivity with BMI as the calculator. */
public class JobsTest extends AppTest {
    /**
     * Its cleaned form, bodymassindexbmi, names the asset the reference test expects.
     */
    private static final String BMI = "Body Mass Index (BMI)";

    /**
     * The default preferences hold the SIUnits, Notifications and calculationCounter keys read
     * below.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Same file name that MainActivity.favouriteData reads.
     */
    private SharedPreferences favourites() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("favourites", Context.MODE_PRIVATE);
    }

    /**
     * Depth-first, parent before children; returns the first match, or null when none is found.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches only the whole text, so a label that merely contains the text does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The calculator's menu in the action bar of the given activity. */
    private static Menu menu(Activity activity) {
        // Uses the first ActionMenuView in the window; if there is none, the cast gives null and
        // getMenu throws NullPointerException.
        return ((ActionMenuView) find(activity.getWindow().getDecorView(), ActionMenuView.class)).getMenu();
    }

    /** Taps an item of that menu. */
    private void menu(Activity activity, int id) {
        // Flags 0 runs the item as a plain tap; idle lets work posted by the handler finish.
        menu(activity).performIdentifierAction(id, 0);
        idle();
    }

    private Drawable star(Activity activity) {
        // The tint is read from the icon's color filter, which is null when the star is not
        // tinted.
        return menu(activity).findItem(R.id.action_favorite).getIcon();
    }

    @Test
    public void settingsStoresUnitsAndInvertedNotifications() {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();

        CheckBox notifications = (CheckBox) settings.findViewById(R.id.notifications);
        // Checked while nothing is stored: the box shows the opposite of Notifications, which
        // defaults to false.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        // One click unchecks the box and stores true, the inverse of its checked state.
        assertTrue(prefs().getBoolean("Notifications", false));

        ((RadioButton) settings.findViewById(R.id.SIButton)).performClick();
        assertTrue(prefs().getBoolean("SIUnits", false));
        // The static flag changes at once, so a calculator opened next sees SI without
        // MainActivity being created again.
        assertTrue(MainActivity.unitBoolean);

        View bmi = open("General", BMI);
        assertEquals("Weight (kg)", ((TextView) bmi.findViewById(R.id.textView2)).getText().toString());
    }

    @Test
    public void starAddsAndRemovesFavourites() {
        open("General", BMI);
        // The colour the star is tinted with, SRC_ATOP, when BMI is a favourite.
        int favourite = ContextCompat.getColor(screen, R.color.colorFavourite);
        menu(screen, R.id.action_favorite);
        // Stored with the name as both key and value.
        assertEquals(BMI, favourites().getString(BMI, ""));
        assertEquals(new PorterDuffColorFilter(favourite, PorterDuff.Mode.SRC_ATOP), star(screen).getColorFilter());
        menu(screen, R.id.action_favorite);
        assertFalse(favourites().contains(BMI));
        assertNull(star(screen).getColorFilter());

        // A third tap stores BMI again so the list has exactly one favourite.
        menu(screen, R.id.action_favorite);
        // Only onResume rebuilds the lists, so the new favourite shows after pause and resume.
        launcher.pause().resume();
        assertEquals(Arrays.asList(BMI), CategoryData.listDataChild.get("Favourites"));
        // Group 0 is Favourites and child 0 its one entry.
        View row = MainActivity.listAdapter.getChildView(0, 0, false, null, MainActivity.expListView);
        row.findViewById(R.id.favouriteStar).performClick();
        assertFalse(favourites().contains(BMI));
        // The row's star removes the favourite and empties the group at once, with no further
        // resume.
        assertEquals(0, MainActivity.listAdapter.getChildrenCount(0));
    }

    @Test
    public void sixthFavouriteOffersThePurchase() {
        // Five stored favourites fill the free limit.
        for (int i = 1; i <= 5; i++) {
            favourites().edit().putString("Calculator " + i, "Calculator " + i).commit();
        }
        // A new launcher is built because the one from startApp read the favourites before these
        // five existed; main is replaced so open reads intents started by it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open("General", BMI);
        menu(screen, R.id.action_favorite);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(MainActivity.favBodyText.get(), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(shows(dialog.getWindow().getDecorView(), MainActivity.favTitleText.get()));
        // A full list refuses BMI rather than storing it.
        assertFalse(favourites().contains(BMI));
        assertEquals(MainActivity.favCloseText.get(), dialog.getButton(Dialog.BUTTON_NEGATIVE).getText().toString());
        // The positive button purchases and starts Billing from the calculator screen.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Billing.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void referenceShowsTheCalculatorsPage() throws Exception {
        open("General", BMI);
        menu(screen, R.id.reference);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = (WebView) find(dialog.getWindow().getDecorView(), WebView.class);
        assertEquals("file:///android_asset/bodymassindexbmi.html", shadowOf(page).getLastLoadedUrl());
        // open throws when the asset is missing, so this also checks that the page exists; close
        // releases it.
        screen.getAssets().open("bodymassindexbmi.html").close();
    }

    @Test
    public void feedbackOpensAnEmailChooser() {
        open("General", BMI);
        menu(screen, R.id.feedback);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The email intent is wrapped in a chooser, not started directly.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("feedback@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Medical Calculator Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareStartsAnAppInvite() {
        open("General", BMI);
        menu(screen, R.id.share);
        org.robolectric.shadows.ShadowActivity.IntentForResult invite = shadowOf(screen).getNextStartedActivityForResult();
        // Request code 1 is the code the result comes back with.
        assertEquals(1, invite.requestCode);
        assertEquals("com.google.android.gms.appinvite.ACTION_APP_INVITE", invite.intent.getAction());
        assertTrue(invite.intent.getExtras().toString().contains(BMI));
    }

    @Test
    public void unpaidPurchaseReturnsToTheList() {
        // A count of 10 makes this opening pass the limit, so the purchase dialog shows.
        prefs().edit().putInt("calculationCounter", 10).commit();
        open("General", BMI);
        ShadowDialog.getLatestDialog().findViewById(R.id.purchaseButton).performClick();
        // Billing is built from the intent the purchase button started; idle lets its setup post
        // the failure.
        Billing billing = Robolectric.buildActivity(Billing.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(ShadowToast.showedToast("Unfortunately subscription failed"));
        assertEquals(MainActivity.class.getName(), shadowOf(billing).getNextStartedActivity().getComponent().getClassName());
        // A failed purchase leaves the user on the free version.
        assertFalse(MainActivity.mIsPremium);
    }

    @Test
    public void freeUseIsCountedAndLimited() {
        open("General", BMI);
        // Each non-premium opening adds one, here from 0 to 1.
        assertEquals(1, prefs().getInt("calculationCounter", 0));
        assertNull(ShadowDialog.getLatestDialog());

        prefs().edit().putInt("calculationCounter", 10).commit();
        open("General", BMI);
        // From 10 to 11, over the limit of 10.
        assertEquals(11, prefs().getInt("calculationCounter", 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(MainActivity.calcBodyText.get(), ((TextView) dialog.findViewById(R.id.bodyText)).getText().toString());
        dialog.findViewById(R.id.purchaseButton).performClick();
        assertEquals(Billing.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.closeButton).performClick();
        assertFalse(dialog.isShowing());

        // The reset is needed so the dialog from the last opening is not mistaken for a new one.
        MainActivity.mIsPremium = true;
        ShadowDialog.reset();
        open("General", BMI);
        // A premium opening leaves the count at 11 and shows no dialog.
        assertEquals(11, prefs().getInt("calculationCounter", 0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dailyAlarmResetsTheCounter() throws Exception {
        prefs().edit().putInt("calculationCounter", 7).commit();
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // The alarm MainActivity.scheduleCounterReset set up.
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // send fires the broadcast now instead of a day later; idle runs the receiver.
        alarm.operation.send();
        idle();
        // The reset removes the key rather than writing 0.
        assertFalse(prefs().contains("calculationCounter"));
    }

    @Test
    @Config(qualifiers = "large")
    public void twoPanePutsTheCalculatorBesideTheList() {
        assertTrue(MainActivity.isTwoPane);
        tap("General", BMI);
        assertEquals(BMI, MainActivity.ab.getTitle().toString());
        assertNotNull(main.findViewById(R.id.calculationContainer).findViewById(R.id.bmiMass));
        // In two panes the calculator replaces a fragment, so no activity starts.
        assertNull(shadowOf(main).getNextStartedActivity());
        // BMI is no favourite; the Favourites group's tinted star is not the menu's
        MainActivity.listAdapter.notifyDataSetChanged();
        idle();
        // The menu's star is not tinted because BMI is not a favourite.
        assertNull(star(main).getColorFilter());
        // The calculator's menu items work from MainActivity's own bar in two-pane mode.
        menu(main, R.id.feedback);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }
}
