/*
 * Checks each name in the twenty category string arrays, once cleaned, against three things: a
 * layout resource, a class in com.dradafen.calculations declaring calculationLogic, and an html
 * asset. The cleaned name is the shared key for all three, so a renamed entry fails here.
 */
package com.dradafen;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/** Every listed calculator cleans to a layout, a class with calculationLogic and an asset. */
@RunWith(RobolectricTestRunner.class)
public class CategoryEntriesTest {
    private static final int[] CATEGORIES = {R.array.anaesthetics_category, R.array.cardiology_category,
            R.array.Critical_Care, R.array.Electrolytes, R.array.Emergency, R.array.Endocrinology,
            R.array.Gastroenterology, R.array.General, R.array.Infectious_Diseases, R.array.Internal_Medicine,
            R.array.Nephrology, R.array.Neurology, R.array.Obstetrics_and_Gynaecology, R.array.Orthopedics,
            R.array.Pediatrics, R.array.Pulmonary, R.array.Psychiatry, R.array.Surgery, R.array.Toxicology,
            R.array.Trauma};

    @Test
    public void everyEntryHasLayoutClassAndAsset() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (int category : CATEGORIES) {
            for (String name : res.getStringArray(category)) {
                // The cleaning of calculationFragment
                String clean = name.replaceAll("[0-9]+", "").replace(" ", "").replace("-", "").replace("'", "")
                        .replace("(", "").replace(")", "").replace("/", "").replace(".", "").toLowerCase();
                // getIdentifier gives 0 when no layout has that name; the entry's name is the
                // failure message.
                assertNotEquals(name, 0, res.getIdentifier(clean, "layout", "com.dradafen"));
                // A missing class or method throws ClassNotFoundException or
                // NoSuchMethodException, failing the test; only a no-argument calculationLogic
                // matches.
                assertNotNull(name, Class.forName("com.dradafen.calculations." + clean).getDeclaredMethod("calculationLogic"));
                // A missing asset makes open throw, so the assertion only guards null;
                // try-with-resources closes each stream.
                try (InputStream asset = res.getAssets().open(clean + ".html")) {
                    assertNotNull(name, asset);
                }
            }
        }
    }
}
