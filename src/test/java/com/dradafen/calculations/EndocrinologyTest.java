/*
 * Checks the diabetes calculators. Each test opens a screen under the endocrinology category,
 * types one or two values and compares the shown text, whose unit and decimal format differ from
 * screen to screen.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EndocrinologyTest extends AppTest {
    @Test
    public void hbA1cConversion() {
        open("Endocrinology", "HbA1c Conversion (Diabetes)");
        type(R.id.hbDCCT, "6.5");
        // IFCC = (6.5 - 2.15) × 10.929 = 4.35 × 10.929 = 47.54 mmol/mol; 6.5 % or more is diabetes
        assertEquals("47.54", text(R.id.hbIFCC));
        assertEquals("Diabetes", text(R.id.bmi));
    }

    @Test
    public void estimatedAverageGlucose() {
        open("Endocrinology", "Estimated Average Glucose (eAG) from HbA1c");
        type(R.id.act_eagh_edt_HemoglobinA1C, "7");
        // 28.7 × 7 - 46.7 = 200.9 - 46.7 = 154.2 mg/dL; 1.59 × 7 - 2.59 = 11.13 - 2.59 = 8.54 mmol/l
        assertEquals("154.2 mg/dL", text(R.id.act_eagh_tv_ScrResult1));
        // The same HbA1c of 7 also gives the mmol/l value, shown to two decimals in its own view.
        assertEquals("8.54 mmol/l", text(R.id.act_eagh_tv_ScrResult2));
    }

    @Test
    public void homaIr() {
        open("Endocrinology", "Homeostatic Model Assessment for Insulin Resistance (HOMA-IR)");
        type(R.id.act_homa_Edt_Insulin, "10");
        // Insulin is typed first, then glucose, and the index is asserted to two decimals.
        type(R.id.act_homa_Edt_Glucose, "90");
        // US units: 10 × 90 / 405 = 900 / 405 = 2.22, an index without a unit
        assertEquals("2.22", text(R.id.act_homa_tv_ScoreResult));
    }

    @Test
    public void insulinSensitivityFactor() {
        open("Endocrinology", "Insulin Sensitivity Factor");
        // Only the dose is typed. The expected text joins 30 and its unit with no space.
        type(R.id.act_isf_edt_Insulin_Dose, "50");
        // Regular insulin (switch off): 1500 / 50 = 30
        assertEquals("30mg/dL", text(R.id.act_isf_tv_ScoreResult));
    }
}
