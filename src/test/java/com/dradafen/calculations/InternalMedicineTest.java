/*
 * Runs the Internal Medicine calculators through the inherited open, type, select, click and check
 * helpers. It asserts on the exact strings written to score and interpretation views, line breaks
 * and spacing included. The screens covered span hematology, thrombosis, gout, rheumatoid
 * arthritis and cancer prognosis. After a valid result, the CRP, ESR and SDAI tests type a lone
 * decimal point into one field, checking that a half-typed number raises no exception and pinning
 * what the score shows then.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InternalMedicineTest extends AppTest {
    /**
     * Shared first argument to every open call in this class.
     */
    private static final String CATEGORY = "Internal Medicine";

    @Test
    public void absoluteLymphocyteCount() {
        open(CATEGORY, "Absolute Lymphocyte Count (ALC)");
        type(R.id.act_ALC_EdtLymp, "25");
        type(R.id.act_ALC_EdtWbc, "8");
        // 25 / 100 × 8 × 1000 = 2000, in the ">= 2000" band
        assertEquals("2000\ncells/µL", text(R.id.act_ALC_Tvpoints));
        // The shown text is the failure message, so a mismatch prints the whole interpretation;
        // only the AIDS phrase is pinned.
        assertTrue(text(R.id.act_ALC_TvResult), text(R.id.act_ALC_TvResult).contains("likely does not have AIDS"));
    }

    @Test
    public void absoluteNeutrophilCount() {
        open(CATEGORY, "Absolute Neutrophil Count");
        // The first two fields are added and multiplied by the WBC count as traced below; the view
        // reports cells/mL, a thousand times the per-µL value, with no decimals.
        type(R.id.bmiMass, "60");
        type(R.id.bmiHeight, "5");
        type(R.id.WBC, "8000");
        // (60 + 5) × 8000 cells/µL × 10 = 5 200 000 cells/mL (= 5200 cells/µL)
        assertEquals("5200000 cells/mL", text(R.id.bmiResult));
    }

    @Test
    public void absoluteReticulocyteCountAndIndex() {
        open(CATEGORY, "Absolute Reticulocyte Count and Reticulocyte Index");
        type(R.id.abosolute_reticulocyte_number_reticulocyte__edt, "3");
        type(R.id.abosolute_reticulocyte_hematocrit_edt, "30");
        type(R.id.abosolute_reticulocyte_normal_hemotocrit_edt, "45");
        // 3 × 30 / 45 = 2; hematocrit 30 gives maturation 1.5, so 2 / 1.5 = 1.3 (not > 2)
        assertEquals("2", text(R.id.abosolute_reticulocyte_count));
        assertEquals("1.3", text(R.id.abosolute_reticulocyte_index));
        // An index not above 2 maps to Hypoproliferation; the index shows one decimal, so 1.333
        // reads 1.3.
        assertEquals("Hypoproliferation", text(R.id.abosolute_reticulocyte_interpretation));
    }

    @Test
    public void fourTsScore() {
        open(CATEGORY, "4Ts Score for Heparin-Induced Thrombocytopenia");
        // One radio per category, scoring 2, 1, 1 and 0 as traced; the result string pads the
        // number with a space on each side.
        click(R.id.act_TS_RBone);
        click(R.id.act_TS_RBtwo2);
        click(R.id.act_TS_RBthree2);
        click(R.id.act_TS_RBfour3);
        // 2 + 1 + 1 + 0 = 4: intermediate
        assertEquals(" 4 \n points", text(R.id.act_TS_TVresult));
        // Four points falls in the intermediate band, and the expected text must match exactly,
        // tilde included.
        assertEquals("Intermediate Probability of HIT (~14%)", text(R.id.act_TS_TVresultRec));
    }

    @Test
    public void hitExpertProbabilityScore() {
        open(CATEGORY, "HIT Expert Probability (HEP) Score for Heparin-Induced Thrombocytopenia");
        click(R.id.act_HIT_RBtypical);
        click(R.id.act_HIT_RB50);
        click(R.id.act_HIT_RBfall510);
        click(R.id.act_HIT_RBgt20);
        click(R.id.act_HIT_RBnewVte);
        click(R.id.act_HIT_CBnonHeparin);
        // 3 (>50%) + 3 (5-10 days) + 2 (nadir >20) + 3 (new VTE) = 11; other causes -2 < 0, so 11 - 2 = 9
        assertEquals("9 \npoints", text(R.id.act_HIT_TVresultone));
        // This interpretation starts with a newline, and the score text above has a space before
        // its newline.
        assertEquals("\nScores ≥ 2 are sensitive for HIT.", text(R.id.act_HIT_TVresulttwo));
    }

    @Test
    public void khoranaRiskScore() {
        open(CATEGORY, "Khorana Risk Score for Venous Thromboembolism in Cancer Patients");
        click(R.id.act_KHOR_RB1);
        click(R.id.act_KHOR_CBplate);
        click(R.id.act_KHOR_CBbmi);
        // stomach 2 + platelets 1 + BMI 1 = 4: high risk
        assertEquals("4 \npoints", text(R.id.act_KHOR_TVresultone));
        // Four points reaches the high-risk band, checked only by prefix so the advice after it
        // can vary.
        assertTrue(text(R.id.act_KHOR_TVresulttwo), text(R.id.act_KHOR_TVresulttwo).startsWith("High Risk"));
    }

    @Test
    public void paduaPredictionScore() {
        open(CATEGORY, "Padua Prediction Score for Risk of VTE");
        // Score, blank line and advice share one view, so the prefix covers all three; a total
        // below 4 would change the advice line.
        check(R.id.act_PPS_CB1);
        check(R.id.act_PPS_CB6);
        // active cancer 3 + age 1 = 4 (>= 4): prophylaxis indicated
        assertTrue(text(R.id.act_PPS_tv_score),
                text(R.id.act_PPS_tv_score).startsWith("4\npoints\n\nPharmacologic Prophylaxis is indicated."));
    }

    @Test
    public void dashPredictionScore() {
        open(CATEGORY, "DASH Prediction Score for Recurrent VTE");
        click(R.id.act_DASH_CBdimer);
        click(R.id.act_DASH_CBmale);
        // D-dimer 2 + male 1 = 3
        assertEquals("3\n points", text(R.id.act_DASH_TVscore));
        // Three points maps to the 10.8% recurrence line, compared exactly.
        assertEquals("10.8% annual risk of VTE recurrence.", text(R.id.act_DASH_TVscoreResult));
    }

    @Test
    public void wellsCriteriaDeepVeinThrombosis() {
        open(CATEGORY, "Wells' Criteria (Deep Vein Thrombosis)");
        click(R.id.dvtCancer);
        click(R.id.dvtCalf);
        click(R.id.dvtPrevious);
        // 1 + 1 + 1 = 3 (> 1): likely
        assertEquals("3", text(R.id.VASCResult));
        assertEquals("DVT is likely", text(R.id.VASCRecommendaiton));
    }

    @Test
    public void acrEularGoutClassification() {
        open(CATEGORY, "ACR/EULAR Gout Classification Criteria");
        // RB17 takes 2 off, pulling the total below 8; without it the score would be 9 and the
        // classification text would change.
        click(R.id.act_ACGC_CBOne);
        click(R.id.act_ACGC_RB2);
        click(R.id.act_ACGC_RB6);
        click(R.id.act_ACGC_RB11);
        click(R.id.act_ACGC_RB17);
        // 1st MTP 2 + three features 3 + tophus 4 + synovial fluid MSU negative -2 = 7 (< 8)
        assertEquals("7\npoints", text(R.id.act_ACGC_TVresultone));
        // The doubled spaces inside the expected sentence are part of the displayed text.
        assertEquals("This patient  does not  meet criteria for gout classification (scores < 8).",
                text(R.id.act_ACGC_TVresulttwo));
    }

    @Test
    public void acuteGoutDiagnosisRule() {
        open(CATEGORY, "Acute Gout Diagnosis Rule");
        check(R.id.act_AGDR_CB_1);
        check(R.id.act_AGDR_CB_5);
        check(R.id.act_AGDR_CB_7);
        // male 2.0 + 1st MTP 2.5 + uric acid 3.5 = 8.0 (>= 8)
        assertEquals("8.0\npoints", text(R.id.act_AGDRTv_score));
        assertEquals("82.5% prevalence of gout in original study.\n\nGout is very likely.", text(R.id.act_AGDRTv_score2));
    }

    @Test
    public void clinicalDiseaseActivityIndex() {
        open(CATEGORY, "Clinical Disease Activity Index (CDAI) for Rheumatoid Arthritis");
        type(R.id.act_CDAI_EdtTender, "4");
        type(R.id.act_CDAI_EdtSwollen, "3");
        // Indices 5 and 6 give the 2.5 and 3.0 terms of the trace below.
        select(R.id.act_CDAI_SpnOne, 5);
        select(R.id.act_CDAI_SpnTwo, 6);
        // 4 + 3 + 2.5 + 3.0 = 12.5 (> 10, <= 22): moderate
        assertEquals("12.5\npoints", text(R.id.act_CDAI_TvOne));
        assertEquals("CDAI\n\nModerate severity of RA per CDAI", text(R.id.act_CDAI_TvTwo));
    }

    @Test
    public void das28Crp() {
        open(CATEGORY, "Disease Activity Score for Rheumatoid Arthritis with CRP (DAS28-CRP)");
        type(R.id.act_DACH_EdtTender, "4");
        type(R.id.act_DACH_EdtSwollen, "4");
        type(R.id.act_DACH_Edtcrp, "10");
        // Index 10 is taken as 50 mm in the trace, giving the 0.70 term.
        select(R.id.act_DACH_SpnOne, 10);
        // 0.56 × √4 + 0.28 × √4 + 0.36 × ln 11 + 0.014 × 50 mm + 0.96 = 1.12 + 0.56 + 0.863 + 0.70 + 0.96 = 4.20
        assertEquals("4.20\npoints", text(R.id.act_DACH_TvOne));
        assertEquals("DAS28-CRP\n\nModerate severity of RA per DAS28-CRP", text(R.id.act_DACH_TvTwo));
        // a lone point in CRP is no number yet: no crash, CRP counts 0, so 1.12 + 0.56 + 0.70 + 0.96
        type(R.id.act_DACH_Edtcrp, ".");
        // ln(0 + 1) is 0, so only the CRP term of 0.863 drops out, and the sum keeps two decimals.
        assertEquals("3.34\npoints", text(R.id.act_DACH_TvOne));
    }

    @Test
    public void das28Esr() {
        open(CATEGORY, "Disease Activity Score for Rheumatoid Arthritis with ESR (DAS28-ESR)");
        type(R.id.act_ESR_EdtTender, "4");
        type(R.id.act_ESR_EdtSwollen, "9");
        type(R.id.act_ESR_Edtcrp, "20");
        select(R.id.act_ESR_SpnOne, 10);
        // 0.56 × √4 + 0.28 × √9 + 0.7 × ln 20 + 0.014 × 50 mm = 1.12 + 0.84 + 2.097 + 0.70 = 4.76
        assertEquals("4.8\npoints", text(R.id.act_ESR_TvOne));
        assertEquals("DAS28-ESR\n\nModerate severity of RA per DAS28-ESR", text(R.id.act_ESR_TvTwo));
        // a lone point while typing is no number yet: no crash, the last result stays
        type(R.id.act_ESR_Edtcrp, ".");
        // Unlike the CRP and SDAI screens, this one keeps its last result rather than recomputing
        // with a zero value.
        assertEquals("4.8\npoints", text(R.id.act_ESR_TvOne));
    }

    @Test
    public void simpleDiseaseActivityIndex() {
        open(CATEGORY, "Simple Disease Activity Index (SDAI) for Rheumatoid Arthritis");
        type(R.id.act_SDAI_EdtTender, "4");
        type(R.id.act_SDAI_EdtSwollen, "3");
        // CRP is entered in mg/dL and added as is, so 1.2 contributes 1.2 points.
        type(R.id.act_SDAI_Edtcrp, "1.2");
        select(R.id.act_SDAI_SpnOne, 5);
        select(R.id.act_SDAI_SpnTwo, 6);
        // 4 + 3 + 1.2 mg/dL + 2.5 + 3.0 = 13.7 (> 11, <= 26): moderate
        assertEquals("13.7\npoints", text(R.id.act_SDAI_TvOne));
        assertEquals("SDAI\nModerate severity of RA per SDAI", text(R.id.act_SDAI_TvTwo));
        // a lone point in CRP is no number yet: no crash, CRP counts 0, so 4 + 3 + 2.5 + 3
        type(R.id.act_SDAI_Edtcrp, ".");
        // The 12.5 matches the CDAI result above, since without CRP the SDAI has the same four
        // terms.
        assertEquals("12.5\npoints", text(R.id.act_SDAI_TvOne));
    }

    @Test
    public void follicularLymphomaPrognosticIndex() {
        open(CATEGORY, "Follicular Lymphoma International Prognostic Index (FLIPI)");
        check(R.id.act_FOLL_CB_1);
        check(R.id.act_FOLL_CB_2);
        // 1 + 1 = 2: intermediate
        assertEquals("2\npoints", text(R.id.act_FOLLTv_score));
        assertEquals("Intermediate Risk\n\n10-year overall survival is approximately 50%", text(R.id.act_FOLLTv_score2));
    }

    @Test
    public void glasgowPrognosticScore() {
        open(CATEGORY, "Glasgow Prognostic Score (GPS) for Cancer Outcomes");
        click(R.id.act_GPS_RB2);
        click(R.id.act_GPS_RB03);
        // CRP > 10 (1) and albumin < 35 (1): GPS 2
        assertEquals("GPS 2", text(R.id.act_GPS_TVresultone));
        assertEquals("Poor Prognosis", text(R.id.act_GPS_TVresulttwo));
    }

    @Test
    public void manchesterScore() {
        open(CATEGORY, "Manchester Score for Prognosis in Small Cell Lung Cancer");
        click(R.id.act_MAN_CB1);
        click(R.id.act_MAN_CB2);
        // Index 6 is taken as Karnofsky 40, at or below 50, so the spinner adds the third point.
        select(R.id.act_MAN_SPNOne, 6);
        // LDH 1 + sodium 1 + Karnofsky 40 (<= 50) 1 = 3: 2.5%
        assertEquals("3\npoints", text(R.id.act_MAN_Tvscore));
        assertEquals("Two-year survival: ~2.5%", text(R.id.act_MAN_TvscoreResult));
    }
}
