/*
 * Drives each critical-care calculator screen through the helpers inherited from AppTest and
 * checks what the screen shows. Every test first calls open with the shared category title and the
 * screen's own title. It then sets inputs with select, type or click, and reads the result views
 * through text or, once, the spinner held by calculationFragment.view. Long advice messages are
 * matched only by their opening words with startsWith. Scores and short labels must match exactly,
 * including their spaces and line breaks.
 */
package com.dradafen.calculations;

import android.widget.Spinner;

import com.dradafen.AppTest;
import com.dradafen.R;
import com.dradafen.calculationFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CriticalCareTest extends AppTest {
    /**
     * Passed as the first argument of every open call in this class, so a renamed category on
     * screen needs a change only here.
     */
    private static final String CRITICAL_CARE = "Critical Care";

    @Test
    public void apacheII() {
        open(CRITICAL_CARE, "APACHE II Score for ICU Mortality");
        // Position 6 of the temperature spinner is the range asserted below. Reading the spinner
        // back makes a change in list order or in the default unit list show up as a text mismatch
        // rather than only as a wrong score.
        select(R.id.one, 6);
        select(R.id.eleven, 4);
        type(R.id.thirteen, "12");
        // US units list Fahrenheit: 102.1 to 105.6 (+3); age >74 (+6); GCS 15 - 12 = 3; 3 + 6 + 3 = 12
        assertEquals("102.1 to 105.6 (+3)", ((Spinner) calculationFragment.view.findViewById(R.id.one)).getSelectedItem());
        assertEquals("12", text(R.id.bloodGasResult));
        // Checked next to the score, so a change to either the points or the percentage shown for
        // them fails this test.
        assertEquals("15%", text(R.id.stat));
    }

    @Test
    public void sofaScore() {
        open(CRITICAL_CARE, "Sequential Organ Failure Assessment (SOFA) Score");
        type(R.id.sofa_partial_pressure_oxygen_edt, "80");
        // The inspired oxygen is typed as a percentage, and the trace divides the arterial value
        // by 0.40, so the screen turns 40 into a fraction before it forms the ratio.
        type(R.id.sofa_fraction_of_inhaled_edt, "40");
        type(R.id.sofa_platelet_count_edt, "120");
        type(R.id.sofa_glasgow_coma_scale_edt, "15");
        type(R.id.sofa_bilirubin_edt, "1.5");
        select(R.id.sofa_level_of_hypotension_spinner, 1);
        select(R.id.sofa_creatine_spinner, 2);
        // 80 / 0.40 = 200: 2; platelets 120: 1; GCS 15: 0; bilirubin 1.5: 1; MAP < 70: 1;
        // creatinine 2.0 to 3.4: 2; total 7, below 9
        assertEquals("7", text(R.id.sofa_score_points));
        // The band is a separate view from the total, so both are asserted to catch a right number
        // shown with the wrong band.
        assertEquals("< 33%", text(R.id.sofa_message));
    }

    @Test
    public void quickSofa() {
        open(CRITICAL_CARE, "qSOFA (Quick SOFA) Score for Sepsis Identification");
        click(R.id.act_SOFA_chk1);
        // Two ticked items reach a total of 2, which selects the high-risk sentence. The shown
        // text is also passed as the assertion message, so a failure prints what the screen
        // displayed.
        click(R.id.act_SOFA_chk3);
        // 1 + 1 = 2 of 3
        assertTrue(text(R.id.act_SOFA_TVscore), text(R.id.act_SOFA_TVscore).startsWith("Patient high risk by qSOFA."));
    }

    @Test
    public void sirsCriteria() {
        open(CRITICAL_CARE, "SIRS Sepsis and Septic Shock Criteria");
        click(R.id.sirs_shock_temp_chk);
        click(R.id.sirs_shock_heart_rate_chk);
        // The assertion covers the diagnosis line, the blank line and the first words of the
        // advice, leaving the rest of the advice free to change.
        click(R.id.sirs_shock_sepis_criteria_chk);
        // 2 SIRS criteria with infection: sepsis, with its recommendation
        String result = text(R.id.sirs_shock_result);
        assertTrue(result, result.startsWith("This patient meets sepsis criteria.\n\nObtain blood cultures"));
    }

    @Test
    public void camIcu() {
        open(CRITICAL_CARE, "Confusion Assessment Method for the ICU (CAM-ICU)");
        click(R.id.act_CAM_RByes);
        click(R.id.act_CAM_CBdiff);
        click(R.id.act_CAM_CBinattention);
        click(R.id.act_CAM_CBaloc);
        // features 1, 2 and 3
        assertTrue(text(R.id.act_CAM_TVresultone), text(R.id.act_CAM_TVresultone).startsWith("CAM-ICU Positive."));
    }

    @Test
    public void richmondAgitationSedationScale() {
        open(CRITICAL_CARE, "Richmond Agitation-Sedation Scale (RASS)");
        // A single radio choice sets this whole score, so no other input is needed before the
        // result is read.
        click(R.id.act_RAS_RB8);
        // button 8 weighs -3
        assertEquals(" -3 \n points", text(R.id.act_RAS_TVresult));
        assertTrue(text(R.id.act_RAS_TVresultRec), text(R.id.act_RAS_TVresultRec).startsWith("Patients with a RASS of \u2264-3"));
    }

    @Test
    public void criticalCarePainObservationTool() {
        open(CRITICAL_CARE, "Critical-Care Pain Observation Tool (CPOT)");
        click(R.id.act_CCP_RB2);
        click(R.id.act_CCP_RB04);
        click(R.id.act_CCP_RB8);
        click(R.id.act_CCP_RB10);
        click(R.id.act_CCP_RB12);
        // vocalization 1 + face 2 + body 1 + muscle 0 = 4, 3 or more
        assertEquals("4 \npoints", text(R.id.act_CCP_TVresultone));
        // Unlike the prefix checks elsewhere in this class, the advice is compared in full here,
        // so any wording change to this message fails the test.
        assertEquals("Unacceptable amount of pain. Consider further sedation or other analgesia.", text(R.id.act_CCP_TVresulttwo));
    }

    @Test
    public void behavioralPainScale() {
        open(CRITICAL_CARE, "Behavioral Pain Scale (BPS) for Pain Assessment in Intubated Patients");
        click(R.id.act_BPS_RB2);
        click(R.id.act_BPS_RB13);
        // One radio pick per item gives the total traced below. The expected text has a newline,
        // then a space, before points.
        click(R.id.act_BPS_RB21);
        // 2 + 3 + 1 = 6, within 6 to 11
        assertEquals("6\n points", text(R.id.act_BPS_TVresult));
        assertTrue(text(R.id.act_BPS_TVresultRec), text(R.id.act_BPS_TVresultRec).startsWith("Unacceptable amount of pain"));
    }

    @Test
    public void modifiedEarlyWarningScore() {
        open(CRITICAL_CARE, "Modified Early Warning Score for Clinical Deterioration");
        click(R.id.act_mews_oneThree);
        click(R.id.act_mews_twoFour);
        click(R.id.act_mews_threeThree);
        click(R.id.act_mews_fourOne);
        // The alert choice weighs 0, so the whole total of 5 comes from the four vital-sign picks.
        click(R.id.act_mews_fiveOne);
        // systolic 81-100 1 + heart rate 101-110 1 + respiration 15-20 1 + temperature < 35 2 + alert 0 = 5
        assertEquals("5\npoints", text(R.id.act_mews_Score));
        // The message starts with two newlines and the prefix includes them, so dropping the blank
        // lines from the screen text would fail this check.
        assertTrue(text(R.id.act_mews_msgOne), text(R.id.act_mews_msgOne).startsWith("\n\n30% chance"));
    }

    @Test
    public void nationalEarlyWarningScore() {
        open(CRITICAL_CARE, "National Early Warning Score (NEWS)");
        click(R.id.act_NEWS_RB4);
        click(R.id.act_NEWS_RB13);
        // Supplemental oxygen is a checkbox rather than a radio choice, and it adds its 2 points
        // on its own.
        click(R.id.act_NEWS_CBoxygen);
        click(R.id.act_NEWS_RB44);
        // respiration 21-24 2 + SpO2 94-95 1 + oxygen 2 + heart rate 91-110 1 = 6: medium
        assertEquals("6 \npoints", text(R.id.act_NEWS_TVresultone));
        // The interpretation begins with a space, and the prefix keeps it.
        assertTrue(text(R.id.act_NEWS_TVresulttwo), text(R.id.act_NEWS_TVresulttwo).startsWith(" Medium score"));
    }

    @Test
    public void oxygenationIndex() {
        open(CRITICAL_CARE, "Oxygen Index");
        type(R.id.act_oi_edt_Fraction, "60");
        type(R.id.act_oi_edt_Mean, "15");
        // The inspired oxygen again goes in as a percentage. The index of 10 is shown as a whole
        // number without decimals.
        type(R.id.act_oi_edt_Partial, "90");
        // 60 × 15 / 90 = 10
        assertEquals("10", text(R.id.act_oi_tv_Result));
    }
}
