/*
 * Runs the psychiatric screening scales: questionnaire scores built from spinner positions, radio
 * answers or checkboxes, each followed by its banded interpretation. Most tests set only some
 * items and rely on the rest staying at their starting value, which the worked sums count as zero.
 * The ASRS test shows a score that counts answers reaching a threshold rather than adding
 * positions. The ORT test changes sex after the boxes are ticked, to show that the points are
 * recomputed.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PsychiatryTest extends AppTest {
    private static final String CATEGORY = "Psychiatry";

    @Test
    public void gad7() {
        open(CATEGORY, "GAD-7 General Anxiety Disorder");
        int[] items = {R.id.act_gad7_spn_Feeling, R.id.act_gad7_spn_Notbeing, R.id.act_gad7_spn_Worrying,
                R.id.act_gad7_spn_Trouble, R.id.act_gad7_spn_BeingSo, R.id.act_gad7_spn_Becoming,
                R.id.act_gad7_spn_FeelingAfraid};
        // All seven symptom items take position 1; the difficulty spinner below is set separately
        // and does not enter the 7.
        for (int item : items) {
            select(item, 1); // Several days: 1
        }
        // Its position picks the second sentence of the interpretation, the somewhat-difficult
        // wording.
        select(R.id.act_gad7_spn_HowDifficult, 1);
        // 7 × 1 = 7, in the 5 to 9 band
        assertEquals("7", text(R.id.act_gad7_tv_ScoreResult));
        assertEquals("Mild anxiety disorder. Somewhat functional difficulty with life tasks", text(R.id.act_gad7_tv_Result));
    }

    @Test
    public void phq9() {
        open(CATEGORY, "PHQ-9 Patient Health Questionaire");
        select(R.id.act_phq9_spn_Interest, 3); // 3
        select(R.id.act_phq9_spn_Down, 3);     // 3
        select(R.id.act_phq9_spn_Sleep, 2);    // 2
        select(R.id.act_phq9_spn_Tired, 2);    // 2
        select(R.id.act_phq9_spn_Appetite, 1); // 1
        // 3 + 3 + 2 + 2 + 1 = 11, in the 10 to 14 band; difficulty left at Not at all
        assertEquals("11", text(R.id.act_phq9_tv_ScoreResult));
        // Four symptom items stay unset and add nothing, and the untouched difficulty spinner
        // supplies the no-limitations sentence.
        assertEquals("Moderate depression severity : counselling, followup, and/or pharmacotherapy.\n No functional limitations due to symptoms.",
                text(R.id.act_phq9_tv_Result));
    }

    @Test
    public void asrs() {
        open(CATEGORY, "Adult Self-Report Scale (ASRS v1.1) for ADHD");
        select(R.id.act_asr_spn_Details, 2);     // Sometimes: counts
        select(R.id.act_asr_spn_Order, 2);       // Sometimes: counts
        select(R.id.act_asr_spn_Fidget, 3);      // Often: counts
        select(R.id.act_asr_spn_Delay, 3);       // Often: counts
        // The positions add up to 12, yet the score is 4: each item adds 1 only when it reaches
        // its own threshold, and OverlyActive at 2 does not.
        select(R.id.act_asr_spn_OverlyActive, 2); // Sometimes: below its threshold
        // 1 + 1 + 1 + 1 = 4
        assertEquals("4", text(R.id.act_asr_tv_ScoreResult));
        assertEquals("May be consistent with Adult ADHD.", text(R.id.act_asr_tv_Result));
    }

    @Test
    public void auditC() {
        open(CATEGORY, "AUDIT-C for Alcohol Use");
        click(R.id.act_AUDIT_RB3);  // 2 to 4 times a month: 2
        click(R.id.act_AUDIT_RB7);  // 3 or 4 drinks: 1
        click(R.id.act_AUDIT_RB12); // six or more less than monthly: 1
        // 2 + 1 + 1 = 4
        assertEquals("4\npoints", text(R.id.act_AUDIT_TVresultone));
        // The expected text contains the ≥ sign and a blank line between the two sex-specific
        // sentences, so both the encoding and the line breaks must match exactly.
        assertEquals("Females: Scores ≥3 are consistent with alcohol misuse. \n\nMales: Scores ≥4 are consistent with alcohol misuse.",
                text(R.id.act_AUDIT_TVresulttwo));
    }

    @Test
    public void cage() {
        open(CATEGORY, "CAGE Questions for Alcohol Use");
        check(R.id.act_cqa_chk_CutDown);
        check(R.id.act_cqa_chk_Guilty);
        // 1 + 1 = 2
        assertEquals("2", text(R.id.act_cqa_tv_ScoreResult));
        // The two literals join into one sentence; the space that opens the second keeps the words
        // apart.
        assertEquals("Scores of 2 or higher had a 93% sensitivity and 76% specificity for the identification of 'excessive drinking'"
                + " and a 91% sensitivity and 77% specificity for the identification of alcoholism.", text(R.id.act_cqa_tv_Result));
    }

    @Test
    public void ciwaAr() {
        open(CATEGORY, "CIWA-Ar for Alcohol Withdrawal");
        select(R.id.act_ciwaaa_spn_Agitation, 3);
        select(R.id.act_ciwaaa_spn_Anxiety, 2);
        select(R.id.act_ciwaaa_spn_Headache, 1);
        select(R.id.act_ciwaaa_spn_Nausea, 4);
        select(R.id.act_ciwaaa_spn_Orientation, 2);
        select(R.id.act_ciwaaa_spn_Paroxysmal, 1);
        select(R.id.act_ciwaaa_spn_Tremor, 4);
        select(R.id.act_ciwaaa_spn_Visual, 3);
        // 3 + 2 + 0 + 1 + 4 + 2 + 1 + 0 + 4 + 3 = 20
        assertEquals("20", text(R.id.act_ciwaaa_tv_ScoreResult));
        // Eight spinners are set, so two of the ten terms in the sum above are items left at zero.
        assertEquals("Frequently require medication for withdrawal. May also require admission to the ICU for observation and more frequent medication dosing.",
                text(R.id.act_ciwaaa_tv_Result));
    }

    @Test
    public void cows() {
        open(CATEGORY, "COWS Score for Opiate Withdrawal");
        click(R.id.act_COWS_RB3);  // pulse 101-120: 2
        click(R.id.act_COWS_RB8);  // beads of sweat: 3
        click(R.id.act_COWS_RB11); // frequent shifting: 3
        click(R.id.act_COWS_RB19); // severe aching: 2
        click(R.id.act_COWS_RB27); // nausea or loose stool: 2
        click(R.id.act_COWS_RB43); // piloerection felt: 3
        // 2 + 3 + 3 + 2 + 2 + 3 = 15, in the 13 to 24 band
        assertEquals("15.0\npoints", text(R.id.act_COWS_TVresultone));
        // The score line above shows 15.0 with one decimal, where the other scales here print
        // whole numbers; this line checks the band.
        assertEquals("Moderate withdrawal", text(R.id.act_COWS_TVresulttwo));
    }

    @Test
    public void opioidRiskTool() {
        open(CATEGORY, "Opiod Risk Tool (ORT) for Narcotic Abuse");
        select(R.id.act_ort_spn_Sex, 1);        // Female
        check(R.id.act_ort_chk_Depression);     // 1
        check(R.id.act_ort_chk_FamIllegal);     // female 2
        // 1 + 2 = 3
        assertEquals("3", text(R.id.act_ort_tv_ScoreResult));
        assertEquals("Low Risk (5.6%) for future opioid-related aberrant behaviors.", text(R.id.act_ort_tv_Result));
        // Only the sex spinner changes and the two ticked boxes stay, so the family-illegal-drugs
        // item rises from 2 to 3 and moves the total from the low band into the moderate one.
        select(R.id.act_ort_spn_Sex, 0);        // Male: family illegal drugs 3
        // 1 + 3 = 4
        assertEquals("4", text(R.id.act_ort_tv_ScoreResult));
        assertEquals("Moderate Risk (28%) for future opioid-related aberrant behaviors.", text(R.id.act_ort_tv_Result));
    }
}
