/*
 * Opens each Anaesthetics calculator through the launcher list as a user would, sets its inputs
 * with AppTest's helpers and compares the displayed texts. Each helper runs idle afterwards, so
 * the text is read after the calculator's background work has updated it. Expected strings keep
 * the display's exact spaces and line breaks, which differ between calculators.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AnaestheticsTest extends AppTest {
    /**
     * Must match the group header exactly, or tap throws AssertionError before the calculator
     * opens.
     */
    private static final String CATEGORY = "Anaesthetics";

    @Test
    public void revisedCardiacRiskIndex() {
        open(CATEGORY, "Revised Cardiac Risk Index for Pre-Operative Risk");
        // Each test opens a fresh screen, so one click turns the box on.
        click(R.id.act_rcri_chk_HighRiskSurgery); // 1
        click(R.id.act_rcri_chk_PreOprCr2);       // 1
        // 1 + 1 = 2: class III, 6.6%
        assertEquals("2 Points Class III Risk", text(R.id.act_rcri_tv_Score));
        assertEquals("6.6%  Risk of Major Cardiac Event (see below)", text(R.id.act_rcri_tv_Result));
    }

    @Test
    public void guptaPerioperativeRisk() {
        open(CATEGORY, "Gupta ACS Risk and Mortality Calculator");
        // type replaces the field's whole text, so the age is exactly 70.
        type(R.id.act_gpcr_edt_age, "70");       // 0.0198 × 70 = 1.386
        // Spinner positions count from 0, so position 1 is the second entry.
        select(R.id.act_gpcr_spn_Creatinine, 1); // >=1.5 mg/dL: 0.6120
        select(R.id.act_gpcr_spn_ASAClass, 2);   // Severe systemic disease: -1.9227
        select(R.id.act_gpcr_spn_PreopFunc, 1);  // Partially Dependent: 0.6496
        select(R.id.act_gpcr_spn_Procedure, 1);  // Aortic: 1.6009
        // x = -5.2529 + 1.386 + 0.612 - 1.9227 + 0.6496 + 1.6009 = -2.9271
        // e^x / (1 + e^x) = 0.05355 / 1.05355 = 5.08%
        assertEquals("5.08%", text(R.id.act_gpcr_tv_result));
    }

    @Test
    public void maintenanceFluids() {
        open(CATEGORY, "Maintenance Fluids Calculations");
        // The field takes pounds, and the answer shows two decimals: 62.6796 rounds to 62.68.
        type(R.id.one, "50"); // lbs
        // 50 × 0.453592 = 22.6796 kg; 60 + (22.6796 - 20) = 62.68
        assertEquals("62.68 mL/hr", text(R.id.score));
    }

    @Test
    public void idealBodyWeight() {
        open(CATEGORY, "Ideal Body Weight");
        // Clicking the radio button selects male before the height is typed.
        click(R.id.act_ibw_radio_Male);
        type(R.id.act_ibw_edt_Height, "70");    // inches
        type(R.id.act_ibw_edt_DesTidalVol, "6"); // mL/kg
        // 50 + 2.3 × (70 - 60) = 73 kg; 73 × 6 = 438 ml
        assertEquals("Ideal Body Weight 73 kg", text(R.id.act_ibw_tv_IBWResult));
        assertEquals("Set Tidal Volume To 438 ml", text(R.id.act_ibw_tv_TidalResult));
    }

    @Test
    public void nonVerbalPainScale() {
        open(CATEGORY, "Non-Verbal Pain Scale (NVPS) for Non-Verbal Patients");
        // The number after RB picks one answer among the buttons of a row.
        click(R.id.act_NVPS_RB2);  // face: 1
        click(R.id.act_NVPS_RB13); // activity: 2
        click(R.id.act_NVPS_RB21); // guarding: 0
        click(R.id.act_NVPS_RB32); // physiologic I: 1
        click(R.id.act_NVPS_RB43); // physiologic II: 2
        // 1 + 2 + 0 + 1 + 2 = 6, in the 3 to 6 band
        assertEquals("6 \npoints", text(R.id.act_NVPS_TVresultone));
        assertEquals(" Moderate pain\n\nConsider analgesia.\n\nSepsis, hypovolemia, and hypoxia need to be"
                + " resolved prior to interventions.", text(R.id.act_NVPS_TVresulttwo));
    }

    @Test
    public void abbeyPainScale() {
        open(CATEGORY, "Abbey Pain Scale for Dementia Patients");
        click(R.id.act_ABB_RB3);  // vocalisation moderate: 2
        click(R.id.act_ABB_RB12); // facial expression mild: 1
        click(R.id.act_ABB_RB24); // body language severe: 3
        click(R.id.act_ABB_RB31); // behaviour absent: 0
        click(R.id.act_ABB_RB43); // physiological moderate: 2
        // The acute-on-chronic choice changes the wording, not the score.
        click(R.id.act_ABB_RB53); // acute on chronic
        // 2 + 1 + 3 + 0 + 2 = 8, in the 8 to 13 band
        assertEquals("8\n points", text(R.id.act_ABB_TVresult));
        assertEquals("Moderate acute on chronic pain", text(R.id.act_ABB_TVresultRec));
    }

    @Test
    public void behavioralObservationalPainScale() {
        open(CATEGORY, "Behavioral Observational Pain Scale (BOPS) for Post-Op Pediatric Pain");
        click(R.id.act_BOPS_RB2); // facial expression: 1
        click(R.id.act_BOPS_RB6); // verbalization: 2
        click(R.id.act_BOPS_RB7); // body position: 0
        // 1 + 2 + 0 = 3, 3 or more
        assertEquals("3\n points", text(R.id.act_BOPS_TVresult));
        assertEquals("Significant pain present.\n\nConsider analgesia and reassess afterward.",
                text(R.id.act_BOPS_TVresultRec));
    }

    @Test
    public void cheopsPainScale() {
        open(CATEGORY, "Children's Hospital of Eastern Ontario Pain Scale (CHEOPS) for Post-Op Pediatric Pain");
        click(R.id.act_CHET_RB2);  // cry, moaning: 2
        click(R.id.act_CHET_RB7);  // facial, grimace: 2
        click(R.id.act_CHET_RB11); // verbal, pain complaints: 2
        click(R.id.act_CHET_RB13); // torso neutral: 1
        click(R.id.act_CHET_RB19); // not touching: 1
        click(R.id.act_CHET_RB24); // legs neutral: 1
        // six answers: 2 + 2 + 2 + 1 + 1 + 1 = 9, 5 or more
        assertEquals("9\npoints", text(R.id.act_CHET_TVresultone));
        assertEquals("Pain present.\n\nConsider analgesia if appropriate.", text(R.id.act_CHET_TVresulttwo));
    }
}
