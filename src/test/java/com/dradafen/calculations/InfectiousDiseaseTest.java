/*
 * Exercises the Infectious Disease calculators through the same inherited helpers. Every open call
 * in this class passes one category constant. Most tests set a few inputs and compare a score view
 * with an interpretation view. The PSI test then retypes age to show the result follows a later
 * edit. The RASP test drives four spinners whose values combine into a percentage.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InfectiousDiseaseTest extends AppTest {
    /**
     * Passed as the first argument to every open call in this class, so a renamed category needs
     * only this one edit.
     */
    private static final String CATEGORY = "Infectious Disease";

    @Test
    public void centorScore() {
        open(CATEGORY, "Centor Score (Modified) for Strep Pharyngitis");
        click(R.id.act_csm_radio_314years);
        check(R.id.act_csm_chk_Tender);
        check(R.id.act_csm_chk_Fever);
        // age 3 to 14: 1, tender nodes: 1, fever: 1
        assertEquals("3", text(R.id.act_hhc_tv_ScoreResult));
        // Only the probability range is pinned, so any advice after it can change without failing
        // the test.
        assertTrue(text(R.id.act_csm_tv_Result).startsWith("Probability 28% - 35%."));
    }

    @Test
    public void feverPainScore() {
        open(CATEGORY, "FeverPAIN Score for Strep Pharyngitis");
        check(R.id.act_FEVR_CB_1);
        check(R.id.act_FEVR_CB_2);
        // Two ticked boxes give 2 points, the band whose text begins with the 30-35% isolation
        // figure.
        assertEquals("2\npoints", text(R.id.act_FEVRTv_score));
        assertTrue(text(R.id.act_FEVRTv_score2).startsWith("30-35% isolation"));
    }

    @Test
    public void curb65Pneumonia() {
        open(CATEGORY, "CURB-65 Pneumonia");
        click(R.id.curbConfusion);
        click(R.id.curbAge);
        // Confusion and age give 2 points; the death rate is compared as text with one decimal and
        // a percent sign, so 13 must render as 13.0%.
        assertEquals("2", text(R.id.curbResult));
        assertEquals("13.0%", text(R.id.curbDeathResult));
        assertEquals("Consider a short stay in hospital", text(R.id.curbRecommendaiton));
    }

    @Test
    public void curb65SeverityScore() {
        open(CATEGORY, "CURB-65 Severity Score");
        check(R.id.act_CURBS_CB_1);
        check(R.id.act_CURBS_CB_2);
        check(R.id.act_CURBS_CB_3);
        // Three boxes give 3 points; the prefix pins both the severe group and its 14.0% rate.
        assertEquals("3\npoints", text(R.id.act_CURBSTv_score));
        assertTrue(text(R.id.act_CURBSTv_score2).startsWith("Severe risk group: 14.0%"));
    }

    @Test
    public void pneumoniaSeverityIndex() {
        open(CATEGORY, "Pneumonia Severity Index for CAP (PSI/PORT Score)");
        select(R.id.psi_port_gender_spinner, 0);
        type(R.id.psi_port_age_edt, "70");
        click(R.id.psi_port_nursing_home_chk);
        // male, age 70: 70, nursing home: 10; 80 is in class III (71 to 90)
        assertTrue(text(R.id.psi_port_result).startsWith("Risk Class III"));
        // age 40 with a risk factor is no class I: 40 + 10 = 50 is in class II (up to 70)
        type(R.id.psi_port_age_edt, "40");
        // The trailing comma stops Risk Class III from passing here, since "Risk Class III" also
        // starts with "Risk Class II".
        assertTrue(text(R.id.psi_port_result).startsWith("Risk Class II,"));
    }

    @Test
    public void clinicalPulmonaryInfectionScore() {
        open(CATEGORY, "Clinical Pulmonary Infection Score (CPIS) for Ventilator-Associated Pneumonia (VAP)");
        // Six answers, one per term of the sum below; RB10 adds 0, so the 8 rests on the other
        // five.
        int[] answers = {R.id.act_CPIS_RB3, R.id.act_CPIS_RB6, R.id.act_CPIS_RB9, R.id.act_CPIS_RB10,
                R.id.act_CPIS_RB13, R.id.act_CPIS_RB16};
        for (int answer : answers) {
            click(answer);
        }
        // 2 + 2 + 2 + 0 + 1 + 1 = 8, above 6
        assertEquals("8\npoints", text(R.id.act_CPIS_TVresultone));
        // A total above 6 selects the BAL advice, and the sentence must match exactly, final
        // period included.
        assertEquals("Perform bronchoalveolar lavage (BAL) or mini-BAL.", text(R.id.act_CPIS_TVresulttwo));
    }

    @Test
    public void dukeCriteria() {
        open(CATEGORY, "Duke Criteria for Infective Endocarditis");
        click(R.id.act_dcie_chk_BloodCulPositive);
        click(R.id.act_dcie_chk_PredHeardCond);
        click(R.id.act_dcie_chk_Fever);
        click(R.id.act_dcie_chk_VascularPheno);
        // one major and three minor criteria
        assertEquals("Definite Infective Endocarditis", text(R.id.act_dcie_tv_Result));
    }

    @Test
    public void infectiveEndocarditisMortality() {
        open(CATEGORY, "Infective Endocarditis Mortality Risk Score");
        // The expected string keeps a space before % and a trailing newline, and 30.211 is shown
        // rounded to one decimal.
        click(R.id.act_iems_RBfour);
        click(R.id.act_iems_CBnosocomial);
        // 4 + 4 + 2 = 10: -4.849 + 0.109 × 100 + 2.416 × 10 = 30.211
        assertEquals("30.2 % \n", text(R.id.act_iems_TVscore));
    }

    @Test
    public void hivNeedlestickRisk() {
        open(CATEGORY, "HIV Needlestick Risk Assessment Stratification Protocol (RASP)");
        select(R.id.act_hivrasp_spn_SourcePopul, 1); // asymptomatic HIV: 10
        select(R.id.act_hivrasp_spn_InnocTypes, 0);  // fresh blood: 1
        select(R.id.act_hivrasp_spn_MethodTrans, 2); // deep with bleeding: 100
        select(R.id.act_hivrasp_spn_VolInoculum, 3); // small: 3
        // 100 × 3 / (10 × 1 × 100) = 0.3 %, one in 333
        assertEquals("0.3 %", text(R.id.act_hivrasp_tv_ScoreResult));
        // The leading space is part of the displayed text, so assertEquals fails without it.
        assertEquals(" Treatment definitely indicated", text(R.id.act_hivrasp_tv_Result));
    }

    @Test
    public void lrinecScore() {
        open(CATEGORY, "LRINEC Score for Necrotizing Soft Tissue Infection");
        select(R.id.act_lsn_spn_CRP, 1);    // 150 or more: 4
        select(R.id.act_lsn_spn_Sodium, 1); // below 135: 2
        // The two spinners give 4 + 2 = 6; the risk text is checked with contains, so the wording
        // around Intermediate Risk can change.
        assertEquals("6", text(R.id.act_lsn_tv_ScoreResult));
        assertTrue(text(R.id.act_lsn_tv_Result).contains("Intermediate Risk"));
    }
}
