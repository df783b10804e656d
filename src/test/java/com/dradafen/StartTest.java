/*
 * Starts whatever activity the manifest names as launcher and checks the category headers and
 * group count, printing each group's size. Favourites comes first, and some headers differ from
 * the resource array names, such as Infectious Disease and Orthopedics/Image.
 */
package com.dradafen;

import android.content.Intent;

import com.dradafen.util.CategoryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Starts the app as the launcher does and prints its category list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensTheCategoryList() throws Exception {
        // Returns null when no launcher activity is declared, and the next line then fails.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dradafen");
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        // asSubclass throws ClassCastException when the launcher is not MainActivity or a
        // subclass.
        Robolectric.buildActivity(launcher.asSubclass(MainActivity.class), launch).setup();

        assertEquals(Arrays.asList("Favourites", "Anaesthetics", "Cardiology", "Critical Care", "Electrolytes",
                "Emergency", "Endocrinology", "Gastroenterology", "General", "Infectious Disease",
                "Internal Medicine", "Nephrology", "Neurology", "Obstetrics and Gynaecology",
                "Orthopedics/Image", "Pediatrics", "Pulmonary", "Psychiatry", "Surgery", "Toxicology", "Trauma"),
                CategoryData.listDataHeader);
        // 21 groups: Favourites plus the twenty categories.
        assertEquals(21, MainActivity.expListView.getExpandableListAdapter().getGroupCount());
        for (int g = 0; g < MainActivity.listAdapter.getGroupCount(); g++) {
            System.out.println(MainActivity.listAdapter.getGroup(g) + ": " + MainActivity.listAdapter.getChildrenCount(g));
        }
    }
}
