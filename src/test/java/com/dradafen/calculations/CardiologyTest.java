/*
 * Opens each Cardiology calculator through the launcher list, gives it inputs and checks the
 * displayed score and risk text, in mg/dL units unless the test switches them. Several calculators
 * reuse result ids such as VASCResult, act_sfsr_tv_ScoreResult and act_sasc_tv_ScoreResult, so
 * each lookup finds the view in whichever calculator is open. Every helper runs idle, so results
 * are read after the screen has recomputed.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CardiologyTest extends AppTest {
    @Test
    public void correctedQtFridericia() {
        // Heart rate comes before the QT interval; the result updates after each field.
        open("Cardiology", "Corrected QT Interval (Fredericia)");
        type(R.id.corrected_qt_heart_rate_edt, "100");
        type(R.id.corrected_qt_qt_interval_edt, "400");
        // RR = 60 / 100 = 0.6 s, cube root 0.8434; 400 / 0.8434 = 474.3, over 440
        assertEquals("474 msec", text(R.id.corrected_qt_result_score));
        assertEquals("Likely prolonged QT interval", text(R.id.corrected_qt_result));
    }

    @Test
    public void brugada() {
        open("Cardiology", "Brugada Ventricular Tachycardia");
        // One checked box is enough for this diagnosis.
        click(R.id.brugadaInterval);
        // one criterion present: 1 > 0
        assertEquals("Ventricular Tachycardia", text(R.id.curbRecommendaiton));
    }

    @Test
    public void sgarbossa() {
        open("Cardiology", "Sgarbossa's Criteria for MI in Left Bundle Branch Block");
        click(R.id.act_scmb_chk_ConcSTDepr);
        // concordant ST depression alone: 3 points, 3 > 2
        assertEquals("Likely myocardial infarction (90% specificity)", text(R.id.act_scmb_tv_Result));
    }

    @Test
    public void subtleAnteriorStemi() {
        open("Cardiology", "Subtle Anterior STEMI Calculator");
        type(R.id.act_sasc_edt_STE60MS, "2");
        type(R.id.act_sasc_edt_CompQTc, "400");
        type(R.id.act_sasc_edt_RWaveAmpl, "10");
        // 1.196 × 2 + 0.059 × 400 - 0.326 × 10 = 2.392 + 23.6 - 3.26 = 22.732, not above 23.4
        assertEquals("22.73", text(R.id.act_sasc_tv_ScoreResult));
        // Only the start is compared, since the advice text goes on.
        assertEquals(true, text(R.id.act_sasc_tv_result).startsWith("This score suggests this ST elevation is due to early repolarization"));
    }

    @Test
    public void meanArterialPressure() {
        open("Cardiology", "Mean Arterial Pressure (MAP)");
        type(R.id.act_map_edt_systolicBP, "120");
        type(R.id.act_map_edt_DiastolicBP, "80");
        // 0.33 × 120 + 0.67 × 80 = 39.6 + 53.6 = 93.2
        assertEquals("93 mm Hg", text(R.id.act_map_tv_Score));
    }

    @Test
    public void ldlCalculated() {
        open("Cardiology", "LDL Calculated");
        type(R.id.act_ldlc_edt_TotalChol, "200");
        type(R.id.act_ldlc_edt_HDLChol, "50");
        type(R.id.act_ldlc_edt_Triglycer, "150");
        // 200 - 50 - 150 / 5 = 200 - 50 - 30 = 120
        assertEquals("LDL Calculated 120 mg/dL", text(R.id.act_ldlc_tv_result));
    }

    @Test
    public void ldlCalculatedInSIUnits() {
        open("Cardiology", "LDL Calculated");
        // Units are switched before typing, so every value is read as mmol/L.
        check(R.id.act_spn_units);
        type(R.id.act_ldlc_edt_TotalChol, "5.2");
        type(R.id.act_ldlc_edt_HDLChol, "1.3");
        type(R.id.act_ldlc_edt_Triglycer, "2.2");
        // mmol/L: 5.2 - 1.3 - 2.2 / 2.2 = 2.9
        assertEquals("LDL Calculated 2.9 mmol/L", text(R.id.act_ldlc_tv_result));
    }

    @Test
    public void chads2() {
        open("Cardiology", "CHADS2 Atrial Fibrillation Stroke Risk");
        click(R.id.CHADS2hypertension);
        click(R.id.CHADS2previousStroke);
        // hypertension 1 + prior stroke 2 = 3, which is 5.9% a year
        assertEquals("3", text(R.id.CHADS2Result));
        assertEquals("5.9%", text(R.id.CHADS2DeathResult));
        assertEquals("Raise INR to 2.0-3.0, unless contraindicated", text(R.id.CHADS2Recommendaiton));
    }

    @Test
    public void cha2ds2Vasc() {
        open("Cardiology", "CHA2DS2's VASc Atrial Fibrillation Stroke Risk");
        click(R.id.VASC_radio_75);
        click(R.id.VASCFemale);
        click(R.id.VASChypertension);
        // age 75 or older 2 + female 1 + hypertension 1 = 4, which is 4.0% a year
        assertEquals("4", text(R.id.VASCResult));
        assertEquals("4.0%", text(R.id.VASCDeathResult));
    }

    @Test
    public void hasBled() {
        open("Cardiology", "HAS-BLED Atrial Fibrillation Bleeding Risk");
        click(R.id.hasSystolic);
        click(R.id.hasElderly);
        click(R.id.hasDrug);
        // 1 + 1 + 1 = 3, which is 3.74 bleeds per 100 patient-years
        assertEquals("3", text(R.id.VASCResult));
        assertEquals("3.74%", text(R.id.VASCDeathResult));
    }

    @Test
    public void atriaBleeding() {
        open("Cardiology", "ATRIA Bleeding Risk Score");
        click(R.id.act_abrs_chk_Anemia);
        click(R.id.act_abrs_chk_HyperHist);
        // anemia 3 + hypertension 1 = 4, intermediate
        assertEquals("4", text(R.id.act_sfsr_tv_ScoreResult));
        assertEquals("Intermediate Risk (4 Points), 2.6% Annual Risk of Hemorrhage", text(R.id.act_sfsr_tv_Result));
    }

    @Test
    public void atriaStroke() {
        open("Cardiology", "ATRIA Stroke Risk Score");
        click(R.id.act_abrs_chk_Anemia);
        // fourth1 and protein are this calculator's boxes; the anemia box id is shared with the
        // bleeding score.
        click(R.id.fourth1);
        click(R.id.protein);
        // prior stroke and age 85 or older 9 + proteinuria 1 = 10, above 6 is high
        assertEquals("10", text(R.id.act_sfsr_tv_ScoreResult));
        assertEquals("High Risk, >2% Annual Risk of Ischaemic Stroke", text(R.id.act_sfsr_tv_Result));
    }

    @Test
    public void hemorr2hages() {
        open("Cardiology", "HEMORR2HAGES Score for Major Bleeding Risk");
        click(R.id.act_HEM_CBage);
        click(R.id.act_HEM_CBrebleeding);
        click(R.id.act_HEM_CBanemia);
        // age 1 + rebleeding 2 + anemia 1 = 4
        assertEquals("4 \n points", text(R.id.act_HEM_TVscore));
        assertEquals("10.4% risk of bleeding per 100 patient-years of warfarin", text(R.id.act_HEM_TVscoreResult));
    }

    @Test
    public void timiNonStemi() {
        open("Cardiology", "TIMI Risk for Non-STEMI");
        click(R.id.timiNStAge);
        click(R.id.timiSNTAspirin);
        click(R.id.timiNSTMarkers);
        // 1 + 1 + 1 = 3, which is 13.2%
        assertEquals("3", text(R.id.timiResult));
        assertEquals("13.2%", text(R.id.timiDeathResult));
    }

    @Test
    public void timiStemi() {
        open("Cardiology", "TIMI Risk for STEMI");
        // Position 1 is the second age band.
        select(R.id.timiStAge, 1);
        click(R.id.timiStHr);
        click(R.id.timiStAnterior);
        // age 65 to 74 2 + heart rate over 100 2 + anterior 1 = 5, which is 12.4%
        assertEquals("5", text(R.id.timiResult));
        assertEquals("12.4%", text(R.id.timiDeathResult));
        // weight under 67 kg adds 1
        click(R.id.timiStWeight);
        // Checking one more box recomputes at once, from 5 to 6.
        assertEquals("6", text(R.id.timiResult));
    }

    @Test
    public void timiRiskIndex() {
        open("Cardiology", "TIMI Risk Index");
        type(R.id.act_timiri_Edt_HeartRate, "100");
        type(R.id.act_timiri_Edt_Age, "70");
        type(R.id.act_timiri_edt_SystolicBP, "120");
        // (70 / 10)² × 100 / 120 = 49 × 100 / 120 = 40.8, above 29
        assertEquals("41", text(R.id.act_sasc_tv_ScoreResult));
        // Only the risk band is checked, not the full sentence.
        assertEquals(true, text(R.id.act_timiri_tv_result).contains("intermediate/high"));
    }

    @Test
    public void ascvdPooledCohort() {
        open("Cardiology", "ASCVD (Atherosclerotic Cardiovascular Disease) Risk Calculator from AHA/ACC");
        // Both radio choices must be set before typing, as the coefficients depend on them.
        click(R.id.act_ASCD_RBmale);
        click(R.id.act_ASCD_RBwhite);
        type(R.id.act_ASCD_EDTage, "55");
        type(R.id.act_ASCD_EDTtotalCholestrol, "213");
        type(R.id.act_ASCD_EDThdlcholestrol, "50");
        type(R.id.act_ASCD_EDTsystolicBP, "120");
        // white male, untreated, non-smoker, no diabetes: 12.344 ln55 + 11.853 ln213 - 2.664 ln55 ln213
        // - 7.99 ln50 + 1.769 ln55 ln50 + 1.764 ln120 = 60.6995; 60.6995 - 61.1816 = -0.4821;
        // 100 × (1 - 0.91436^exp(-0.4821)) = 100 × (1 - 0.91436^0.6175) = 5.38
        assertEquals("5.4 % ", text(R.id.act_ASCD_TVscoreOne));
        // optimal: 170, 50 and 110 instead of 213, 50 and 120 give 3.57
        assertEquals("3.6 % ", text(R.id.act_ASCD_TVscoreTwo));
    }

    @Test
    public void framingham() {
        open("Cardiology", "Framingham Cardiac Risk");
        type(R.id.act_fr_edt_Age, "55");
        type(R.id.act_fr_edt_Cholesterol, "213");
        type(R.id.act_fr_edt_HDL, "50");
        type(R.id.act_fr_edt_SBP, "120");
        // male (first entry), non-smoker, untreated: 52.00953 ln55 + 20.01406 ln213 - 0.90596 ln50
        // + 1.30578 ln120 - 4.60504 ln55 ln213 - 2.93322 (ln55)² - 172.299867 = 0.0875;
        // (1 - 0.9402^exp(0.0875)) × 100 = (1 - 0.9402^1.0914) × 100 = 6.51
        assertEquals("6.51 %", text(R.id.act_fr_tv_Result));
    }

    @Test
    public void grace() {
        open("Cardiology", "GRACE ACS Risk and Mortality Calculator");
        type(R.id.act_garm_edt_Age, "60");
        type(R.id.act_garm_edt_pulse, "95");
        type(R.id.act_garm_edt_SystolicBP, "125");
        type(R.id.act_garm_edt_Creatinine, "1.2");
        click(R.id.act_garm_chk_STSegment);
        // age 36 + 5 × 1.8 = 45; pulse 5 + 5 × 0.3 = 6.5; SBP 27 - 5 × 0.3 = 25.5; creatinine 8;
        // no CHF 0; ST deviation 17: 45 + 6.5 + 25.5 + 8 + 17 = 102, at least 97 and below 104: 4.0%
        assertEquals("102", text(R.id.act_garm_tv_scr_Result));
        assertEquals("4.0% Probability of Death From Admission to 6 Months", text(R.id.act_garm_tv_percent));
    }

    @Test
    public void crusadePostMiBleeding() {
        open("Cardiology", "CRUSADE Score for Post-MI Bleeding");
        // checkOne is the first box, worth 7 here.
        click(R.id.checkOne);
        click(R.id.act_abga_radio_Chronic);
        // first box 7 + Chronic 8 = 15
        assertEquals("15", text(R.id.VASCResult));
    }

    @Test
    public void crusadePostMiBleedingRisk() {
        open("Cardiology", "CRUSADE Score for Post-MI Bleeding Risk");
        // A different calculator from the previous test despite the similar name.
        type(R.id.act_CRUS_EDTheart, "85");
        type(R.id.act_CRUS_EDTsystolic, "130");
        type(R.id.act_CRUS_EDThematocrit, "38");
        type(R.id.act_CRUS_EDTcreatinine, "75");
        click(R.id.act_CRUS_RBmale);
        // male 0; heart rate 81-90: 3; SBP 121-180: 1; hematocrit 37-39.9: 2; CrCl 60-90: 17
        // 0 + 3 + 1 + 2 + 17 = 23, low risk (21-30), table entry 23 = 5.4%
        assertEquals("23\npoints", text(R.id.act_CRUS_TVscore));
        assertEquals(true, text(R.id.act_CRUS_TVscoreResult).startsWith("Low Risk"));
        // The percentage comes from a table keyed by the score, not from a formula.
        assertEquals("5.4%", text(R.id.act_CRUS_TVpercent));
    }

    @Test
    public void ehmrg() {
        open("Cardiology", "Emergency Heart Failure Mortality Risk Grade (EHMRG)");
        type(R.id.act_ehfm_edt_Age, "70");
        type(R.id.act_ehfm_edt_SystolicBP, "120");
        type(R.id.act_ehfm_edt_pulse, "90");
        type(R.id.act_ehfm_edt_O2Sat, "92");
        // Creatinine is in mg/dL, as in the other unconverted tests.
        type(R.id.act_ehfm_edt_Creatinine, "1");
        // potassium 4-4.5 (first entry) 0, no boxes: 2 × 70 - 120 + 90 - 2 × 92 + 20 × 1 + 12
        // = 140 - 120 + 90 - 184 + 20 + 12 = -42, at most -15.9: lowest risk
        assertEquals("-42", text(R.id.act_ehfm_tv_scr_Result));
        assertEquals("0.3% Lowest Risk of 7-day mortality.", text(R.id.act_ehfm_tv_percent));
    }
}
