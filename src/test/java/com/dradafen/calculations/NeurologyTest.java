/*
 * Covers the Neurology scoring screens. Each test opens one calculator under a shared category
 * string, sets spinners by index, radios by click and boxes by check or click, then compares the
 * score and advice text exactly or by prefix. The GCS test changes two spinners after its first
 * check, confirming that the total follows later edits. The tPA test ticks one more box after an
 * eligible result, showing that the advice then gains an onset-time condition.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NeurologyTest extends AppTest {
    /**
     * Shared first argument to every open call in this class.
     */
    private static final String CATEGORY = "Neurology";

    @Test
    public void glasgowComaScale() {
        open(CATEGORY, "Glasgow Coma Scale (GCS)");
        select(R.id.eyeSpinner, 1);    // Eyes open to voice: 3
        select(R.id.verbalSpinner, 1); // Confused, disorientated: 4
        select(R.id.motorSpinner, 2);  // Withdraws from pain: 4
        // 3 + 4 + 4 = 11, in the 10 to 12 band
        assertEquals("11", text(R.id.VASCResult));
        assertEquals("Moderate Brain Injury", text(R.id.glasgowRecommendation));
        select(R.id.verbalSpinner, 2); // Utters inappropriate words: 3
        select(R.id.motorSpinner, 3);  // Abnormal flexion to pain: 3
        // 3 + 3 + 3 = 9, in the 9 to 12 band
        assertEquals("9", text(R.id.VASCResult));
        // The second pair of selections guards the lower edge of the moderate band: if that band
        // started at 10, this assertion would fail.
        assertEquals("Moderate Brain Injury", text(R.id.glasgowRecommendation));
    }

    @Test
    public void nihStrokeScale() {
        // Only four items are set, so the expected 8 holds only if every untouched spinner adds 0.
        open(CATEGORY, "NIH Stroke Scale Score (NIHSS)");
        select(R.id.act_nihss_spn_1BAsk, 1);          // 1 Question Right: 1
        select(R.id.act_nihss_spn_1CBlinkEyes, 1);    // Performs 1 Task: 1
        select(R.id.act_nihss_spn_5ATestLeftArm, 2);  // Drift, hits bed: 2
        select(R.id.act_nihss_spn_5BTestRightArm, 5); // No Movement: 4
        // 1 + 1 + 2 + 4 = 8
        assertEquals("8", text(R.id.act_nihss_tv_ScoreResult));
    }

    @Test
    public void modifiedNihStrokeScale() {
        open(CATEGORY, "Modified NIH Stroke Scale Score (mNIHSS)");
        click(R.id.act_MNIH_RB2);  // one question correct: 1
        click(R.id.act_MNIH_RB34); // bilateral hemianopia: 3
        // Score, blank line and scale name share one view and are compared as one string.
        click(R.id.act_MNIH_RB45); // left arm no movement: 4
        // 1 + 3 + 4 = 8
        assertEquals("8\n\nModified NIH Stroke Scale", text(R.id.act_MNIH_TVresultone));
    }

    @Test
    public void modifiedRankinScale() {
        open(CATEGORY, "Modified Rankin Scale for Neurologic Disability");
        click(R.id.act_MRS_RB4); // moderate disability: 3
        // Score, points label and scale name form one string, compared exactly.
        assertEquals("3\npoints\nModified Rankin Scale", text(R.id.act_MRS_TVresult));
    }

    @Test
    public void abcd2Score() {
        open(CATEGORY, "ABCD2 Score for TIA");
        select(R.id.ABCDClinical, 2); // one-sided weakness: 2
        select(R.id.ABCDDuration, 2); // more than 60 minutes: 2
        click(R.id.ABCDDiabetes);     // diabetes: 1
        // 2 + 2 + 1 = 5, in the 4 to 5 band
        assertEquals("5", text(R.id.VASCResult));
        // A total of 5 maps to 4.1%, read from the VASCDeathResult view.
        assertEquals("4.1%", text(R.id.VASCDeathResult));
    }

    @Test
    public void aspects() {
        open(CATEGORY, "Alberta Stroke Program Early CT Score (ASPECTS)");
        // Each checked box takes one point off the starting 10.
        check(R.id.act_ASP_CB_1);
        check(R.id.act_ASP_CB_4);
        check(R.id.act_ASP_CB_9);
        // 10 - 3 = 7, below 8
        assertEquals("7\npoints\n~27% of patients with ASPECTS <8 will have mRS 0-1 at 90 days.", text(R.id.act_ASPTv_score));
    }

    @Test
    public void huntAndHess() {
        open(CATEGORY, "Hunt and Hess Classification of Subarachnoid Hemorrhage");
        click(R.id.act_hhc_radio_Lethargy);
        // Lethargy alone sets grade 3; the grade and its mortality share one string.
        assertEquals("3", text(R.id.act_hhc_tv_ScoreResult));
        assertEquals("Grade III : Approximate 50% mortality.", text(R.id.act_hhc_tv_Result));
    }

    @Test
    public void ichScore() {
        open(CATEGORY, "Intracerebral Hemorrhage (ICH) Score");
        click(R.id.act_ichs_radio_34);       // GCS 3-4: 2
        check(R.id.act_ichs_chk_Age80);      // 1
        check(R.id.act_ichs_chk_IntraHemo);  // 1
        // 2 + 1 + 1 = 4
        assertEquals("4", text(R.id.act_ichs_tv_ScoreResult));
        // Four points maps to 97% mortality, compared exactly, period included.
        assertEquals("97% mortality.", text(R.id.act_ichs_tv_Result));
    }

    @Test
    public void abcFormula() {
        open(CATEGORY, "ABC/2 Formula for Intracerebral Hemorrhage Volume");
        click(R.id.act_ABC_RBround);
        // Slices times thickness, 5 × 5 mm, forms the third dimension; the division by 10 turns
        // the mm factor into cm, so the volume reads in mL.
        type(R.id.act_ABC_Edtlength, "4");
        type(R.id.act_ABC_Edtwidth, "3");
        type(R.id.act_ABC_Edtslice, "5");
        type(R.id.act_ABC_Edtthickness, "5");
        // 4 × 3 × 5 × 5 / 2 = 150 (cm² × mm), / 10 = 15.0 mL
        assertEquals("15.0 mL (cm3) \n\n Estimated Hemorrhage Volume", text(R.id.act_ABC_Tvresult));
    }

    @Test
    public void dragonScore() {
        open(CATEGORY, "DRAGON Score for Post-tPA Stroke Outcome");
        click(R.id.act_DSP_RBboth);     // 2
        click(R.id.act_DSP_RB59);       // 1
        click(R.id.act_DSP_RB6579);     // 1
        click(R.id.act_DSP_CBglucose);  // 1
        // 2 + 1 + 1 + 1 = 5
        assertEquals("5 \npoints", text(R.id.act_DSP_TVresultone));
        // Five points maps to the 83% outcome line.
        assertEquals("83% likelihood of miserable outcome.", text(R.id.act_DSP_TVresulttwo));
    }

    @Test
    public void thriveScore() {
        open(CATEGORY, "THRIVE Score for Stroke Outcome");
        type(R.id.act_thrives_edt_Age, "72");          // 60-79: 1
        type(R.id.act_thrives_edt_NIH, "15");          // 11-20: 2
        check(R.id.act_thrives_chk_Hypertension);      // 1
        // 1 + 2 + 1 = 4
        assertEquals("4", text(R.id.act_thrives_tv_Result1));
        // The good outcome and mortality lines both follow from the total of 4 and sit in separate
        // views.
        assertEquals("34-43% Good Outcome (Modified Rankin 0-2) at 90 days", text(R.id.act_thrives_tv_Result2));
        assertEquals("13-32% Mortality at 90 days", text(R.id.act_thrives_tv_Result3));
    }

    @Test
    public void sedanScore() {
        open(CATEGORY, "SEDAN Score for Post-tPA Hemorrhage");
        click(R.id.act_SSP_RB3); // glucose above 12 mmol/L: 2
        click(R.id.act_SSP_CB1); // early infarct signs: 1
        click(R.id.act_SSP_CB4); // NIHSS 10 or more: 1
        // 2 + 1 + 1 = 4
        assertEquals("4\npoints", text(R.id.act_SSP_TVpoints));
        // The ECASS-II note is part of the same string and must match too.
        assertEquals("12.3% risk of symptomatic ICH. (ECASS-II definition.)", text(R.id.act_SSP_TVresults));
    }

    @Test
    public void hatScore() {
        open(CATEGORY, "HAT (Hemorrhage After Thrombolysis) Score for Predicting Post-tPA Hemorrhage");
        click(R.id.act_HHT_CBdiabeties); // 1
        click(R.id.act_HHT_RB1520);      // NIHSS 15-19: 1
        click(R.id.act_HHT_RBlt13);      // under 1/3 MCA: 1
        // 1 + 1 + 1 = 3
        assertEquals("3 \npoints", text(R.id.act_HHT_TVresultone));
        // Two risks share one view, joined by a newline with a space on each side.
        assertEquals("15 % risk of symptomatic ICH. \n 6% risk of fatal ICH.", text(R.id.act_HHT_TVresulttwo));
    }

    @Test
    public void tpaContraindications() {
        open(CATEGORY, "tPA Contraindications for Ischemic Stroke");
        click(R.id.CBageAboveEighteen);
        click(R.id.CBclinicalDiag);
        click(R.id.CBtimeOfSymptom);
        // With the three inclusion boxes ticked and no exclusion, the plain eligible text is
        // expected exactly.
        assertEquals("Patient eligibile for tPA.", text(R.id.TvRecommendaiton));
        click(R.id.CBanticoagulant); // a 3 to 4.5 hour exclusion only
        // After CBanticoagulant the advice keeps the eligible phrase and adds the onset caveat, so
        // only the prefix is pinned.
        assertTrue(text(R.id.TvRecommendaiton),
                text(R.id.TvRecommendaiton).startsWith("Patient eligibile for tPA but has contraindications if onset >3 hours"));
    }

    @Test
    public void barnesJewishDysphagiaScreen() {
        open(CATEGORY, "Barnes-Jewish Hospital Stroke Dysphagia Screen");
        click(R.id.act_BJ_RB5); // none of the four, water test failed
        assertEquals("Failure of the water swallow screen. Refer to speech pathology prior to diet.", text(R.id.act_BJ_TVresult));
    }

    @Test
    public void diseaseSteps() {
        open(CATEGORY, "Disease Steps for Multiple Sclerosis");
        click(R.id.act_DSMS_RB4); // step 3
        // Step 3 maps to the Early Cane label.
        assertEquals("Early Cane", text(R.id.act_DSMS_TVresultone));
    }

    @Test
    public void simplifiedMotorScore() {
        open(CATEGORY, "Simplified Motor Score (SMS)");
        click(R.id.act_ibw_radio_Female); // localizes pain: 1
        // The result starts with the point count; the text after it is left unchecked.
        assertTrue(text(R.id.act_ibw_tv_IBWResult), text(R.id.act_ibw_tv_IBWResult).startsWith("1 Point."));
    }
}
