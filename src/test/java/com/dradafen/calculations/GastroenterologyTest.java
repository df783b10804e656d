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
        select(R.id.albuminSpinner, 1);
        // bilirubin 2 + albumin 2 + INR 1 + ascites 1 + encephalopathy 1 = 7: class B
        assertEquals("7", text(R.id.VASCResult));
        assertEquals("B", text(R.id.classText));
        assertEquals("81%", text(R.id.yearSurvival));
        assertEquals("57%", text(R.id.twoYearSurvival));
    }

    @Test
    public void meldScore() {
        open("Gastroenterology", "MELD for End-Stage Liver Disease");
        type(R.id.meldBilirubin, "2");
        type(R.id.meldCreatinine, "1.5");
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
        click(R.id.act_meldns_radio_No);
        // MELD 17.47; 17.47 − 130 − 0.025 × 17.47 × 10 + 140 = 23.10
        assertEquals("23", text(R.id.act_meldns_tv_ScoreResult));
        assertEquals("90 day Mortality = 14 - 15%", text(R.id.act_meldns_tv_Result));
    }

    @Test
    public void maddreysDiscriminantFunction() {
        open("Gastroenterology", "Maddrey's Discriminant Function for Alcoholic Hepatitis");
        type(R.id.act_mdf_Edt_PT, "20");
        type(R.id.act_mdf_Edt_PTControl, "12");
        type(R.id.act_mdf_Edt_Bili, "5");
        // 4.6 × (20 − 12) + 5 = 41.8
        assertEquals("41.8", text(R.id.act_mdf_tv_Scr_Result));
    }

    @Test
    public void glasgowAlcoholicHepatitisScore() {
        open("Gastroenterology", "Glasgow Alcoholic Hepatitis Score");
        type(R.id.act_gah_Edt_Age, "40");
        type(R.id.act_gah_Edt_WhiteBlood, "8000");
        type(R.id.act_gah_Edt_BUN, "10");
        type(R.id.act_gah_Edt_PT, "15");
        type(R.id.act_gah_Edt_PTLab, "15");
        type(R.id.act_gah_Edt_Bilirubin, "1");
        // age 40 → 1; WBC 8000/µL × 0.001 = 8 ×10⁹/L → 1; BUN 10 mg/dL × 0.357 = 3.57 mmol/L → 1;
        // PT ratio 15/15 = 1 → 1; bilirubin 1 mg/dL × 17.104 = 17.1 µmol/L → 1: total 5
        assertEquals("5", text(R.id.act_gah_tv_ScoreResult));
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
        type(R.id.act_NAF_EdtAlb, "4");
        // −1.675 + 0.037 × 50 + 0.094 × 30 + 0 + 0.99 × 1 − 0.013 × 200 − 0.66 × 4 = −1.255
        assertEquals("-1.255\npoints", text(R.id.act_NAF_tv_Result));
        assertEquals("Correlated Fibrosis Severity: Indeterminant score", text(R.id.act_NAF_tv_alert));
    }

    @Test
    public void hepaticEncephalopathyGrade() {
        open("Gastroenterology", "Hepatic Encephalopathy Grades/Stages");
        click(R.id.act_he_radio_Gross);
        assertEquals("2", text(R.id.act_he_tv_ScoreResult));
        assertEquals("Grade II Hepatic Encephalopathy.", text(R.id.act_he_tv_Result));
    }

    @Test
    public void serumAscitesAlbuminGradient() {
        open("Gastroenterology", "Serum-Ascites Albumin Gradient (SAAG)");
        assertEquals("Albumin concentration of serum (g/dL)", text(R.id.act_SAAG_TvSerum));
        type(R.id.act_SAAG_EdtSerum, "3.0");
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
        click(R.id.act_SAIH_RB9);
        // viral 2 + RB2 2 + RB4 2 + RB5 0 + RB7 1 + RB9 1 = 8: definite
        assertEquals("8\npoints", text(R.id.act_SAIH_TVresultone));
        assertEquals("Definite AIH.", text(R.id.act_SAIH_TVresulttwo));
    }
}
