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
}
