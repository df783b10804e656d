/*
 * Exercises the electrolyte and acid-base calculators. Each test opens a screen under the shared
 * category, types or selects inputs, and compares the shown result and, where the screen has one,
 * its interpretation. Several tests type into one field again after a first assertion, relying on
 * the screen recomputing from the new entry while the other fields keep their values. Two of these
 * type a lone decimal point to check that input which is not yet a number leaves the last result
 * in place. US units are in effect unless a test switches them, as the SI Winter's test does
 * before typing.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ElectrolytesTest extends AppTest {
    private static final String CATEGORY = "Electrolytes";

    @Test
    public void anionGap() {
        open(CATEGORY, "Anion Gap");
        // Both anion-gap screens take sodium in the view with id bmiMass and show their result in
        // bmiResult, and the two tests use the same ids.
        type(R.id.bmiMass, "140");
        type(R.id.anionK, "4");
        type(R.id.anionCl, "104");
        type(R.id.anionHCO3, "24");
        // 140 + 4 - 104 - 24 = 16, above 12
        assertEquals("16 mEq/L", text(R.id.bmiResult));
        assertEquals("Anion gap is high", text(R.id.textView5));
        // 12.5 is above 12: still high
        type(R.id.anionK, "0.5");
        assertEquals("Anion gap is high", text(R.id.textView5));
    }

    @Test
    public void anionGapAlbuminCorrected() {
        open(CATEGORY, "Anion Gap (Albumin Corrected)");
        type(R.id.bmiMass, "140");
        type(R.id.anionCl, "104");
        type(R.id.anionHCO3, "24");
        // Albumin goes in last, into the view with id editText1, and potassium is never typed in
        // this test.
        type(R.id.editText1, "30");
        // no potassium: 140 - 104 - 24 = 12; + 0.25 × (44 - 30) = 3.5 → 15.5, above 12
        assertEquals("15.5", text(R.id.bmiResult));
        assertEquals("Anion gap is high", text(R.id.textView5));
        // a lone point while typing is no number yet: no crash, the last result stays
        type(R.id.editText1, ".");
        assertEquals("15.5", text(R.id.bmiResult));
        // albumin 42: 12 + 0.5 = 12.5, above 12: still high
        type(R.id.editText1, "42");
        // Only the label is checked after this change, not the recomputed number.
        assertEquals("Anion gap is high", text(R.id.textView5));
    }

    @Test
    public void urineAnionGap() {
        open(CATEGORY, "Urine Anion Gap");
        type(R.id.act_UOG_EDTsodium, "40");
        type(R.id.act_UOG_EDTpotash, "20");
        // The result keeps one decimal place even for a whole number, and the unit follows on a
        // new line.
        type(R.id.act_UOG_EDTchloride, "50");
        // 40 + 20 - 50 = 10.0, positive
        assertEquals("10.0\nmEq/L", text(R.id.act_UOG_TVpoints));
        // The positive message is matched in full, line break included.
        assertEquals("Urine Anion Gap Positive\nSuggests LOW urinary NH4+ and RTA if >10.", text(R.id.act_UOG_TVresult));
    }

    @Test
    public void bicarbonateDeficit() {
        open(CATEGORY, "Bicarbonate Deficit");
        type(R.id.one, "154");
        // The weight is in pounds under the default US units and is converted with 0.453592 before
        // the 0.4 factor. The product, 279.412672, is shown with two decimals.
        type(R.id.two, "14");
        // US: 0.4 × 154 lb × 0.453592 × (24 - 14) = 0.4 × 69.853168 × 10 = 279.41
        assertEquals("279.41 mEq/L", text(R.id.score));
    }

    @Test
    public void calciumCorrection() {
        open(CATEGORY, "Calcium Correction for Hypoalbuminemia");
        type(R.id.one, "8");
        type(R.id.two, "4");
        // The three entries feed the formula in the note below as measured calcium, normal albumin
        // and patient albumin, in that order.
        type(R.id.three, "2.5");
        // US: 8 + 0.8 × (4 - 2.5) = 9.2
        assertEquals("9.2 mg/dL", text(R.id.score));
    }

    @Test
    public void sodiumCorrectionForHyperglycemia() {
        open(CATEGORY, "Sodium Correction for Hyperglycemia");
        type(R.id.one, "130");
        // Glucose above 100 raises the sodium. The expected text below has no space before its
        // unit, unlike the calcium result.
        type(R.id.two, "600");
        // US: 130 + 2.4 × (600 - 100) / 100 = 142
        assertEquals("142mEq/L", text(R.id.score));
    }

    @Test
    public void sodiumCorrectionRate() {
        open(CATEGORY, "Sodium Correction Rate in Hyponatremia");
        select(R.id.act_scrh_spn_FluidType, 1); // Normal Saline, 154
        select(R.id.act_scrh_spn_Sex, 0);       // Male
        select(R.id.act_scrh_spn_AgeYears, 1);  // Adult: 0.6
        // The weight here is divided by 2.2, so 154 gives 70 kg, and 0.6 of that is the 42 litres
        // of total body water in the trace.
        type(R.id.act_scrh_edt_Weight, "154");
        // The divisor 43 in the trace is the total body water of 42 plus one litre of infused
        // fluid. Each rate then scales with the target rise of 0.5, 1 or 2 mmol/L per hour.
        type(R.id.act_scrh_edt_Sodium, "120");
        // TBW 0.6 × 154 / 2.2 = 42; per litre (154 - 120) / 43 = 0.7907;
        // 12 / 0.7907 / 24 × 1000 = 632.35, 24 → 1264.71, 48 → 2529.41 ml/hr
        assertEquals("632 ml/hr \nFluid Rate to Increase Sodium by 0.5 mmol/L/hr", text(R.id.act_scrh_tv_Result05));
        // Rates are rounded to whole ml/hr: 1264.71 becomes 1265 and 2529.41 becomes 2529.
        assertEquals("1265 ml/hr \nFluid Rate to Increase Sodium by 1.0 mmol/L/hr", text(R.id.act_scrh_tv_Result10));
        assertEquals("2529 ml/hr \nFluid Rate to Increase Sodium by 2.0 mmol/L/hr", text(R.id.act_scrh_tv_Result20));
    }

    @Test
    public void sodiumDeficit() {
        open(CATEGORY, "Sodium Deficit in Hyponatremia");
        select(R.id.act_sdih_spn_Sex, 1); // Female: 0.5
        // 132 pounds over 2.2 gives exactly 60 kg, which keeps the expected deficit at a whole
        // 300.
        type(R.id.act_sdih_edt_Weight, "132");
        type(R.id.act_sdih_edt_Sodium, "120");
        type(R.id.act_sdih_edt_DesSodium, "130");
        // 0.5 × 132 / 2.2 × (130 - 120) = 0.5 × 60 × 10 = 300
        assertEquals("300mEq", text(R.id.act_sdih_tv_Result));
    }

    @Test
    public void waterDeficit() {
        open(CATEGORY, "Water Deficit in Hypernatremia");
        select(R.id.water_deficit_gender_spinner, 0); // Male
        select(R.id.water_deficit_age_spinner, 1);    // Adult: 0.6
        // This screen converts pounds with 0.453592 rather than the 2.2 used by the sodium
        // screens, so the same 154 lb gives 69.853 kg here.
        type(R.id.water_deficit_weight, "154");
        type(R.id.water_deficit_patient_sodium_edt, "160");
        // The deficit of 5.987 is shown to two decimals as 5.99, with no unit in the text.
        type(R.id.water_deficit_desired_sodium_edt, "140");
        // 0.6 × (154 × 0.453592 = 69.853) × (160 - 140) / 140 = 5.987
        assertEquals("5.99", text(R.id.water_deficit_result));
    }

    @Test
    public void serumOsmolality() {
        open(CATEGORY, "Serum Osmolality/Osmolarity");
        type(R.id.act_serum_edt_Sodium, "140");
        type(R.id.act_serum_edt_BUN, "14");
        type(R.id.act_serum_edt_Glucose, "90");
        // Ethanol is typed as 0, so its term adds nothing to the 290 total.
        type(R.id.act_serum_edt_Ethanol, "0");
        // The measured 290 is entered too, but the assertions below check only the calculated
        // value and its normal label.
        type(R.id.act_serum_edt_Osm, "290");
        // 2 × 140 + 14 / 2.8 + 90 / 18 + 0 / 4.6 = 280 + 5 + 5 = 290, inside 284..296
        assertEquals("Serum Osmolality 290mOsm/kg", text(R.id.act_serum_tv_Scr_Result));
        assertEquals("Normal Serum Osmolality", text(R.id.act_serum_tv_Result));
    }

    @Test
    public void wintersFormula() {
        open(CATEGORY, "Winter's Formula for Metabolic Acidosis Compensation");
        type(R.id.winter_formula_patient_bicarbonate_edt, "20");
        type(R.id.winter_formula_patient_pcao_edt, "50");
        // 1.5 × 20 + 8 = 38, ± 2 → 36-40 mm Hg; 50 is above
        assertEquals("36-40 mm Hg", text(R.id.winter_formula_result));
        // The measured 50 lies above the 36-40 range, so the interpretation names a respiratory
        // acidosis.
        assertEquals("Likely respiratory acidosis present", text(R.id.winter_formula_interpretation));
    }

    @Test
    public void wintersFormulaInSIUnits() {
        open(CATEGORY, "Winter's Formula for Metabolic Acidosis Compensation");
        // Switching units before typing means the carbon dioxide entry below is read in kPa.
        // Bicarbonate is still 20, so the same range is shown converted.
        check(R.id.winter_formula_spinner);
        type(R.id.winter_formula_patient_bicarbonate_edt, "20");
        type(R.id.winter_formula_patient_pcao_edt, "5");
        // 36-40 mm Hg × 0.133333 = 4.8-5.33 kPa; 5 is within
        assertEquals("4.8-5.33 kPa", text(R.id.winter_formula_result));
        // 5 lies inside 4.8-5.33, so in these units the screen reports normal compensation.
        assertEquals("Normal compensation", text(R.id.winter_formula_interpretation));
    }
}
