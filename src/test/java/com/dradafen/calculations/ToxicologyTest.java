/*
 * Checks three toxicology screens by typing or ticking inputs and matching the result text against
 * hand-worked doses and levels.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ToxicologyTest extends AppTest {
    @Test
    public void acetaminophenOverdoseAndNacDosing() {
        open("Toxicology", "Acetaminophen Overdose and NAC Dosing");
        type(R.id.act_anac_edt_Weight, "110");
        click(R.id.act_anac_radio_PO);
        // 110 lb / 2.2 = 50 kg: loading 50 × 140 = 7000 mg, maintenance 50 × 70 = 3500 mg
        String result = text(R.id.act_anac_tv_result);
        assertTrue(result, result.contains("Loading Dose: 7000mg PO"));
        assertTrue(result, result.contains("Maintenance Dose: 3500mg PO"));
    }

    @Test
    public void kingsCollegeCriteria() {
        open("Toxicology", "King's College Criteria for Acetaminophen Toxicity");
        check(R.id.act_kcca_chk_PH730);
        check(R.id.act_kcca_chk_INR65);
        check(R.id.act_kcca_chk_Creatinine);
        check(R.id.act_kcca_chk_Grade34);
        // four of the counted criteria: count 4 > 3
        assertEquals("Transfer to transplant center", text(R.id.act_kcca_tv_Result));
    }

    @Test
    public void phenytoinCorrection() {
        open("Toxicology", "Phenytoin Correction for Albumin/Renal Failure");
        type(R.id.act_pcar_Edt_Phenytoin, "10");
        type(R.id.act_pcar_Edt_Albumin, "3");
        // 10 / (0.2 × 3 + 0.1) = 10 / 0.7 = 14.29 mg/L
        assertEquals("Corrected Phenytoin Level 14.29mg/L", text(R.id.act_pcar_tv_Result));
    }
}
