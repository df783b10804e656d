/*
 * Drives the imaging decision rules filed under Orthopedics/Image and checks the verdict each one
 * displays. Several tests assert after every input, so later expectations depend on earlier clicks
 * staying in effect. The ankle and C-spine tests walk one screen through two or three verdicts
 * this way.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrthopedicsTest extends AppTest {
    @Test
    public void ottawaAnkleRules() {
        open("Orthopedics/Image", "Ottawa Ankle Rules");
        // navicular tenderness: foot 1, ankle 0
        click(R.id.ottawa_ankle_navicular_chck);
        assertEquals("Foot X-Ray Required", text(R.id.ottawa_ankle_result_lbl));
        // plus malleolar tenderness: foot 1, ankle 1
        click(R.id.ottawa_ankle_malleloar_zone_chck);
        // The navicular box is still ticked, so both regions now count.
        assertEquals("Ankle and Foot X-Ray Required", text(R.id.ottawa_ankle_result_lbl));
    }

    @Test
    public void ottawaKneeRules() {
        open("Orthopedics/Image", "Ottawa Knee Rules");
        // any one finding: age 55 or older
        click(R.id.ottawa_knee_age_chck);
        assertEquals("Imaging indicated", text(R.id.ottawa_knee_result_lbl));
    }

    @Test
    public void pittsburghKneeRules() {
        open("Orthopedics/Image", "Pittsburgh Knee Rules");
        // mechanism 1 + age over 50 1 = 2 points, more than 1
        check(R.id.act_pk_chk_Mechanism);
        check(R.id.act_pk_chk_Age50);
        // This score view holds the bare number, without the newline and points suffix that other
        // calculators add.
        assertEquals("2", text(R.id.act_pk_tv_ScoreResult));
        assertTrue(text(R.id.act_pk_tv_Result).startsWith("If any of the above criteria are met along with 'mechanism'"));
    }

    @Test
    public void kocherCriteria() {
        open("Orthopedics/Image", "Kocher Criteria for Septic Arthritis");
        // temperature 1 + ESR 1 = 2 criteria
        check(R.id.act_KOCH_CB_2);
        check(R.id.act_KOCH_CB_3);
        assertEquals("2", text(R.id.act_KOCHTv_score));
        assertTrue(text(R.id.act_KOCHTv_score2).startsWith("40% probability of septic arthritis"));
    }

    @Test
    public void canadianCSpineRule() {
        open("Orthopedics/Image", "Canadian C-Spine Rule");
        // high-risk "None", low-risk "Simple rear-end motor vehicle collision", rotation able
        select(R.id.canadaHigh, 0);
        assertEquals("X-ray not suggested", text(R.id.curbDeath));
        // unable to rotate the neck 45°
        click(R.id.comaRotate);
        // assertEquals is case-sensitive, and this verdict differs from the next one only in the
        // capital S, so each assertion pins down which branch produced it.
        assertEquals("X-ray suggested", text(R.id.curbDeath));
        // no low-risk factor: the neck cannot be assessed, so radiography
        select(R.id.canadaLow, 5);
        assertEquals("X-ray Suggested", text(R.id.curbDeath));
    }

    @Test
    public void nexusCriteria() {
        open("Orthopedics/Image", "NEXUS Criteria C-Spine Imaging");
        // tenderness 1 + deficit 1 = 2
        click(R.id.nexusTenderness);
        click(R.id.nexusDeficit);
        // The NEXUS screen reports through views whose ids it shares with the Wells calculator in
        // PulmonaryTest.
        assertEquals("2", text(R.id.VASCResult));
        assertEquals("Imaging is required", text(R.id.VASCRecommendaiton));
    }
}
