/*
 * Checks the surgical scoring and staging screens end to end. Each test opens one calculator from
 * the Surgery section by its listed title, then sets inputs with clicks, ticks or spinner
 * positions on view ids. It then compares the text of the result views with values worked out by
 * hand. The class keeps no fields of its own, and each test relies on every input it does not
 * touch staying at its starting value. Short results are matched exactly, newlines included, while
 * long advice texts are pinned only by their opening words.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SurgeryTest extends AppTest {
    @Test
    public void alvarado() {
        open("Surgery", "Alvardo Appendicitis");
        // right lower quadrant tenderness 2 + nausea 1 + temperature 1 = 4, under 5
        click(R.id.alvaradoIliac);
        click(R.id.alvaradoNausea);
        click(R.id.alvaradoTemperature);
        // Score and advice land in two separate views. The four points must fall in the unlikely
        // band, so any change to the cut-off at 5 shows up here.
        assertEquals("4", text(R.id.VASCResult));
        assertEquals("Appendicitis is unlikely", text(R.id.VASCRecommendaiton));
    }

    @Test
    public void ripasa() {
        open("Surgery", "RIPASA Score for Acute Appendicitis");
        // male 1 + age under 40 1 + under 48 hours 1 + guarding 2 + Rovsing 2 = 7.0, below 7.5
        click(R.id.act_RIPA_RBmale);
        click(R.id.act_RIPA_RBlte40);
        click(R.id.act_RIPA_RBlte48);
        click(R.id.act_RIPA_RBguarding);
        click(R.id.act_RIPA_RBrovsing);
        // The score is shown as a decimal (7.0, not 7) because RIPASA gives some items half
        // points, so the total is kept as a fractional number.
        assertEquals("7.0\npoints", text(R.id.act_RIPA_TVresultone));
        assertTrue(text(R.id.act_RIPA_TVresulttwo).startsWith("Unlikely appendicitis."));
        // plus fever 1 = 8.0
        click(R.id.act_RIPA_RBtemp);
        // Read again after one more click without reopening the screen, so the score must be
        // recalculated on every change. The single extra point moves the total from 7.0, below the
        // 7.5 line, to 8.0 above it, which tests both sides of the cut-off.
        assertEquals("8.0\npoints", text(R.id.act_RIPA_TVresultone));
        assertTrue(text(R.id.act_RIPA_TVresulttwo).startsWith("Likely appendicitis."));
    }

    @Test
    public void pPossum() {
        open("Surgery", "P-POSSUM Score");
        // Only two spinners are moved, and every other POSSUM variable stays at its first entry,
        // worth 1. That is why the physiological score starts from 12 (twelve variables) and the
        // operative score from 6 (six variables).
        select(R.id.one, 2);      // age 71 or older, 4: phys 12 - 1 + 4 = 15
        select(R.id.eighteen, 2); // immediate emergency, 8: op 6 - 1 + 8 = 13
        assertEquals("15", text(R.id.stat));
        assertEquals("13", text(R.id.stat2));
        // morbidity: -5.91 + 0.16 × 15 + 0.19 × 13 = -1.04; e^-1.04 / (1 + e^-1.04) = 26.1 %
        assertEquals("26.1 %", text(R.id.stat3));
        // mortality: -7.04 + 0.13 × 15 + 0.16 × 13 = -3.01; 4.7 %
        assertEquals("4.7 %", text(R.id.stat4));
        // P-POSSUM: -9.065 + 0.1692 × 15 + 0.155 × 13 = -4.512; 1.1 %
        assertEquals("1.1 %", text(R.id.stat5));
    }

    @Test
    public void surgicalApgar() {
        open("Surgery", "Surgical Apgar Score (SAS) for Postoperative Risk");
        // blood loss 601-1000 mL 1 + MAP 55-69 2 + heart rate 56-65 3 = 6, band 5-6
        click(R.id.second);
        click(R.id.third1);
        click(R.id.fourth2);
        // On the Surgical Apgar scale a lower total means higher risk, so 6 lands in a high-risk
        // band rather than a low one.
        assertEquals("6", text(R.id.stat));
        assertTrue(text(R.id.act_ibw_tv_IBWResult).startsWith("High risk patient of poor outcome."));
    }

    @Test
    public void tnmBreast() {
        open("Surgery", "TNM Staging for Breast Cancer");
        // T2 (T=12), N1 (N=3), M0 (M=1): only the rule T == 12 && N == 3 matches
        click(R.id.act_TNM_BST_CB_12);
        click(R.id.act_TNM_BST_CB_21);
        click(R.id.act_TNM_BST_CB_32);
        // The stage goes to one view and the T, N and M labels to another, where the labels are
        // joined with no spaces under the cancer name.
        assertEquals("Stage IIB", text(R.id.act_TNM_BSTTv_score));
        assertEquals("Breast Cancer\nT2N1M0", text(R.id.act_TNM_BSTTv_score2));
    }

    @Test
    public void tnmPancreas() {
        open("Surgery", "TNM Staging for Pancreatic Cancer");
        // T1 (T=4), N0 (N=1), M0 (M=1): stage IA, 14%
        click(R.id.act_TNM_CB_4);
        click(R.id.act_TNM_CB_8);
        click(R.id.act_TNM_CB_11);
        // For pancreatic staging, the 5-year survival is appended as a third line of the label
        // view, so the whole three-line string must match.
        assertEquals("Stage IA", text(R.id.act_TNMTv_score));
        assertEquals("Pancreatic Cancer\nT1N0M0\n5-year Survival: 14%", text(R.id.act_TNMTv_score2));
    }

    @Test
    public void tnmRenal() {
        open("Surgery", "TNM Staging for Renal Cell Carcinoma");
        // T4 (T=10), NX (N=1), M0 (M=2): rule T == 10 && N == 1 gives III; T4 survival 27.1%
        click(R.id.act_TNM_CELL__CB_10);
        click(R.id.act_TNM_CELL__CB_11);
        click(R.id.act_TNM_CELL__CB_16);
        assertEquals("Stage III", text(R.id.act_TNM_CELL_Tv_score));
        assertEquals("Renal Cell Cancer\nT4NXM0\n 5-year Survival: 27.1%", text(R.id.act_TNM_CELL_Tv_score2));
    }

    @Test
    public void fuhrman() {
        open("Surgery", "Fuhrman Nuclear Grade for Clear Cell Renal Carcinoma");
        // diameter 3, outline 3, nucleoli 3 and bizarre nuclei: grade IV
        click(R.id.act_FNG_RB3);
        click(R.id.act_FNG_RB6);
        click(R.id.act_FNG_RB9);
        click(R.id.act_FNG_CBbizzare);
        assertEquals("Grade IV", text(R.id.act_FNG_TVresultone));
        assertEquals("31% Survival", text(R.id.act_FNG_TVresulttwo));
    }

    @Test
    public void heng() {
        open("Surgery", "Heng Score for Metastatic Renal Cell Carcinoma (RCC) Prognosis");
        // 1 + 1 = 2 factors: intermediate
        check(R.id.act_HENG_CB_1);
        check(R.id.act_HENG_CB_2);
        assertEquals("2\npoints", text(R.id.act_HENGTv_score));
        assertEquals("Intermediate Prognosis\nMedian survival: 22.5 months", text(R.id.act_HENGTv_score2));
    }

    @Test
    public void mekhail() {
        open("Surgery", "Mekhail Extension of the Motzer Score");
        // 1 + 1 + 1 = 3 factors: poor
        check(R.id.act_METS_CB_2);
        check(R.id.act_METS_CB_6);
        check(R.id.act_METS_CB_7);
        assertEquals("3\npoints", text(R.id.act_METSTv_score));
        assertEquals("Poor Prognosis\nMedian Survival: 7.3 Months", text(R.id.act_METSTv_score2));
    }

    @Test
    public void mskcc() {
        open("Surgery", "Memorial Sloan Kettering Cancer Center (MSKCC) Motzer Score for Metastatic Renal Cell Carcinoma (RCC)");
        // 1 factor: intermediate
        check(R.id.act_MSKCC_CB_5);
        assertEquals("1\npoints", text(R.id.act_MSKCCTv_score));
        assertEquals("Intermediate Risk Group.\nMedian Survival 10 Months", text(R.id.act_MSKCCTv_score2));
    }

    @Test
    public void ssign() {
        open("Surgery", "SSIGN Score for Renal Cell Carcinoma (RCC)");
        // pT1 0 + pNX 0 + pM1 4 + size below 5 cm 0 + grade 4 3 + necrosis 2 = 9, band 7-9
        click(R.id.act_SSIGN_RB1);
        click(R.id.act_SSIGN_RB4);
        click(R.id.act_SSIGN_RB8);
        click(R.id.act_SSIGN_RB9);
        click(R.id.act_SSIGN_RB13);
        click(R.id.act_SSIGN_RB15);
        assertEquals("9\npoints", text(R.id.act_SSIGN_TVresultone));
        assertEquals("38.6%  5-year estimated cancer-specific survival.", text(R.id.act_SSIGN_TVresulttwo));
    }

    @Test
    public void ucla() {
        open("Surgery", "UCLA Integrated Staging System (UISS) for Renal Cell Carcinoma (RCC)");
        // localized: T1, Fuhrman 1, ECOG 0: low risk, 91.1%
        click(R.id.act_UCLA_CBlocalized);
        click(R.id.act_UCLA_RB11);
        click(R.id.act_UCLA_RB5);
        click(R.id.act_UCLA_RB9);
        assertEquals("Low Risk", text(R.id.act_UCLA_TVresultone));
        assertEquals("91.1%\nFive Year survival", text(R.id.act_UCLA_TVresulttwo));
    }

    @Test
    public void dAmico() {
        open("Surgery", "D'Amico Risk Classification for Prostate Cancer");
        // PSA 1, Gleason 7 gives 2, stage 1: a 2 and no 3, intermediate
        click(R.id.act_DAMIC_RB1);
        click(R.id.act_DAMIC_RB5);
        click(R.id.act_DAMIC_RB7);
        assertEquals("Intermediate", text(R.id.act_DAMIC_TVresultone));
        assertEquals("Risk of Recurrence\n25-50% failure at 5 years post treatment.", text(R.id.act_DAMIC_TVresulttwo));
    }

    @Test
    public void gleason() {
        open("Surgery", "Gleason Score for Prostate Cancer");
        // primary 4 + secondary 3 = 7, tertiary 3: group III
        click(R.id.act_GSPC_RB4);
        click(R.id.act_GSPC_RB8);
        click(R.id.act_GSPC_RB13);
        assertEquals("4 + 3 = 7\nGleason Score\n\nTertiary Grade: 3", text(R.id.act_GSPC_TVresultone));
        assertTrue(text(R.id.act_GSPC_TVresulttwo).startsWith("Prognostic grade group III"));
    }
}
