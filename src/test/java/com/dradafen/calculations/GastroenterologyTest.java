/*
 * Checks the liver, bleeding, pancreatitis and bowel calculators. Each test opens a screen under
 * the gastroenterology category, sets its inputs with select, type, click or check, and compares
 * the shown score and, for many screens, the interpretation picked for it. Controls left untouched
 * keep their starting choice, and the traces count that choice's points, as in the Child-Pugh and
 * Rockall tests. Expected strings hold each screen's own layout of number and unit, such as a
 * newline before points, so formatting is part of what is tested.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GastroenterologyTest extends AppTest {
    @Test
    public void childPughScore() {
        open("Gastroenterology", "Child-Pugh Score (Chronic Liver Disease)");
        select(R.id.bilirubinSpinner, 1);
        // Only bilirubin and albumin are changed. The three items left at their starting choice
        // add 1 point each, which brings the total to 7.
        select(R.id.albuminSpinner, 1);
        // bilirubin 2 + albumin 2 + INR 1 + ascites 1 + encephalopathy 1 = 7: class B
        assertEquals("7", text(R.id.VASCResult));
        // The class and both survival figures follow from the total of 7, so they are asserted
        // together with it.
        assertEquals("B", text(R.id.classText));
        assertEquals("81%", text(R.id.yearSurvival));
        assertEquals("57%", text(R.id.twoYearSurvival));
    }

    @Test
    public void meldScore() {
        open("Gastroenterology", "MELD for End-Stage Liver Disease");
        type(R.id.meldBilirubin, "2");
        type(R.id.meldCreatinine, "1.5");
        // The score of 17.47 is shown as the whole number 17, and the percentage in meld7Day keeps
        // one decimal.
        type(R.id.meldInr, "1.5");
        // 10 × (0.378 ln 2 + 1.12 ln 1.5 + 0.957 ln 1.5 + 0.643) = 10 × (0.262 + 0.454 + 0.388 + 0.643) = 17.47
        assertEquals("17", text(R.id.bmiResult));
        assertEquals("6.0%", text(R.id.meld7Day));
    }

    @Test
    public void meldNaScore() {
        open("Gastroenterology", "MELDNa (MELD-Na) Score for Liver Cirrhosis");
        type(R.id.act_meldns_edt_Bilirubin, "2");
        type(R.id.act_meldns_edt_Creatinine, "1.5");
        type(R.id.act_meldns_edt_INR, "1.5");
        type(R.id.act_meldns_edt_Sodium, "130");
        // The same bilirubin, creatinine and INR as the MELD test give the base of 17.47 used in
        // the trace, and 23.10 is shown as 23.
        click(R.id.act_meldns_radio_No);
        // MELD 17.47; 17.47 − 130 − 0.025 × 17.47 × 10 + 140 = 23.10
        assertEquals("23", text(R.id.act_meldns_tv_ScoreResult));
        // The mortality band is matched in full as the text chosen for a score of 23.
        assertEquals("90 day Mortality = 14 - 15%", text(R.id.act_meldns_tv_Result));
    }

    @Test
    public void maddreysDiscriminantFunction() {
        open("Gastroenterology", "Maddrey's Discriminant Function for Alcoholic Hepatitis");
        type(R.id.act_mdf_Edt_PT, "20");
        type(R.id.act_mdf_Edt_PTControl, "12");
        // The control time is subtracted from the patient time before the 4.6 factor, so swapping
        // the first two fields would flip the sign of that term.
        type(R.id.act_mdf_Edt_Bili, "5");
        // 4.6 × (20 − 12) + 5 = 41.8
        assertEquals("41.8", text(R.id.act_mdf_tv_Scr_Result));
    }

    @Test
    public void glasgowAlcoholicHepatitisScore() {
        open("Gastroenterology", "Glasgow Alcoholic Hepatitis Score");
        type(R.id.act_gah_Edt_Age, "40");
        // White cells go in per µL and blood urea nitrogen in mg/dL. The screen converts both, as
        // the trace shows, before comparing them with its bands.
        type(R.id.act_gah_Edt_WhiteBlood, "8000");
        type(R.id.act_gah_Edt_BUN, "10");
        type(R.id.act_gah_Edt_PT, "15");
        type(R.id.act_gah_Edt_PTLab, "15");
        // The prothrombin time and its laboratory value are equal, which gives a ratio of 1.
        type(R.id.act_gah_Edt_Bilirubin, "1");
        // age 40 → 1; WBC 8000/µL × 0.001 = 8 ×10⁹/L → 1; BUN 10 mg/dL × 0.357 = 3.57 mmol/L → 1;
        // PT ratio 15/15 = 1 → 1; bilirubin 1 mg/dL × 17.104 = 17.1 µmol/L → 1: total 5
        assertEquals("5", text(R.id.act_gah_tv_ScoreResult));
        // A total of 5 selects the better-survival message, matched in full.
        assertEquals("Better chance of 28- and 84-day survival", text(R.id.act_gah_tv_Result));
    }

    @Test
    public void lilleModel() {
        open("Gastroenterology", "Lille Model for Alcoholic Hepatitis");
        type(R.id.act_LMF_EDTage, "50");
        type(R.id.act_LMF_EDTalbumin, "3");
        type(R.id.act_LMF_EDTbilirubin, "10");
        type(R.id.act_LMF_EDTbilirubin7, "8");
        type(R.id.act_LMF_EDTcreatinine, "1");
        // Bilirubin is given at day 0 and at day 7. Their difference, 171 minus 136.8, is the 34.2
        // in the trace.
        type(R.id.act_LMF_EDTpt, "20");
        // albumin 30 g/L, bilirubin 171 and 136.8 µmol/L (× 17.1), creatinine 17.1 ≤ 22.23 → 0;
        // R = 3.19 − 5.05 + 4.41 + 0.0165 × 34.2 − 0 − 0.0065 × 171 − 0.0096 × 20 = 1.8108;
        // e^−R / (e^−R + 1) = 0.1635 / 1.1635 = 0.141
        assertEquals("0.141\n points", text(R.id.act_LMF_TVpoints));
    }

    @Test
    public void astToPlateletRatioIndex() {
        open("Gastroenterology", "AST to Platelet Ratio Index (APRI)");
        type(R.id.act_AST_Edtast, "80");
        type(R.id.act_AST_EdtastUL, "40");
        // AST is divided by its upper limit and then by the platelet count, and the result keeps
        // one decimal.
        type(R.id.act_AST_Edtplate, "200");
        // 80 / 40 / 200 × 100 = 1.0
        assertEquals("1.0\npoints", text(R.id.act_AST_Tvresult1));
    }

    @Test
    public void nafldFibrosisScore() {
        open("Gastroenterology", "NAFLD (Non-Alcoholic Fatty Liver Disease) Fibrosis Score");
        type(R.id.act_NAF_Edtage, "50");
        type(R.id.act_NAF_Edtbmi, "30");
        type(R.id.act_NAF_Edtast, "1");
        type(R.id.act_NAF_Edtplatelet, "200");
        // The negative result keeps its minus sign and three decimals in the shown text.
        type(R.id.act_NAF_EdtAlb, "4");
        // −1.675 + 0.037 × 50 + 0.094 × 30 + 0 + 0.99 × 1 − 0.013 × 200 − 0.66 × 4 = −1.255
        assertEquals("-1.255\npoints", text(R.id.act_NAF_tv_Result));
        assertEquals("Correlated Fibrosis Severity: Indeterminant score", text(R.id.act_NAF_tv_alert));
    }

    @Test
    public void hepaticEncephalopathyGrade() {
        open("Gastroenterology", "Hepatic Encephalopathy Grades/Stages");
        click(R.id.act_he_radio_Gross);
        // One radio choice sets both the score of 2 and the Grade II message.
        assertEquals("2", text(R.id.act_he_tv_ScoreResult));
        assertEquals("Grade II Hepatic Encephalopathy.", text(R.id.act_he_tv_Result));
    }

    @Test
    public void serumAscitesAlbuminGradient() {
        open("Gastroenterology", "Serum-Ascites Albumin Gradient (SAAG)");
        // This is read before any typing, so it pins down the label that shows albumin in g/dL at
        // the start.
        assertEquals("Albumin concentration of serum (g/dL)", text(R.id.act_SAAG_TvSerum));
        type(R.id.act_SAAG_EdtSerum, "3.0");
        // The gradient keeps one decimal, and the long message below is matched in full, line
        // break included.
        type(R.id.act_SAAG_EdtAscetic, "1.5");
        // 3.0 − 1.5 = 1.5 g/dL, above 1.1
        assertEquals("1.5 g/dL", text(R.id.act_SAAG_Tvpoints));
        assertEquals("SAAG > 1.1 g/dL\nPortal hypertension is likely the cause of ascites, with 97% accuracy.",
                text(R.id.act_SAAG_TvResult));
    }

    @Test
    public void simplifiedAutoimmuneHepatitisScore() {
        open("Gastroenterology", "Simplified Scoring for Autoimmune Hepatitis (AIH)");
        click(R.id.act_SAIH_CBviral);
        click(R.id.act_SAIH_RB2);
        click(R.id.act_SAIH_RB4);
        click(R.id.act_SAIH_RB5);
        click(R.id.act_SAIH_RB7);
        // The viral box plus five radio picks make up the points traced below.
        click(R.id.act_SAIH_RB9);
        // viral 2 + RB2 2 + RB4 2 + RB5 0 + RB7 1 + RB9 1 = 8: definite
        assertEquals("8\npoints", text(R.id.act_SAIH_TVresultone));
        assertEquals("Definite AIH.", text(R.id.act_SAIH_TVresulttwo));
    }

    @Test
    public void rockallScore() {
        open("Gastroenterology", "Rockall (after Upper GI Bleed)");
        select(R.id.rockallAge, 1);
        select(R.id.rockallShock, 2);
        select(R.id.rockallComorbidity, 2);
        // The stigmata item is not touched and counts 0 at its starting choice.
        select(R.id.rockallDiagnosis, 1);
        // 60 to 79: 1 + systolic BP < 100: 2 + ischaemic heart disease: 2 + all other diagnoses: 2
        // + no stigmata: 0 = 7, from 3 to 8
        assertEquals("7", text(R.id.VASCResult));
        // The total of 7 selects the moderate-prognosis text, matched exactly.
        assertEquals("Moderate prognosis", text(R.id.curbDeath));
    }

    @Test
    public void glasgowBlatchfordScore() {
        open("Gastroenterology", "Glasgow-Blatchford Bleeding Score (GBS)");
        // Index 0 picks male, which sets the hemoglobin band used in the trace.
        select(R.id.act_gbs_spn_Sex, 0);
        type(R.id.act_gbs_edt_Hemog, "12.5");
        type(R.id.act_gbs_edt_BUN, "25");
        type(R.id.act_gbs_edt_InitSyst, "95");
        // Melena is set with check rather than click and adds its 1 point.
        check(R.id.act_gbs_chk_Melena);
        // male hemoglobin 12.5: 1 + BUN 25: 3 + systolic 95: 2 + melena: 1 = 7
        assertEquals("7", text(R.id.act_gbs_tv_ScoreResult));
    }

    @Test
    public void ransonsCriteria() {
        open("Gastroenterology", "Ranson's Criteria for Pancreatitis Mortality");
        check(R.id.act_rcpm_chk_Age55);
        check(R.id.act_rcpm_chk_WBC16);
        // Each checked criterion adds 1, and the total of 3 maps to the 15% message.
        check(R.id.act_rcpm_chk_Glucose200);
        // three criteria: 3
        assertEquals("3", text(R.id.act_rcpm_tv_ScoreResult));
        assertEquals("15% predicted mortality.", text(R.id.act_rcpm_tv_Result));
    }

    @Test
    public void bisapScore() {
        open("Gastroenterology", "BISAP Score for Pancreatitis Mortality");
        check(R.id.act_bspm_chk_BUN25);
        check(R.id.act_bspm_chk_Age60);
        // BUN 1 + age 1 = 2
        assertEquals("2", text(R.id.act_bspm_tv_ScoreResult));
        // The risk message is tied to the total of 2 and matched exactly.
        assertEquals("<1.9% risk of mortality", text(R.id.act_bspm_tv_Result));
    }

    @Test
    public void glasgowImrieCriteria() {
        open("Gastroenterology", "Glasgow-Imrie Criteria for Severity of Acute Pancreatitis");
        check(R.id.act_IMRI_CB_1);
        check(R.id.act_IMRI_CB_2);
        // With the total exactly at the cut-off, one fewer box would change the expected message.
        check(R.id.act_IMRI_CB_3);
        // 1 + 1 + 1 = 3, at the cut-off
        assertEquals("3\npoints", text(R.id.act_IMRITv_score));
        assertEquals("High risk for severe pancreatitis.", text(R.id.act_IMRITv_score2));
    }

    @Test
    public void harmlessAcutePancreatitisScore() {
        open("Gastroenterology", "Harmless Acute Pancreatitis Score (HAPS)");
        // One box gives 1 point. The expected text has a space before its newline.
        click(R.id.act_HAP_CBone);
        // one finding: 1
        assertEquals("1 \npoints", text(R.id.act_HAP_TVresultone));
    }

    @Test
    public void crohnsDiseaseActivityIndex() {
        open("Gastroenterology", "Crohn's Disease Activity Index (CDAI)");
        click(R.id.act_CDA_RBmale);
        click(R.id.act_CDA_RB3);
        click(R.id.act_CDA_RB33);
        click(R.id.act_CDA_CBarth);
        click(R.id.act_CDA_RBa2);
        type(R.id.act_CDA_Edtstool, "10");
        type(R.id.act_CDA_EdtHemocrit, "40");
        type(R.id.act_CDA_EdtIdealWeight, "100");
        // The four entries are typed after the choices. The weight term compares 80 with an ideal
        // of 100, a 20% shortfall that adds 20.
        type(R.id.act_CDA_EdtWeight, "80");
        // stools 10 × 2 = 20, pain 2 × 5 = 10, well-being 2 × 7 = 14, arthritis 20, mass 2 × 10 = 20,
        // hematocrit 6 × (47 − 40) = 42, weight (1 − 80/100) × 100 = 20: 146
        assertEquals("146\npoints", text(R.id.act_CDA_tv_Result));
    }

    @Test
    public void mayoScore() {
        open("Gastroenterology", "Mayo Score/Disease Activity Index (DAI) for Ulcerative Colitis");
        click(R.id.act_MSD_RB4);
        click(R.id.act_MSD_RB6);
        click(R.id.act_MSD_RB9);
        // One radio pick per item gives the total, and the third pick adds 0.
        click(R.id.act_MSD_RB15);
        // 3 + 1 + 0 + 2 = 6
        assertEquals("6\npoints", text(R.id.act_MSD_TVresultone));
    }

    @Test
    public void romeIICriteria() {
        open("Gastroenterology", "Rome II Diagnostic Criteria for Irritable Bowel Syndrome (IBS)");
        check(R.id.act_RDC_CB_1);
        // Two of the three features are enough for the positive result and its message.
        check(R.id.act_RDC_CB_3);
        // two of three features
        assertEquals("Positive", text(R.id.act_RDCTv_score));
        assertEquals("Patient likely suffers from IBS.", text(R.id.act_RDCTv_score2));
    }

    @Test
    public void romeIIICriteria() {
        open("Gastroenterology", "Rome III Diagnostic Criteria for Irritable Bowel Syndrome (IBS)");
        check(R.id.act_RDCIII_CB_1);
        // As in Rome II, two checked features are enough, but this screen words its message
        // differently.
        check(R.id.act_RDCIII_CB_2);
        // two of three features
        assertEquals("Positive", text(R.id.act_RDCIIITv_score));
        assertEquals("Patient meets criteria for IBS diagnosis.", text(R.id.act_RDCIIITv_score2));
    }

    @Test
    public void manningCriteria() {
        open("Gastroenterology", "Manning Criteria for Diagnosis of Irritable Bowel Syndrome (IBS)");
        check(R.id.act_MCD_CB_1);
        check(R.id.act_MCD_CB_2);
        // Only the score view is asserted here, not a message.
        check(R.id.act_MCD_CB_3);
        // three symptoms, no red flag
        assertEquals("Positive", text(R.id.act_MCDTv_score));
    }

    @Test
    public void kruisScore() {
        open("Gastroenterology", "Kruis Score for Diagnosis of Irritable Bowel Syndrome (IBS)");
        check(R.id.act_KSD_CB_1);
        // The score is shown with one decimal as 50.0, although both items carry whole points.
        check(R.id.act_KSD_CB_2);
        // 34 + 16 = 50, no negative item
        assertEquals("50.0\npoints", text(R.id.act_KSDTv_score));
        assertEquals("Positive for IBS", text(R.id.act_KSDTv_score2));
    }

    @Test
    public void stoolOsmoticGap() {
        open("Gastroenterology", "Stool Osmolar (Osmotic) Gap");
        type(R.id.one, "130");
        type(R.id.two, "10");
        // Sodium and potassium are summed, doubled and subtracted from the measured 290.
        type(R.id.three, "290");
        // 290 − 2 × (130 + 10) = 10, below 50
        assertEquals("10 mOsm/kg", text(R.id.score));
        // A gap below 50 selects the secretory label.
        assertEquals("Secretory Diarrhea", text(R.id.interpretation));
        // a lone point while typing is no number yet: no crash, the last result stays
        type(R.id.one, ".");
        assertEquals("10 mOsm/kg", text(R.id.score));
    }
}
