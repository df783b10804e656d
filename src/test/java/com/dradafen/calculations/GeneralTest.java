/*
 * Checks the General calculators end to end. Each test opens one screen through the inherited open
 * helper, using a category and a title. It then enters inputs with type, select, check or click,
 * and asserts on the text read back from result and label views. Within a test, every input is
 * entered before the first read. Several assertions pin only a prefix with startsWith, so trailing
 * wording can change without failing the test.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GeneralTest extends AppTest {
    @Test
    public void bodyMassIndex() {
        open("General", "Body Mass Index (BMI)");
        type(R.id.bmiMass, "154");
        type(R.id.bmiHeight, "69");
        // 154 / 69² × 703 = 22.74
        assertTrue(text(R.id.bmiResult), text(R.id.bmiResult).startsWith("22.74"));
        assertEquals("Healthy Weight", text(R.id.bmi_health_status_txt));
    }

    @Test
    public void basalEnergyExpenditure() {
        open("General", "Basal Energy Expenditure (Harris-Benedict Equation)");
        // The worked sum below uses the male constants 66.5 and 13.75, so index 0 of the gender
        // spinner must stay the male entry for 1633 to hold.
        select(R.id.basal_energy_expenditure_gender_spinner, 0);
        type(R.id.basal_energy_expenditure_weight_edt, "154");
        type(R.id.basal_energy_expenditure_height_edt, "69");
        type(R.id.basal_energy_expenditure_age_edt, "40");
        // Male, US units: 66.5 + 13.75 × 154 × 0.45359 + 5.003 × 69 × 2.54 − 6.775 × 40
        // = 66.5 + 960.46 + 876.83 − 271 = 1632.8 → 1633
        assertEquals("1633 kcal/day", text(R.id.basal_energy_expenditure_result));
        // With no unit change, the weight label reads lb, which pins the default units the first
        // trace relies on.
        assertEquals("Weight (lb)", text(R.id.basal_energy_expenditure_weight_lbl));
    }

    @Test
    public void basalEnergyExpenditureInSIUnits() {
        open("General", "Basal Energy Expenditure (Harris-Benedict Equation)");
        // The unit control is checked before any value is typed, so 70 and 175 are read as kg and
        // cm; the height label checked at the end confirms the switch.
        check(R.id.basal_energy_expenditure_unit_spinner);
        select(R.id.basal_energy_expenditure_gender_spinner, 0);
        type(R.id.basal_energy_expenditure_weight_edt, "70");
        type(R.id.basal_energy_expenditure_height_edt, "175");
        type(R.id.basal_energy_expenditure_age_edt, "40");
        // 70 kg → 70 / 0.4545 / 2.2 = 70.007 kg; 175 cm → 68.898 in × 2.54 = 175 cm
        // 66.5 + 13.75 × 70.007 + 5.003 × 175 − 6.775 × 40 = 66.5 + 962.60 + 875.53 − 271 = 1633.6 → 1634
        assertEquals("1634 kcal/day", text(R.id.basal_energy_expenditure_result));
        assertEquals("Height (cm)", text(R.id.basal_energy_expenditure_height_lbl));
    }

    @Test
    public void karnofskyPerformanceStatus() {
        open("General", "Karnofsky Performance Status Scale");
        click(R.id.act_KARN_RB4);
        // RB4 is 70: above 40 and at most 70 → unable to work; 70 or more → ECOG 1
        assertEquals("70\npoints", text(R.id.act_KARN_TVresultone));
        // Both checks read the same view: the prefix pins the work band for 70 points, and
        // contains pins the ECOG sentence wherever it sits in the text.
        assertTrue(text(R.id.act_KARN_TVresulttwo), text(R.id.act_KARN_TVresulttwo).startsWith("Unable to work"));
        assertTrue(text(R.id.act_KARN_TVresulttwo), text(R.id.act_KARN_TVresulttwo).contains("ECOG Performance Status of 1."));
    }

    @Test
    public void ecogPerformanceStatus() {
        open("General", "Eastern Cooperative Oncology Group (ECOG/Zubrod) Score");
        click(R.id.act_EAST_RB3);
        // RB3 alone is grade 2
        assertEquals("2\npoints", text(R.id.act_EAST_TVresultone));
        assertTrue(text(R.id.act_EAST_TVresulttwo), text(R.id.act_EAST_TVresulttwo).startsWith("Capable of all self care"));
    }

    @Test
    public void oxygenTankDuration() {
        open("General", "Oxygen Cylinder and O2 Tank Duration Calculation");
        // The E tank radio supplies the 0.28 factor in the trace; the result keeps two decimals,
        // so 93.333 shows as 93.33.
        check(R.id.oxy_cyl_e_tank_radio);
        type(R.id.oxy_cyl_tank_pressure_edt, "1000");
        type(R.id.oxy_cyl_flow_rate_edt, "3");
        // E tank: 0.28 × 1000 / 3 = 93.33 min
        assertEquals("93.33 min", text(R.id.oxy_cyl_time_remaining));
    }
}
