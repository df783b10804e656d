/*
 * Checks the Nephrology calculators. Each test opens a screen under the Nephrology category, types
 * numeric inputs, and compares the formatted score with its interpretation. Three tests then
 * retype one field after the first check, without reopening the screen. Two of them raise
 * creatinine far enough to reach the stage 5 band; the third enters a lone decimal point.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NephrologyTest extends AppTest {
    @Test
    public void creatinineClearanceCockcroftGault() {
        // No female factor enters the trace, and weight is typed in lb and converted to kg before
        // the division.
        open("Nephrology", "Creatinine Clearance (Cockcroft-Gault)");
        type(R.id.cockcroft_weight_edt, "154");
        type(R.id.cockcroft_age_edt, "40");
        type(R.id.cockcroft_creatinine_edt, "1");
        // (140 - 40) × (0.453592 × 154 lb) / (72 × 1) = 100 × 69.853 / 72 = 97.02 > 97
        assertEquals("97.02", text(R.id.cockroft_result_score));
        // 97.02 lies just above the 97 cut, so a slightly lower weight or higher creatinine would
        // change this text.
        assertEquals("Likely normal CrCl", text(R.id.cockcroft_result));
    }

    @Test
    public void egfrCkdEpi() {
        open("Nephrology", "eGFR (CKD-EPI)");
        type(R.id.egfr_age_edt, "50");
        type(R.id.egfr_creatinine_edt, "1");
        // The female box supplies the 0.7 creatinine divisor and the 1.018 factor in the trace.
        click(R.id.egfr_female_chck);
        // CKD-EPI: 141 × (1/0.7)^-1.209 × 0.993^50 × 1.018 = 141 × 0.64973 × 0.70379 × 1.018 = 65.64
        assertEquals("65.64", text(R.id.egfr_result_score));
        assertEquals("Likely CKD Stage 1 or 2", text(R.id.egfr_result));
        // creatinine 6: 141 × (6/0.7)^-1.209 × 0.993^50 × 1.018 = 7.52, below 15
        type(R.id.egfr_creatinine_edt, "6");
        // Only the stage text is checked after the retype; the 7.52 score itself is not asserted.
        assertEquals("Likely CKD Stage 5", text(R.id.egfr_result));
    }

    @Test
    public void egfrMdrd() {
        open("Nephrology", "eGFR (MDRD)");
        type(R.id.egfr_age_edt, "50");
        type(R.id.egfr_creatinine_edt, "1");
        click(R.id.egfr_female_chck);
        // Both boxes apply their factors, 1.212 and 0.742, turning the base 84.07 into 75.60,
        // shown as 75.6 with the trailing zero dropped.
        click(R.id.egfr_african_american_chck);
        // 186 × 1^-1.154 × 50^-0.203 = 84.07; × 1.212 × 0.742 = 75.60
        assertEquals("75.6", text(R.id.egfr_result_score));
        assertEquals("Likely CKD Stage 1 or 2", text(R.id.egfr_result));
        // creatinine 6: 186 × 6^-1.154 × 50^-0.203 × 1.212 × 0.742 = 9.56, below 15
        type(R.id.egfr_creatinine_edt, "6");
        assertEquals("Likely CKD Stage 5", text(R.id.egfr_result));
    }

    @Test
    public void fractionalExcretionOfSodium() {
        open("Nephrology", "Fractional Excretion of Sodium (FENa)");
        type(R.id.one, "140");
        type(R.id.two, "20");
        type(R.id.three, "2");
        type(R.id.four, "100");
        // (20 × 2 × 100) / (140 × 100) = 4000 / 14000 = 0.29 %
        assertEquals("0.29 %", text(R.id.score));
        // 4000 / 14000 is 0.2857, rounded to two decimals and shown with a space before the
        // percent sign.
        assertEquals("Likely Pre-Renal", text(R.id.interpretation));
    }

    @Test
    public void fractionalExcretionOfUrea() {
        open("Nephrology", "Fractional Excretion of Urea (FEUrea)");
        type(R.id.one, "40");
        type(R.id.two, "300");
        type(R.id.three, "2");
        type(R.id.four, "100");
        // 100 × (300 × 2) / (40 × 100) = 60000 / 4000 = 15 % < 35
        assertEquals("15 %", text(R.id.score));
        // 15% is below the 35 cut in the trace, so the pre-renal text is expected.
        assertEquals("Likely Pre-Renal", text(R.id.interpretation));
        // a lone point while typing is no number yet: no crash, the result resets
        type(R.id.one, ".");
        // This screen falls back to 0, where the DAS28-ESR screen keeps its last value.
        assertEquals("0", text(R.id.score));
    }

    @Test
    public void ckdPredictionInHivPatients() {
        open("Nephrology", "CKD Prediction in HIV Patients");
        click(R.id.act_CKDP_RB3);
        click(R.id.act_CKDP_CBglucose);
        // Tenofovir is left unticked, which selects the 11.0% line for 8 points.
        click(R.id.act_CKDP_CBprotein);
        // age 50-59 (4) + glucose (2) + proteinuria (2) = 8; no tenofovir: 11.0%
        assertEquals("8\npoints", text(R.id.act_CKDP_TVresultone));
        assertEquals("11.0% rate of CKD within 5 years.", text(R.id.act_CKDP_TVresulttwo));
    }

    @Test
    public void urineOutputAndFluidBalance() {
        open("Nephrology", "Urine Output and Fluid Balance");
        type(R.id.act_ETweight, "154");
        type(R.id.act_ETUrineOP, "700");
        type(R.id.act_ETHours, "10");
        // Output per kg per hour uses the lb weight times 2.2, and balance is intake minus output;
        // both results keep one decimal and fixed prefixes.
        type(R.id.act_ETFluidIntake, "1000");
        // 700 mL / 154 lb / 10 h × 2.2 = 1.0 cc/kg/hr; balance 1000 - 700 = 300 mL
        assertEquals("Result : 1.0 cc/kg/hr ", text(R.id.OutputText));
        assertEquals("Fluid Balance : 300.0 mL", text(R.id.act_TvFluidBalance));
    }
}
