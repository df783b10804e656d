package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CardiologyTest extends AppTest {
    @Test
    public void correctedQtFridericia() {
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
        select(R.id.timiStAge, 1);
        click(R.id.timiStHr);
        click(R.id.timiStAnterior);
        // age 65 to 74 2 + heart rate over 100 2 + anterior 1 = 5, which is 12.4%
        assertEquals("5", text(R.id.timiResult));
        assertEquals("12.4%", text(R.id.timiDeathResult));
    }

    @Test
    public void timiRiskIndex() {
        open("Cardiology", "TIMI Risk Index");
        type(R.id.act_timiri_Edt_HeartRate, "100");
        type(R.id.act_timiri_Edt_Age, "70");
        type(R.id.act_timiri_edt_SystolicBP, "120");
        // (70 / 10)² × 100 / 120 = 49 × 100 / 120 = 40.8, above 29
        assertEquals("41", text(R.id.act_sasc_tv_ScoreResult));
        assertEquals(true, text(R.id.act_timiri_tv_result).contains("intermediate/high"));
    }
}
