/*
 * Checks the emergency-department scores and decision rules by opening each screen under one
 * category, setting its controls and comparing the shown verdict. Several rules give only a
 * yes-or-no style message, so one or two clicks are enough to decide it. The San Francisco test
 * also reads the message before any click to pin down the starting state. Numeric results such as
 * the overcrowding score and the shock index are asserted as exact strings, so both rounding and
 * formatting matter.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EmergencyTest extends AppTest {
    private static final String CATEGORY = "Emergency";
    /**
     * Holds the full expected sentence once, and the Vancouver test compares the result against it
     * exactly.
     */
    private static final String NOT_CANDIDATE = "This patient is not a candidate for early discharge and should receive a standard chest pain evaluation.";

    @Test
    public void heartScore() {
        open(CATEGORY, "HEART Score for Major Cardiac Events");
        select(R.id.major_cardiac_history_spinner, 2);
        select(R.id.major_cardiac_ecg_spinner, 0);
        select(R.id.major_cardiac_age_spinner, 2);
        select(R.id.major_cardiac_serum_troponin_spinner, 1);
        click(R.id.major_cardiac_hypertension_chk);
        click(R.id.major_cardiac_diabetes_mellitus_chk);
        // The expected message below has a double space before Event and is matched exactly, so
        // that spacing must stay in the screen text.
        click(R.id.major_cardiac_cigarette_smoking_chk);
        // 2 + 0 + 2 + 1 + (three risk factors: 2) = 7, high (7 to 10)
        assertEquals("High Major Adverse Cardiac  Event risk of 50-65%", text(R.id.major_cardiac_result));
    }

    @Test
    public void edacs() {
        open(CATEGORY, "Emergency Department Assessment of Chest Pain Score (EDACS)");
        // Age is typed as a number, and 52 falls into the 51-55 band counted in the trace.
        type(R.id.act_EDAC_EDTage, "52");
        click(R.id.act_EDAC_RBmale);
        click(R.id.act_EDAC_CBdiaphoresis);
        // male 6 + age 51-55: 6 + diaphoresis 3 = 15, under 16
        assertEquals("15\npoints", text(R.id.act_EDAC_TVscore));
        // No message is passed to assertTrue here, so a failure reports only that the prefix did
        // not match.
        assertTrue(text(R.id.act_EDAC_TVscoreResult).startsWith("Low risk by the EDACS Score."));
    }

    @Test
    public void vancouverChestPainRule() {
        open(CATEGORY, "Vancouver Chest Pain Rule");
        // A single positive item decides this rule, so no other box needs to be set.
        click(R.id.act_vcpr_chk_AgeFifty);
        // step 1 and 2 negative, step 3 age >= 50 positive
        assertEquals(NOT_CANDIDATE, text(R.id.act_vcpr_tv_Result));
    }

    @Test
    public void adaptProtocol() {
        open(CATEGORY, "ADAPT Protocol for Cardiac Event Risk");
        click(R.id.alvaradoIliac);
        click(R.id.alvaradoLeukocytosis);
        // Only the opening words of the recommendation are matched, so the rest of the advice text
        // is free to change.
        click(R.id.alvaradoMigrates);
        // both required items, TIMI 1 = intermediate
        assertTrue(text(R.id.VASCRecommendaiton).startsWith("Intermediate risk:"));
    }

    @Test
    public void sanFranciscoSyncopeRule() {
        open(CATEGORY, "San Francisco Syncope Rule");
        // This is read before any click: with no criterion checked, the screen already shows the
        // low-risk verdict.
        assertEquals("Patient IS in the low-risk group for serious outcome.", text(R.id.act_sfsr_tv_Result));
        click(R.id.act_sfsr_chk_Hematocrit);
        // one criterion: 1 > 0
        assertEquals("Patient is NOT in the low-risk group for serious outcome.", text(R.id.act_sfsr_tv_Result));
    }

    @Test
    public void percRule() {
        open(CATEGORY, "PERC Rule for Pulmonary Embolism");
        // The result is compared in full, against two string pieces that join into one sentence.
        click(R.id.act_percrpe_chk_Age50);
        // one criterion positive: not satisfied
        assertEquals("If any criteria are positive, the PERC rule is not satisfied and cannot be used "
                + "to rule out PE in this patient.", text(R.id.act_percrpe_tv_Result));
    }

    @Test
    public void nedocs() {
        open(CATEGORY, "NEDOCS Score for Emergency Department Overcrowding");
        type(R.id.act_NCS_Edtbeds, "40");
        type(R.id.act_NCS_EdtHosBeds, "400");
        type(R.id.act_NCS_EdtPatients, "50");
        type(R.id.act_NCS_EdtVents, "1");
        type(R.id.act_NCS_EdtAdmits, "10");
        type(R.id.act_NCS_EdtWaiting, "3");
        // All seven fields are filled. The total of 124.08 is shown as the whole number 124,
        // followed by its level on a new line.
        type(R.id.act_NCS_EdtWaitingRoom, "1");
        // -20 + 85.8 × 50/40 (107.25) + 600 × 10/400 (15) + 13.4 × 1 + 0.93 × 3 (2.79) + 5.64 × 1
        // = 124.08 → 124, level 4 (101 to 140)
        assertEquals("124\nLevel 4", text(R.id.act_NCS_TvPoints));
        assertEquals("Overcrowded", text(R.id.act_NCS_TvRecs));
    }

    @Test
    public void shockIndex() {
        open(CATEGORY, "Shock Index");
        type(R.id.one, "120");
        // Heart rate is typed first and systolic pressure second. The ratio of 1.2 is shown with
        // one decimal and no unit.
        type(R.id.two, "100");
        // 120 / 100 = 1.2, not under 0.7
        assertEquals("1.2", text(R.id.score));
        assertEquals("Abnormal Shock Index", text(R.id.interpretation));
    }

    @Test
    public void canadianCtHeadRule() {
        open(CATEGORY, "Canadian CT Head Rule");
        click(R.id.canadaAmnesia);
        // a medium-risk finding only
        assertEquals("CT head required (medium risk)", text(R.id.VASCRecommendaiton));
    }
}
