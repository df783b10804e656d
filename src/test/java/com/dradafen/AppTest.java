package com.dradafen;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.util.CategoryData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does: MainActivity from the launcher, a calculator from its category.
 * calculationFragment's AsyncTask is queued and run on the test's thread once the screen is up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<Runnable> tasks = new ArrayList<Runnable>();
    protected ActivityController<MainActivity> launcher;
    protected MainActivity main;
    protected calculation screen;

    @Before
    public void startApp() {
        MainActivity.mIsPremium = false;
        MainActivity.inserstitialAdShown = false;
        calculation.ctx = null;
        calculationFragment.view = null;
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        main = launcher.get();
    }

    /** Taps an entry of a category in MainActivity's list. */
    protected void tap(String category, String name) {
        int group = CategoryData.listDataHeader.indexOf(category);
        int child = CategoryData.listDataChild.get(category).indexOf(name);
        if (group < 0 || child < 0) {
            throw new AssertionError(name + " is not listed under " + category);
        }
        ExpandableListView list = MainActivity.expListView;
        list.expandGroup(group);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        idle();
    }

    /** Taps the entry and brings up the calculator screen that it starts; gives its view. */
    protected View open(String category, String name) {
        tap(category, name);
        Intent started = shadowOf(main).getNextStartedActivity();
        screen = Robolectric.buildActivity(calculation.class, started).setup().get();
        idle();
        return calculationFragment.view;
    }

    /** Runs the queued background work, then what it posted to the main thread. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        while (!tasks.isEmpty()) {
            tasks.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected void type(int id, String value) {
        ((EditText) calculationFragment.view.findViewById(id)).setText(value);
        idle();
    }

    protected void check(int id) {
        ((CompoundButton) calculationFragment.view.findViewById(id)).setChecked(true);
        idle();
    }

    protected void click(int id) {
        calculationFragment.view.findViewById(id).performClick();
        idle();
    }

    protected void select(int id, int position) {
        Spinner spinner = (Spinner) calculationFragment.view.findViewById(id);
        spinner.setSelection(position, false);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        idle();
    }

    protected String text(int id) {
        return ((TextView) calculationFragment.view.findViewById(id)).getText().toString();
    }
}
