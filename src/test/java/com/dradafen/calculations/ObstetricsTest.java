/*
 * Exercises the obstetrics and gynaecology calculators. Each test passes CATEGORY and a calculator
 * title to open, sets inputs by resource id with click, select or type, and compares the strings
 * that text returns for the result views. Expected dates come from todayPlus, which reads the
 * device clock, so the due-date test holds on any day as long as both sides format that day the
 * same way. Scores are checked as exact strings, newline included. Interpretations are mostly
 * checked by prefix.
 */
package com.dradafen.calculations;

import com.dradafen.AppTest;
import com.dradafen.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ObstetricsTest extends AppTest {
    /**
     * Every test in this class opens its calculator under this one label.
     */
    private static final String CATEGORY = "Obstetrics and Gynaecology";

    /** Today moved by the given days, in the calculator's display format. */
    private static String todayPlus(int days) {
        // Calendar.add with DATE carries across month and year ends, so an offset such as 207 days
        // lands on the right calendar day. The default time zone and locale apply both to the date
        // and to the E and MMM names.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return new SimpleDateFormat("E dd MMM yyyy").format(day.getTime());
    }

    @Test
    public void pregnancyDueDatesFromGestationalAge() {
        open(CATEGORY, "Pregnancy Due Dates Calculator");
        click(R.id.act_pdd_radio_CurrentGestat);
        select(R.id.act_pdd_spn_Week, 10);
        // The worked sum below reads spinner position 10 as 10 weeks and position 3 as 3 days.
        select(R.id.act_pdd_spn_Day, 3);
        // 10 weeks 3 days = 73 days: LMP = today − 73; conception = LMP + 14 = today − 59;
        // due date = LMP + 280 = today + 207
        assertEquals(todayPlus(207) + " Due Date", text(R.id.act_pdd_tv_Result1));
        assertEquals(todayPlus(-73) + " Last Menstrual Period", text(R.id.act_pdd_tv_Result2));
        assertEquals(todayPlus(-59) + " Date of Conception", text(R.id.act_pdd_tv_Result3));
    }

    @Test
    public void bishopScore() {
        open(CATEGORY, "Bishop Score for Vaginal Delivery and Induction of Labor");
        click(R.id.act_BSVD_RB2);
        click(R.id.act_BSVD_RB7);
        click(R.id.act_BSVD_RB12);
        click(R.id.act_BSVD_RB13);
        click(R.id.act_BSVD_RB17);
        // dilation 1-2 cm 1 + effacement 60-70% 2 + station +1/+2 3 + firm 0 + mid-position 1 = 7
        assertEquals("7\npoints", text(R.id.act_BSVD_TVresultone));
        // Passing the actual text as the message shows the whole interpretation when the prefix
        // check fails.
        assertTrue(text(R.id.act_BSVD_TVresulttwo), text(R.id.act_BSVD_TVresulttwo).startsWith("Scores 6-7"));
    }

    @Test
    public void vbacFlammScore() {
        open(CATEGORY, "VBAC Risk Score for Successful Vaginal Delivery (Flamm Model)");
        click(R.id.act_VBA_CBmaternal);
        click(R.id.act_VBA_RB2);
        click(R.id.act_VBA_RB5);
        // age under 40: 2 + vaginal birth after first cesarean only: 2 + effacement over 75%: 2 = 6
        assertEquals("6\npoints", text(R.id.act_VBA_TVresultone));
        assertEquals("89% of women with successful VBAC", text(R.id.act_VBA_TVresulttwo));
    }

    @Test
    public void revisedUrinaryIncontinenceScale() {
        open(CATEGORY, "Revised Urinary Incontinence Scale (RUIS)");
        click(R.id.act_RUIS_RB3);
        click(R.id.act_RUIS_RB6);
        click(R.id.act_RUIS_RB12);
        click(R.id.act_RUIS_RB13);
        click(R.id.act_RUIS_RB20);
        // urgency 2 + stress 1 + drops 3 + never 0 + small splashes 2 = 8 → mild (4 to 8)
        assertEquals("8\npoints", text(R.id.act_RUIS_TVresultone));
        assertTrue(text(R.id.act_RUIS_TVresulttwo), text(R.id.act_RUIS_TVresulttwo).startsWith("Indicates that patient has mild"));
    }

    @Test
    public void gailModelPointsWhileAnAgeIsGiven() {
        open(CATEGORY, "Gail Model for Breast Cancer Risk");
        type(R.id.act_GAIL_EdtAge, "45");
        click(R.id.act_GAIL_RB3);
        click(R.id.act_GAIL_RB9);
        click(R.id.act_GAIL_RB27);
        // RB3 2 + RB9 3 + RB27 10 = 15
        assertEquals("15\npoints", text(R.id.act_GAIL_tv_Result));
        // no age: nothing is added
        type(R.id.act_GAIL_EdtAge, "");
        // The three radio choices stay selected, so a 0 here means the missing age stops the whole
        // sum rather than one term of it.
        assertEquals("0\npoints", text(R.id.act_GAIL_tv_Result));
    }
}
