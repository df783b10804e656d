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
}
