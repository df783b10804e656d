/*
 * Runs the pediatric calculators: point scores, tube-size and fluid formulas, risk rules and a
 * vaccination schedule. Each result view is checked as an exact string or, through assertStarts,
 * by its leading text. Expected values are worked by hand in the comments above the assertions,
 * and several inputs are chosen to fall on a band edge so that the boundary handling is pinned
 * down. The ETT test types a second age into the same field to show that the displayed sizes
 * follow the latest input.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PediatricsTest extends AppTest {
    private static final String CATEGORY = "Pediatrics";

    /**
     * Checks only the prefix, so trailing explanation text can change without failing the test.
     * The full text is passed as the failure message, so text is called twice, once for each use.
     */
    private void assertStarts(String expected, int id) {
        assertTrue(text(id), text(id).startsWith(expected));
    }

    @Test
    public void apgarScore() {
        open(CATEGORY, "APGAR Score");
        // Spinner positions map to option points as the sum below credits them, so position 0 is
        // not always the zero-point option: here activity at 0 gives 2.
        select(R.id.act_apgarscr_spn_activity, 0);
        select(R.id.act_apgarscr_spn_pulse, 1);
        select(R.id.act_apgarscr_spn_grimace, 1);
        select(R.id.act_apgarscr_spn_apperance, 1);
        select(R.id.act_apgarscr_spn_respiration, 0);
        // Active 2 + <100 BPM 1 + Grimace 1 + Blue Extremities 1 + Good/Crying 2 = 7
        assertEquals("7", text(R.id.act_apgarscr_tv_scr_Result));
    }

    @Test
    public void silvermanAndersenScore() {
        open(CATEGORY, "Silverman-Andersen Retraction Score");
        // The digit that closes each radio id equals the points the sum below credits to it.
        check(R.id.upperChestRadio1);
        check(R.id.lowerChestRadio2);
        check(R.id.xiphoidRadio0);
        check(R.id.nasalRadio1);
        check(R.id.expiratoryRadio0);
        // 1 + 2 + 0 + 1 + 0 = 4
        assertEquals("Score: 4", text(R.id.scoreTextView));
    }

    @Test
    public void westleyCroupScore() {
        open(CATEGORY, "Westley Croup Score");
        select(R.id.act_wcs_spn_Chest, 2);
        select(R.id.act_wcs_spn_Stridor, 2);
        select(R.id.act_wcs_spn_AirEntry, 1);
        // moderate retractions 2 + stridor at rest 2 + decreased air entry 1 = 5 → moderate (3 to 5)
        assertEquals("5", text(R.id.act_wcs_tv_ScoreResult));
        // This is an exact match, so the closing period is part of the expected text.
        assertEquals("Moderate croup severity.", text(R.id.act_wcs_tv_Result));
    }

    @Test
    public void endotrachealTubeSize() {
        open(CATEGORY, "Pediatric Endotracheal Tube (ETT) Size");
        type(R.id.act_pet_edt_Age, "4");
        // uncuffed 4/4 + 4 = 5.0; cuffed 4/4 + 3 = 4.0
        assertEquals("5.0 mm tube \nPredicted Uncuffed Tube Size", text(R.id.act_pet_tv_UncuffedResult));
        // The space before each newline belongs to the displayed string.
        assertEquals("4.0 mm tube \nPredicted Cuffed Tube Size", text(R.id.act_pet_tv_CuffedResult));
        // age 3: 4.75 and 3.75 lie in the half-size ranges above them
        type(R.id.act_pet_edt_Age, "3");
        // A whole-number formula result prints with one decimal, as 5.0 above, while 4.75 and 3.75
        // print as the half-size range that holds them.
        assertEquals("4.5-5 mm tube \nPredicted Uncuffed Tube Size", text(R.id.act_pet_tv_UncuffedResult));
        assertEquals("3.5-4 mm tube \nPredicted Cuffed Tube Size", text(R.id.act_pet_tv_CuffedResult));
    }

    @Test
    public void peldScore() {
        open(CATEGORY, "Pediatric End-Stage Liver Disease (PELD)");
        type(R.id.peld_age_edt, "5");
        type(R.id.peld_bilrubin_edt, "2");
        type(R.id.peld_albumin_edt, "3");
        type(R.id.peld_inr_edt, "1.5");
        // 10 × (0.480 ln 2 + 1.857 ln 1.5 − 0.687 ln 3) = 10 × (0.3327 + 0.7529 − 0.7547) = 3.31 → below 6
        assertEquals("3.31", text(R.id.peld_result_score));
        assertEquals("1-Year Post-transplant Survival: 93.6%", text(R.id.ptsurv_text));
        // The bilirubin label is also asserted, which fixes the unit shown beside the field as
        // mg/dL.
        assertEquals("Bilirubin (mg/dL)", text(R.id.peld_bilrubin_label));
    }

    @Test
    public void pediatricAsthmaSeverityScore() {
        open(CATEGORY, "Pediatric Asthma Severity Score (PASS) for Asthma Exacerbation Severity");
        click(R.id.act_PACP_RB1);
        click(R.id.act_PACP_RB04);
        click(R.id.act_PACP_RB3);
        // moderate wheezing 1 + moderate work of breathing 1 + normal expiration 0 = 2 → 2 or more is severe
        assertEquals("2\npoints", text(R.id.act_PACP_TVresultone));
        assertEquals("PASS suggests severe asthma, consider admission to PICU.", text(R.id.act_PACP_TVresulttwo));
    }

    @Test
    public void pediatricRespiratoryAssessmentMeasure() {
        open(CATEGORY, "Pediatric Respiratory Assessment Measure (PRAM) for Asthma Exacerbation Severity");
        click(R.id.act_PRAM_RB2);
        click(R.id.act_PRAM_CBsuper);
        click(R.id.act_PRAM_RB13);
        click(R.id.act_PRAM_RB22);
        // saturation 92-94% 1 + suprasternal 2 + widespread decrease 2 + expiratory wheeze 1 = 6 → moderate (4 to 7)
        assertEquals("6 \npoints", text(R.id.act_PRAM_TVresultone));
        assertEquals("\nModerate asthma", text(R.id.act_PRAM_TVresulttwo));
    }

    @Test
    public void pediatricSepsisCriteria() {
        open(CATEGORY, "Pediatric SIRS Sepsis and Septic Shock Criteria");
        check(R.id.act_PSSS_CB1);
        check(R.id.act_PSSS_CB2);
        check(R.id.act_PSSS_CB5);
        // temperature + heart rate: two criteria, one of them temperature → SIRS; with infection → sepsis
        assertStarts("This patient meets sepsis criteria.", R.id.act_PSSS_TvScoreResult);
    }

    @Test
    public void insAndOutsPerKgPerHour() {
        open(CATEGORY, "Pediatric Ins and Outs per kg per Hour");
        type(R.id.act_pio_edt_Weight, "22");
        type(R.id.act_pio_edt_Volume, "100");
        type(R.id.act_pio_edt_Hours, "4");
        // 22 lb / 2.2 = 10 kg; 100 mL / 10 kg = 10 mL/kg; 10 / 4 h = 2.5 mL/kg/hour
        assertStarts("10 mL/kg", R.id.act_pio_tv_WeightResult);
        assertStarts("2.5 mL/kg/hour", R.id.act_pio_tv_HoursResult);
    }

    @Test
    public void pedocsScore() {
        open(CATEGORY, "PEDOCS Score for Pediatric Emergency Department Overcrowding");
        type(R.id.act_PCS_Edtbeds, "10");
        type(R.id.act_PCS_EdtHosBeds, "20");
        // 33.3 × (0.11 + 0.07 × 20 + 0.04 × 10) = 33.3 × 1.91 = 63.6 → 64, level 3 (61 to 100)
        assertEquals("64\nLevel 3", text(R.id.act_PCS_TvPoints));
        assertEquals("Extremely busy but not overcrowded", text(R.id.act_PCS_TvRecs));
    }

    @Test
    public void pecarnHeadInjury() {
        open(CATEGORY, "PECARN Pediatric Head Injury/Trauma Algorithm");
        // Only three radio choices are made; every other finding stays at its starting state.
        click(R.id.act_percrnp_radio_Less2);
        click(R.id.act_percrnp_radio_GCSNo);
        click(R.id.act_percrnp_radio_LOCNo);
        // under 2 years, no high-risk finding, no intermediate-risk finding → no CT, risk <0.02%
        assertStarts("No CT Recommended; Risk <0.02%", R.id.act_percrnp_tv_Result);
    }

    @Test
    public void asthmaPredictiveIndex() {
        open(CATEGORY, "Asthma Predictive Index (API)");
        click(R.id.act_ASPI_RB2);
        click(R.id.act_ASPI_CB11);
        click(R.id.act_ASPI_CB12);
        // stringent wheezing, no major and two minor criteria → positive
        assertEquals("Positive", text(R.id.act_ASPI_TVresultone));
        assertStarts("By strict criteria; >95% specific", R.id.act_ASPI_TVresulttwo);
    }

    @Test
    public void modifiedAsthmaPredictiveIndex() {
        open(CATEGORY, "Modified Asthma Predictive Index (mAPI)");
        click(R.id.act_MAPI_CB1);
        click(R.id.act_MAPI_CB11);
        click(R.id.act_MAPI_CB12);
        // 4 or more episodes, no major and two minor criteria → positive
        assertEquals("Positive", text(R.id.act_MAPI_TVresultone));
        assertEquals(">98% specific for asthma diagnosis by age 11.", text(R.id.act_MAPI_TVresulttwo));
    }

    @Test
    public void piamaRiskScore() {
        open(CATEGORY, "Prevention and Incidence of Asthma and Mite Allergy (PIAMA) Risk Score");
        click(R.id.act_PIAN_RB1);
        click(R.id.act_PIAN_CBecz);
        click(R.id.act_PIAN_RB12);
        // male 2 + eczema 6 + wheezing 4 or more times 7 = 15 → 8 to 15
        assertEquals("15 \npoints", text(R.id.act_PIAN_TVresultone));
        // 15 lies on the upper edge of the 8 to 15 band, so this checks that the edge is
        // inclusive.
        assertEquals("\n6-22% risk of asthma by school age", text(R.id.act_PIAN_TVresulttwo));
    }

    @Test
    public void lanskyPlayPerformanceScale() {
        open(CATEGORY, "Lansky Play-Performance Scale for Pediatric Functional Status");
        click(R.id.act_LPPS_RB04);
        // RB04 is 70 → 50 to 70 is mild to moderate
        assertEquals("70\npoints", text(R.id.act_LPPS_TVresultone));
        // 70 is the top of the 50 to 70 band, which again checks an inclusive edge.
        assertEquals("Mild to moderate restriction.", text(R.id.act_LPPS_TVresulttwo));
    }

    @Test
    public void immunizationSchedule() {
        open(CATEGORY, "Immunization Schedule Calculator");
        click(R.id.act_ISC_RBlt2);
        // Age is typed after the under-two choice, and 2 months is the lower edge of its band.
        type(R.id.act_ISC_EdtAge, "2");
        // 2 months falls in the band from 2 up to 3 months
        assertEquals("Age in Months", text(R.id.act_ISC_TvAge));
        assertEquals("Vaccinations Due", text(R.id.act_ISC_tv_Result));
        assertStarts(" Hep B  : 2nd dose (if not yet given)", R.id.act_ISC_tv_alert);
        // contains is used because the alert lists several vaccines and the rotavirus line is not
        // at its start.
        assertTrue(text(R.id.act_ISC_tv_alert), text(R.id.act_ISC_tv_alert).contains("Rotavirus (RV)  : 1st dose"));
    }
}
