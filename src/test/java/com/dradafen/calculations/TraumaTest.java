/*
 * Checks the trauma calculators the same way. Each test opens a screen under Trauma, enters values
 * by spinner position, typed text or ticks, and compares the result views with hand-worked sums.
 * One test sets MainActivity's static unitBoolean to true before opening its screen, so the SI
 * path of the Revised Trauma Score is exercised; the other tests never touch that field.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.MainActivity;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TraumaTest extends AppTest {
    @Test
    public void injurySeverityScore() {
        open("Trauma", "Injury Severity Score (ISS)");
        select(R.id.act_iss_spn_HeadNeck, 4);    // Critical, 5
        select(R.id.act_iss_spn_ChestWorst, 3);  // Severe, 4
        select(R.id.act_iss_spn_AbdomenWorst, 2); // Serious, 3; the other three Minor, 1
        // three worst 5, 4, 3: 25 + 16 + 9 = 50
        assertEquals("50", text(R.id.act_iss_tv_ScoreResult));
        assertEquals("Out of a possible 75 points", text(R.id.act_iss_tv_Result));
    }

    @Test
    public void revisedTraumaScore() {
        open("Trauma", "Revised Trauma Score");
        type(R.id.act_rts_edt_Glasgow, "15"); // code 4
        type(R.id.act_rts_edt_SBP, "80");     // code 3
        type(R.id.act_rts_edt_RespRate, "8"); // code 2
        // 4 × 0.9368 + 3 × 0.7326 + 2 × 0.2908 = 3.7472 + 2.1978 + 0.5816 = 6.5266, rounded 7
        assertEquals("7", text(R.id.act_rts_tv_Scr_Result));
    }

    @Test
    public void revisedTraumaScoreInSIUnits() {
        // Set before open so the unit choice is already in place when the screen starts. Being
        // static, the field stays changed for the rest of the process, not just for this test.
        MainActivity.unitBoolean = true;
        open("Trauma", "Revised Trauma Score");
        type(R.id.act_rts_edt_Glasgow, "3");  // code 0: GCS has no unit, SI or US
        // SBP 80 and rate 8 keep the same codes as in the US-unit test. The drop from 6.5266 to
        // 2.7794 therefore comes only from the GCS code falling from 4 to 0 (4 × 0.9368 = 3.7472).
        type(R.id.act_rts_edt_SBP, "80");     // code 3
        type(R.id.act_rts_edt_RespRate, "8"); // code 2
        // 0 + 3 × 0.7326 + 2 × 0.2908 = 2.7794, rounded 3
        assertEquals("3", text(R.id.act_rts_tv_Scr_Result));
    }

    @Test
    public void tash() {
        open("Trauma", "TASH for Massive Transfusion");
        select(R.id.spinnerOne, 4); // < 9 g/dL, 6
        select(R.id.spinnerTwo, 2); // < -6 mmol/L, 3
        click(R.id.checkTwo);       // unstable pelvic fracture, 6
        // 6 + 3 + 6 = 15, shown as 29%
        assertEquals("15", text(R.id.VASCResult));
        assertEquals("29%", text(R.id.VASCDeathResult));
    }

    @Test
    public void abcScore() {
        open("Trauma", "ABC Score for Massive Transfusion");
        // penetrating 1 + positive FAST 1 = 2
        click(R.id.abc_massive_transfusion_penetrating_mechanism_chk);
        click(R.id.abc_massive_transfusion_ultrasound_chk);
        // The expected text is read from a string resource through the opened activity rather than
        // written as a literal, so the test follows that resource's wording.
        assertEquals(main.getString(R.string.abc_massive_point_two_int), text(R.id.abc_massive_transfusion_result));
    }

    @Test
    public void mangledExtremitySeverityScore() {
        open("Trauma", "Mangled Extremity Severity Score (MESS Score)");
        select(R.id.act_ms_spn_LimbIschemia, 1); // pulseless, 2
        select(R.id.act_ms_spn_PatAgeRange, 1);  // 30-50, 1
        select(R.id.act_ms_spn_Shock, 1);        // transient hypotension, 1
        select(R.id.act_ms_spn_InjMech, 2);      // high energy, 3
        click(R.id.act_ms_chk_limb_6hours);      // ischemia doubled
        // 2 × 2 + 1 + 1 + 3 = 9
        assertEquals("9", text(R.id.act_ms_tv_ScoreResult));
    }

    @Test
    public void nexusChest() {
        open("Trauma", "NEXUS Chest Decision Instrument for Blunt Chest Trauma");
        // rapid deceleration 1 + abnormal alertness 1 = 2
        check(R.id.act_NEXUS_CB_2);
        check(R.id.act_NEXUS_CB_5);
        // The score is shown with a line break before "points", and the long advice is checked by
        // its opening words only.
        assertEquals("2\npoints", text(R.id.act_NEXUSTv_score));
        assertTrue(text(R.id.act_NEXUSTv_recs).startsWith("In well-appearing patient"));
    }

    @Test
    public void newOrleansCharity() {
        open("Trauma", "New Orleans Charity Head Trauma Injury Rule");
        // one finding, headache: u = 1
        check(R.id.act_noc_chk_Headache);
        assertTrue(text(R.id.act_noc_tv_Result).startsWith("Head CT is NECESSARY"));
    }

    @Test
    public void parklandFormula() {
        open("Trauma", "Parkland Formula for Burns");
        type(R.id.act_pfb_edt_Weight, "154");   // lb
        type(R.id.act_pfb_edt_Estimated, "20"); // % TBSA
        // 154 / 2.2 = 70 kg; 70 × 20 × 4 = 5600 mL = 5.6 L; half is 2.8 L
        assertEquals("5.6 L Fluid Requirements, 1st 24 Hours", text(R.id.act_pfb_tv_24HoursResult));
        assertEquals("2.8 L Fluid Requirements, 1st 8 Hours (1/2 of Total)", text(R.id.act_pfb_tv_8HoursResult));
    }
}
