/*
 * Checks the pulmonary calculators: point scores, formula results such as POMPE-C, expected peak
 * flow and the A-a gradient, and an arterial blood gas reading. Expected numbers are traced by
 * hand in the comments, and the formatting is part of what is asserted: some scores print with one
 * decimal, some with a trailing space or a suffix. Two tests then type a lone point into a field
 * that already holds a number, to check that partial input neither crashes nor clears the result
 * shown.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PulmonaryTest extends AppTest {
    private static final String PULMONARY = "Pulmonary";

    @Test
    public void wellsCriteria() {
        open(PULMONARY, "Wells' Criteria - Pulmonary Embolism");
        click(R.id.peClinical);
        click(R.id.peTachycardia);
        // 3 + 1.5 = 4.5, above 4
        assertEquals("4.5", text(R.id.VASCResult));
        // These result view ids are the same ones the NEXUS screen in OrthopedicsTest reads.
        assertEquals("PE is likely, consider diagnostic imaging", text(R.id.VASCRecommendaiton));
    }

    @Test
    public void revisedGenevaScore() {
        open(PULMONARY, "Geneva Score (Revised) for Pulmonary Embolism");
        click(R.id.act_gspe_chk_Age65);
        click(R.id.act_gspe_chk_Hemoptysis);
        // Heart rate comes from a spinner, where position 1 is the 75-94 band worth 3.
        select(R.id.act_gspe_spn_HeartRate, 1);
        // age 1 + hemoptysis 2 + heart rate 75-94 3 = 6, within 4 to 10
        assertEquals("6.0", text(R.id.act_gspe_tv_ScoreResult));
        assertTrue(text(R.id.act_gspe_tv_Result), text(R.id.act_gspe_tv_Result).startsWith("Moderate risk group"));
    }

    @Test
    public void pulmonaryEmbolismSeverityIndex() {
        open(PULMONARY, "Pulmonary Embolism Severity Index (PESI)");
        type(R.id.pulmonary_embolism_age_edt, "70");
        select(R.id.pulmonary_embolism_gender_spinner, 0);
        click(R.id.pulmonary_embolism_heart_rate_chk);
        // age 70 + male 10 + heart rate 20 = 100, within 86 to 105
        assertEquals("100", text(R.id.pulmonary_embolism_result));
        // Age counts one point per year, which is why the typed 70 becomes 70 points.
        assertEquals("Intermediate Risk (3.2-7.1% 30-day mortality)", text(R.id.pulmonary_embolism_interpretation));
    }

    @Test
    public void simplifiedPesi() {
        open(PULMONARY, "Simplified PESI (Pulmonary Embolism Severity Index)");
        // One checkbox alone is enough to leave the low-risk result.
        click(R.id.act_simpei_chk_Age80);
        // one point: high risk
        assertEquals("High Risk. 8.9% risk of death.", text(R.id.act_simpei_tv_Result));
    }

    @Test
    public void pompeC() {
        open(PULMONARY, "POMPE-C Tool for Pulmonary Embolism Mortality");
        // e^-3.1857 is about 0.0413, and 0.0413 / 1.0413 ≈ 0.0397, the 3.97 % in the trace below;
        // the display rounds it to a whole number yet still prints 4.0 with a space before the
        // percent sign.
        type(R.id.act_PPE_EDTrr, "20");
        type(R.id.act_PPE_EDTsat, "95");
        type(R.id.act_PPE_EDTlb, "150");
        // z = 3.718 + 0.04422 × 20 - 0.063644 × 95 - 0.011613 × 150 = -3.1857;
        // 100 × e^z / (1 + e^z) = 3.97, rounded 4
        assertEquals("4.0 %", text(R.id.act_PPE_TvResultone));
        // a lone point while typing is no number yet: no crash, the last result stays
        type(R.id.act_PPE_EDTrr, ".");
        // Only the rate field holds the lone point; saturation 95 and weight 150 remain, and the
        // earlier 4.0 % stays on screen.
        assertEquals("4.0 %", text(R.id.act_PPE_TvResultone));
    }

    @Test
    public void rieteScore() {
        open(PULMONARY, "RIETE Score for Risk of Hemorrhage in Pulmonary Embolism Treatment");
        click(R.id.act_riete_CBbleeding);
        click(R.id.act_riete_CBcreatinine);
        click(R.id.act_riete_CBmalignanacy);
        // 2 + 1.5 + 1 = 4.5, above 4
        String result = text(R.id.act_riete_TVresult);
        // Score, unit and band share one view, so the prefix check spans the newlines between
        // them.
        assertTrue(result, result.startsWith("4.5 \npoints\n\nHigh Risk 6.2% Risk of Major Bleeding"));
    }

    @Test
    public void gapIndex() {
        open(PULMONARY, "GAP Index for Idiopathic Pulmonary Fibrosis (IPF) Mortality");
        click(R.id.act_GII_RBmale);
        click(R.id.act_GII_RB6165);
        click(R.id.act_GII_RB5075);
        click(R.id.act_GII_RB3655);
        // 1 + 1 + 1 + 1 = 4: stage II
        assertEquals("4 \npoints", text(R.id.act_GII_TVresultone));
        // The interpretation opens with the stage, followed by a blank line before the mortality
        // figure.
        assertTrue(text(R.id.act_GII_TVresulttwo), text(R.id.act_GII_TVresulttwo).startsWith("Stage II IPF. \n\n 16.2%"));
    }

    @Test
    public void duBoisScore() {
        open(PULMONARY, "du Bois Score for Idiopathic Pulmonary Fibrosis (IPF) Mortality");
        click(R.id.act_DBS_RB6069);
        click(R.id.act_DBS_CBrespiratory);
        click(R.id.act_DBS_RB5065);
        click(R.id.act_DBS_RB10);
        // 4 + 14 + 13 + 21 = 52, 50 or more
        assertEquals("52 \npoints", text(R.id.act_DBS_TVresultone));
        // endsWith checks only the closing mortality figure.
        assertTrue(text(R.id.act_DBS_TVresulttwo), text(R.id.act_DBS_TVresulttwo).endsWith(">80%"));
    }

    @Test
    public void lightsCriteria() {
        open(PULMONARY, "Light's Criteria for Exudative Effusions");
        type(R.id.act_lcee_edt_Albumin, "6.0");
        // The ratio is the second typed value over the first, 3.5 / 6.0, as the comment below
        // works it out.
        type(R.id.act_lcee_edt_PleurFluidProt, "3.5");
        // 3.5 / 6.0 = 0.583, above 0.50
        assertTrue(text(R.id.act_lcee_tv_result), text(R.id.act_lcee_tv_result).startsWith("One of Light's Criteria has been met"));
    }

    @Test
    public void expectedPeakFlow() {
        open(PULMONARY, "Estimated/Expected Peak Expiratory Flow (Peak Flow)");
        type(R.id.act_eep_Edt_Age, "40");
        type(R.id.act_eep_Edt_Height, "69");
        // Height is typed in inches, and position 0 of the sex spinner selects the equation traced
        // below; 572.65 rounds to 573, and the expected text ends in a space.
        select(R.id.act_eep_spn_Sex, 0);
        // 69 in × 2.54 = 1.7526 m; (1.58 + 5.48 × 1.7526 - 0.041 × 40) × 60 = 572.65
        assertEquals("Estimated Peak Flow 573 L/min ", text(R.id.act_eep_tv_Result));
    }

    @Test
    public void asthmaExacerbationRisk() {
        open(PULMONARY, "Risk Score for Asthma Exacerbation (RSE)");
        click(R.id.act_RSA_RB3);
        click(R.id.act_RSA_RB5);
        click(R.id.act_RSA_RB8);
        // 13 + 13 + 11 = 37, within 31 to 40
        assertEquals("37\npoints", text(R.id.act_RSA_TVresultone));
        assertTrue(text(R.id.act_RSA_TVresulttwo), text(R.id.act_RSA_TVresulttwo).startsWith("10-12% "));
    }

    @Test
    public void aaOxygenGradient() {
        open(PULMONARY, "A-a Oxygen Gradient");
        type(R.id.PaO2, "90");
        type(R.id.PaCO2, "40");
        type(R.id.FIO2, "0.21");
        type(R.id.Age, "40");
        // 713 × 0.21 - 40 / 0.8 - 90 = 149.73 - 50 - 90 = 9.73; 40 / 4 + 4 = 14
        assertEquals("9.73 mmHg", text(R.id.bloodGasResult));
        // The age-adjusted normal prints with one decimal, while the gradient carries two decimals
        // and the unit.
        assertEquals("14.0", text(R.id.ageGradientResult));
        // a lone point while typing an age is no number yet: no crash, the last result stays
        type(R.id.Age, ".");
        // The three gas fields keep their values; only age holds the lone point, and 14.0 remains.
        assertEquals("14.0", text(R.id.ageGradientResult));
    }

    @Test
    public void arterialBloodGas() {
        open(PULMONARY, "Arterial Blood Gas (ABG) Analyzer");
        type(R.id.act_abga_Edt_Ph, "7.25");
        type(R.id.act_abga_Edt_PaCo2, "28");
        type(R.id.act_abga_Edt_HCO3, "12");
        type(R.id.act_abga_Edt_Sodium, "140");
        type(R.id.act_abga_Edt_Chloride, "104");
        // trim is applied to the displayed text before comparing, so whitespace around the two
        // sentences does not count, while the single space joining them does.
        type(R.id.act_abga_Edt_Albumin, "4.0");
        // pH < 7.40 with PaCO2 < 40: metabolic acidosis; expected PaCO2 12 + 15 = 27, 28 within 2;
        // gap 140 - 104 - 12 = 24 (> 14); expected HCO3 24 - (24 - 12) = 12, as observed
        assertEquals("Primary Metabolic Acidosis, with: Appropriately Compensated by Respiratory Alkalosis"
                + " This is an Anion Gap Metabolic Acidosis.",
                text(R.id.act_abga_tv_Result).trim());
    }
}
