/*
 * Shows which vaccinations are due for a whole-number age typed in months or years, and keeps a
 * units switch in step with a stored preference. calculationLogic must run first. It looks up the
 * views from calculationFragment.view into static fields, computes a first result through
 * refreshLabel and then attaches the listeners in registerEvent. Every listener (radio click, age
 * text change, switch toggle) ends in calculatePoints. That method reads the radio buttons and the
 * age text, picks an age bracket and writes a fixed list into the result TextViews. The units
 * switch changes only its own caption and the "SIUnits" preference; none of the result text
 * depends on it.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/**
 * All members are static, so one set of view references is shared by every caller. Calling
 * calculationLogic again rebinds them to whatever calculationFragment.view holds at that moment.
 */
public class immunizationschedulecalculator {

    private static final String TAG = immunizationschedulecalculator.class.getSimpleName();
    private static Context mCtx;
    /**
     * One listener instance is shared by both radio buttons; calculationLogic replaces it with a
     * new one on each call.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;
    /**
     * When mRBlt2 is checked the age is read as months, otherwise as years; with neither checked,
     * calculatePoints shows no result.
     */
    private static RadioButton mRBlt2, mRBgte2;
    /**
     * Its text is parsed with Integer.parseInt on every recalculation, so only whole numbers,
     * optionally signed, produce a result.
     */
    private static EditText mEdtAge;
    /**
     * mTvAge is the unit label, mtv_Result the heading, and mtv_alert the body that receives
     * either the vaccination list or the range prompt.
     */
    private static TextView mTvAge, mtv_Result, mtv_alert;
    /**
     * Its checked state is kept equal to the "SIUnits" preference and to MainActivity.unitBoolean
     * by the listener in registerEvent.
     */
    private static SwitchCompat mUnitSwitch;

    /**
     * Must be called after calculationFragment.view is inflated, because every lookup below reads
     * it. An id that is not found leaves its field null, and later calls then fail inside their
     * try blocks.
     */
    public static void calculationLogic() {


        mCtx = easyContext.getContext();

        mCheckBoxClickListener = new CheckBoxClickListener();
        //RadioButtons
        mRBlt2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ISC_RBlt2);
        mRBgte2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ISC_RBgte2);

        //EditText/TextView Objects
        mTvAge = (TextView) calculationFragment.view.findViewById(R.id.act_ISC_TvAge);
        mEdtAge = (EditText) calculationFragment.view.findViewById(R.id.act_ISC_EdtAge);
        mtv_Result = (TextView) calculationFragment.view.findViewById(R.id.act_ISC_tv_Result);
        mtv_alert = (TextView) calculationFragment.view.findViewById(R.id.act_ISC_tv_alert);

        //Switch
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_ISC_Units);


        // Runs before registerEvent, so the first label and result come from the radio and text
        // state already in the layout, before any listener exists.
        refreshLabel();

        // Listeners go on last. The setChecked inside registerEvent can therefore already reach
        // the switch listener, while the age field only gets its watcher after that.
        registerEvent();

    }


    /**
     * Everything sits in one try. An exception at any step, such as a null view, skips the
     * listeners after it and is only printed, leaving the earlier ones attached.
     */
    private static void registerEvent() {

        try {
            // Attached before the setChecked calls below. Syncing the switch to the stored unit
            // can therefore invoke this listener, which stores the same value again and
            // recalculates. Android calls it only when the checked state actually changes.
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Reads the switch itself rather than the isChecked argument; inside this
                    // callback both hold the same value.
                    if (mUnitSwitch.isChecked()) {

                        // apply() writes to disk asynchronously but updates the in-memory
                        // preferences at once, so the getBoolean on the next line already sees
                        // true.
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        // refreshLabel reads MainActivity.unitBoolean, so it is reloaded from the
                        // preference here. The false default only applies if the key were missing.
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    } else {

                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    // Relabels the switch and recomputes. The recomputed text is identical for
                    // both units, so only the caption visibly changes.
                    refreshLabel();
                }
            });
            // Brings the switch in line with MainActivity.unitBoolean. For example, if the stored
            // value is true and the switch starts unchecked, setChecked(true) fires the listener
            // above, which stores true again and calls refreshLabel.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            } else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }

            // Clicking either radio button only triggers a recalculation; the views themselves
            // manage which one is checked.
            mRBgte2.setOnClickListener(mCheckBoxClickListener);
            mRBlt2.setOnClickListener(mCheckBoxClickListener);
            // A new watcher is added on each registerEvent call. If calculationLogic runs twice on
            // the same view, each keystroke runs calculatePoints once per attached watcher.
            mEdtAge.addTextChangedListener(new ImmuWatcher());


        } catch (Exception e) {
            // Only printed; the screen keeps whatever listeners were attached before the failure.
            e.printStackTrace();
        }
    }


    /**
     * Sets the switch caption from MainActivity.unitBoolean, then recalculates. calculatePoints
     * sits outside the try, so it runs even if setting the caption threw.
     */
    private static void refreshLabel() {

        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
            } else {
                mUnitSwitch.setText(R.string.US);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        calculatePoints();
    }


    /**
     * Rebuilds the result from the current widgets. The label always follows the radio choice.
     * mtv_alert is replaced only when the age field is non-empty and a radio button is checked;
     * otherwise the previous result stays on screen. Exceptions are caught below and leave the
     * screen as it was: a NumberFormatException from text like "-" or a value beyond int range, or
     * a null view if calculationLogic has not run.
     */
    public static void calculatePoints() {
        try {
            // The label updates even when no calculation follows, so toggling the radio with an
            // empty field still switches between "Months" and "Years".
            if (mRBlt2.isChecked()) {
                mTvAge.setText("Age in Months");
            } else {
                mTvAge.setText("Age in Years");
            }
            // Both checks matter. With no radio checked the unit of the number is unknown, and an
            // empty string would make parseInt throw.
            if (!TextUtils.isEmpty(mEdtAge.getText().toString()) && (mRBlt2.isChecked() || mRBgte2.isChecked())) {
                // Starts empty, but every path that reaches setText assigns it, so the empty value
                // is never shown.
                String msg = "";
                int agerange;


                // agerange 0 means months and 1 means years. The months button is tested first, so
                // exactly one of the parse branches below runs.
                if (mRBlt2.isChecked()) {
                    agerange = 0;
                } else {
                    agerange = 1;
                }


                // Only the variable that matches agerange is parsed; the other stays 0, and the
                // range tests below rely on that.
                int age = 0;
                int age_months = 0;

                if (agerange == 0) {
                    age_months = Integer.parseInt(mEdtAge.getText().toString());
                }
                if (agerange == 1) {
                    age = Integer.parseInt(mEdtAge.getText().toString());
                }

                // With months selected, age stays 0, so this reduces to age_months < 1. The month
                // chain below replaces it with the birth entry for zero, and its final else
                // produces the same text for negative values.
                if (agerange == 0 && age_months < 1 && age < 1) {
                    msg = "Please enter an appropriate age range.";
                }

                // Month brackets are half-open [low, high), except the last, which includes 23.
                // For example, "14" passes 14 >= 13 and 14 < 15 and gets the list whose PCV13 line
                // reads "4th dose (if not yet given)". Values above 23 or below 0 get the prompt,
                // so two years and older must be entered in years.
                if (agerange == 0) {
                    if (age_months >= 0 && age_months < 1) {
                        // This bracket holds only the value 0, since the input is a whole number.
                        msg = " Hep B  : 1st dose";
                    } else if (age_months >= 1 && age_months < 2) {
                        msg = " Hep B  : 2nd dose (1st dose at birth)";
                    } else if (age_months >= 2 && age_months < 3) {
                        // From here on each bracket starts msg with = and then appends with +=, so
                        // nothing from an earlier bracket or run carries over.
                        msg = " Hep B  : 2nd dose (if not yet given)";
                        // The "  \n  \n" separator puts each vaccine on its own paragraph in
                        // mtv_alert.
                        msg += "  \n  \n Rotavirus (RV)  : 1st dose";
                        msg += "  \n  \n DTaP: (<7 yrs)  : 1st dose";
                        msg += "  \n  \n H. flu (Hib)  : 1st dose";
                        msg += "  \n  \n Pneumococcal (PCV13)  : 1st dose";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : 1st dose";
                    } else if (age_months >= 3 && age_months < 4) {
                        msg = " Hep B  : 2nd dose (if not yet given)";
                        msg += "  \n  \n Rotavirus (RV)  : 1st dose (if not yet given)";
                        msg += "  \n  \n DTaP: (<7 yrs)  : 1st dose (if not yet given)";
                        msg += "  \n  \n H. flu (Hib)  : 1st dose(if not yet given)";
                        msg += "  \n  \n Pneumococcal (PCV13)  : 1st dose (if not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : 1st dose (if not yet given)";
                    } else if (age_months >= 4 && age_months < 5) {
                        msg = " Hep B  : Catch-up dose (if 2nd dose not yet given)";
                        msg += "  \n  \n Rotavirus (RV)  : 2nd dose";
                        msg += "  \n  \n DTaP: (<7 yrs)  : 2nd dose";
                        msg += "  \n  \n H. flu (Hib)  : 2nd dose";
                        msg += "  \n  \n Pneumococcal (PCV13)  : 2nd dose";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : 2nd dose";
                    } else if (age_months >= 5 && age_months < 6) {
                        msg = " Hep B  : Catch-up dose (if 2nd dose not yet given)";
                        msg += "  \n  \n Rotavirus (RV)  : 2nd dose (if not yet given)";
                        msg += "  \n  \n DTaP: (<7 yrs)  : 2nd dose (if not yet given)";
                        msg += "  \n  \n H. flu (Hib)  : 2nd dose(if not yet given)";
                        msg += "  \n  \n Pneumococcal (PCV13)  : 2nd dose (if not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : 2nd dose (if not yet given)";
                    } else if (age_months >= 6 && age_months < 7) {
                        msg = " Hep B  : 3rd dose";
                        msg += "  \n  \n Rotavirus (RV)  : 3rd dose (if RV5)";
                        msg += "  \n  \n DTaP: (<7 yrs)  : 3rd dose";
                        msg += "  \n  \n H. flu (Hib)  : 3rd dose (if 3-dose primary series)";
                        msg += "  \n  \n Pneumococcal (PCV13)  : 3rd dose";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : 3rd dose";
                        // The influenza line first appears at 6 months and is present in every
                        // later month bracket.
                        msg += "  \n  \n Influenza  : Annual vaccination (IIV only - 1 or 2 doses)";
                    } else if (age_months >= 7 && age_months < 8) {
                        msg = " Hep B  : 3rd dose (if not yet given)";
                        msg += "  \n  \n DTaP: (<7 yrs)  : 3rd dose (if not yet given)";
                        msg += "  \n  \n Pneumococcal (PCV13)  : 3rd dose (if not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : 3rd dose (if not yet given)";
                        msg += "  \n  \n Influenza  : Annual vaccination (IIV only - 1 or 2 doses)";
                    } else if (age_months >= 8 && age_months < 10) {
                        // Covers 8 and 9 months; its text is the same as the 10–11 bracket below.
                        msg = " Hep B  : 3rd dose (if not yet given)";
                        msg += "  \n  \n DTaP: (<7 yrs)  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n H. flu (Hib)  : Catch-up dose (if 2nd dose not yet given)";
                        msg += "  \n  \n Pneumococcal (PCV13)  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : 3rd dose (if not yet given)";
                        msg += "  \n  \n Influenza  : Annual vaccination (IIV only - 1 or 2 doses)";
                    } else if (age_months >= 10 && age_months < 12) {
                        msg = " Hep B  : 3rd dose (if not yet given)";
                        msg += "  \n  \n DTaP: (<7 yrs)  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n H. flu (Hib)  : Catch-up dose (if 2nd dose not yet given)";
                        msg += "  \n  \n Pneumococcal (PCV13)  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : 3rd dose (if not yet given)";
                        msg += "  \n  \n Influenza  : Annual vaccination (IIV only - 1 or 2 doses)";
                    } else if (age_months >= 12 && age_months < 13) {
                        // Holds the single value 12, where MMR, varicella and Hep A are first
                        // added to the list.
                        msg = " Hep B  : 3rd dose (if not yet given)";
                        msg += "  \n  \n DTaP: (<7 yrs)  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n H. flu (Hib)  : 3rd or 4th dose (dependent on primary series)";
                        msg += "  \n  \n Pneumococcal (PCV13)  : 4th dose";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : 3rd dose (if not yet given)";
                        msg += "  \n  \n Influenza  : Annual vaccination (IIV only - 1 or 2 doses)";
                        msg += "  \n  \n MMR  : 1st dose";
                        msg += "  \n  \n Varicella (VAR)  : 1st dose";
                        msg += "  \n  \n Hep A  : 2 dose series (Initiate the 2-dose Hep A vaccine series at 12 through 23 months; separate the 2 doses by 6 to 18 months)";
                    } else if (age_months >= 13 && age_months < 15) {
                        msg = " Hep B  : 3rd dose (if not yet given)";
                        msg += "  \n  \n DTaP: (<7 yrs)  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n H. flu (Hib)  : 3rd or 4th dose (if not yet given; dependent on primary series)";
                        msg += "  \n  \n Pneumococcal (PCV13)  : 4th dose (if not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : 3rd dose (if not yet given)";
                        msg += "  \n  \n Influenza  : Annual vaccination (IIV only - 1 or 2 doses)";
                        msg += "  \n  \n MMR  : 1st dose (if not yet given)";
                        msg += "  \n  \n Varicella (VAR)  : 1st dose (if not yet given)";
                        msg += "  \n  \n Hep A  : 2 dose series (Initiate the 2-dose Hep A vaccine series at 12 through 23 months; separate the 2 doses by 6 to 18 months)";
                    } else if (age_months >= 15 && age_months < 16) {
                        msg = " Hep B  : 3rd dose (if not yet given)";
                        msg += "  \n  \n DTaP: (<7 yrs)  : 4th dose";
                        msg += "  \n  \n H. flu (Hib)  : 3rd or 4th dose (if not yet given)";
                        msg += "  \n  \n Pneumococcal (PCV13)  : 4th dose (if not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : 3rd dose (if not yet given)";
                        msg += "  \n  \n Influenza  : Annual vaccination (IIV only - 1 or 2 doses)";
                        msg += "  \n  \n MMR  : 1st dose (if not yet given)";
                        msg += "  \n  \n Varicella (VAR)  : 1st dose (if not yet given)";
                        msg += "  \n  \n Hep A  : 2 dose series (Initiate the 2-dose Hep A vaccine series at 12 through 23 months; separate the 2 doses by 6 to 18 months)";
                    } else if (age_months >= 16 && age_months < 19) {
                        msg = " Hep B  : 3rd dose (if not yet given)";
                        msg += "  \n  \n DTaP: (<7 yrs)  : 4th dose (if not yet given)";
                        msg += "  \n  \n H. flu (Hib)  : Catch-up dose (if 4rd or 4th dose not yet given; dependent on primary series)";
                        msg += "  \n  \n Pneumococcal (PCV13)  : Catch-up dose (if 4th dose not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : 3rd dose (if not yet given)";
                        msg += "  \n  \n Influenza  : Annual vaccination (IIV only - 1 or 2 doses)";
                        msg += "  \n  \n MMR  : Catch-up dose (if not yet given)";
                        msg += "  \n  \n Varicella (VAR)  : Catch-up dose (if not yet given)";
                        msg += "  \n  \n Hep A  : 2 dose series (Initiate the 2-dose Hep A vaccine series at 12 through 23 months; separate the 2 doses by 6 to 18 months)";
                    } else if (age_months >= 19 && age_months <= 23) {
                        // The upper bound is inclusive here (<= 23), so 23 months is the last
                        // value answered in months.
                        msg = " Hep B  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n DTaP: (<7 yrs)  : Catch-up dose (if 4th dose not yet given)";
                        msg += "  \n  \n H. flu (Hib)  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n Pneumococcal (PCV13)  : Catch-up dose (if 4th dose not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n Influenza  : Annual vaccination (IIV only - 1 or 2 doses)";
                        msg += "  \n  \n MMR  : Catch-up dose (if 1st dose not yet given)";
                        msg += "  \n  \n Varicella (VAR)  : Catch-up dose (if 1st dose not yet given)";
                        msg += "  \n  \n Hep A  : 2 dose series (Initiate the 2-dose Hep A vaccine series at 12 through 23 months; separate the 2 doses by 6 to 18 months)";
                    } else if (age_months > 23 && age >= 0) {
                        // age is always 0 in the months path, so this branch takes every value
                        // above 23, and the final else takes the negatives; both show the same
                        // prompt.
                        msg = "Please enter an appropriate age range.";
                    } else {
                        msg = "Please enter an appropriate age range.";
                    }
                }

                // Years path: the prompt is set first and then replaced by whichever bracket
                // matches. Each bracket starts with msg =, and although they are separate ifs,
                // their half-open ranges from 2 upward never overlap, so at most one applies. For
                // example, "5" sets the prompt, then 5 falls in [4,7) and the list with "DTaP 5th
                // dose" replaces it.
                if (agerange == 1) {
                    // age_months is always 0 in this path, so this test is always true. Ages 0, 1
                    // and negatives keep the prompt because no bracket below starts under 2.
                    if (age < 2 || age_months >= 0) {
                        msg = "Please enter an appropriate age range.";
                    }
                    if (age >= 2 && age < 4) {
                        msg = " Hep B  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n DTaP: (<7 yrs)  : Catch-up dose (if 4th dose not yet given)";
                        msg += "  \n  \n H. flu (Hib)  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n Pneumococcal (PCV13)  : Catch-up dose (if 4th dose not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n Influenza  : Annual vaccination (LAIV or IIV - 1 or 2 doses)";
                        msg += "  \n  \n MMR  : Catch-up dose (if 1st dose not yet given)";
                        msg += "  \n  \n Varicella (VAR)  : Catch-up dose (if 1st dose not yet given)";
                        msg += "  \n  \n Hep A  : Catch-up dose (if 2 dose series not complete)";
                    }
                    // 4 through 6 years: DTaP, IPV, MMR and varicella move from catch-up to
                    // scheduled doses.
                    if (age >= 4 && age < 7) {
                        msg = " Hep B  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n DTaP: (<7 yrs)  : 5th dose";
                        msg += "  \n  \n H. flu (Hib)  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n Pneumococcal (PCV13)  : Catch-up dose (if 4th dose not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : 4th dose";
                        msg += "  \n  \n Influenza  : Annual vaccination (LAIV or IIV - 1 or 2 doses)";
                        msg += "  \n  \n MMR  : 2nd dose";
                        msg += "  \n  \n Varicella (VAR)  : 2nd dose";
                        msg += "  \n  \n Hep A  : Catch-up dose (if 2 dose series not complete)";
                    }
                    // From 7 years the list drops the DTaP, Hib and PCV13 lines and adds a Tdap
                    // catch-up line.
                    if (age >= 7 && age < 11) {
                        msg = " Hep B  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : Catch-up dose (if 4th dose not yet given)";
                        msg += "  \n  \n Influenza  : Annual vaccination (LAIV or IIV - 1 or 2 doses)";
                        msg += "  \n  \n MMR  : Catch-up dose (if 2nd dose not yet given)";
                        msg += "  \n  \n Varicella (VAR)  : Catch-up dose (if 2nd dose not yet given)";
                        msg += "  \n  \n Hep A: Catch-up dose (if 2 dose series not complete)";
                        msg += "  \n  \n  Tetanus, diphtheria, & acellular pertussis (Tdap: ≥7 yrs)  : Catch-up dose";
                    }
                    // 11 and 12 years add the first meningococcal dose and the start of the HPV
                    // series, and influenza changes to a single dose.
                    if (age >= 11 && age < 13) {
                        msg = " Hep B  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : Catch-up dose (if 4th dose not yet given)";
                        msg += "  \n  \n Influenza  : Annual vaccination (LAIV or IIV - 1 doses only)";
                        msg += "  \n  \n MMR  : Catch-up dose (if 2nd dose not yet given)";
                        msg += "  \n  \n Varicella (VAR)  : Catch-up dose (if 2nd dose not yet given)";
                        msg += "  \n  \n Hep A: Catch-up dose (if 2 dose series not complete)";
                        msg += "  \n  \n Meningococcal (MenACWY-D)  : 1st dose";
                        msg += "  \n  \n Tetanus, diphtheria, & acellular pertussis (Tdap  : ≥7 yrs)  : Tdap only";
                        msg += "  \n  \n HPV (2vHPV:females only; 4vHPV, 9vHPV:males and females)  : 3 dose series, begin 1st dose.";
                    }
                    // 13 through 15 years turn the meningococcal and Tdap lines into catch-up
                    // doses.
                    if (age >= 13 && age < 16) {
                        msg = " Hep B  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : Catch-up dose (if 4th dose not yet given)";
                        msg += "  \n  \n Influenza  : Annual vaccination (LAIV or IIV - 1 doses only)";
                        msg += "  \n  \n MMR  : Catch-up dose (if 2nd dose not yet given)";
                        msg += "  \n  \n Varicella (VAR)  : Catch-up dose (if 2nd dose not yet given)";
                        msg += "  \n  \n Hep A: Catch-up dose (if 2 dose series not complete)";
                        msg += "  \n  \n Meningococcal (MenACWY-D)  : Catch-up dose (if not yet given)";
                        msg += "  \n  \n Tdap  : Catch-up dose (if not yet given)";
                        msg += "  \n  \n HPV (2vHPV:females only; 4vHPV, 9vHPV:males and females)  : 3 dose series";
                    }
                    // 16 and 17 years change the meningococcal line to a booster.
                    if (age >= 16 && age < 18) {
                        msg = " Hep B  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : Catch-up dose (if 4th dose not yet given)";
                        msg += "  \n  \n Influenza  : Annual vaccination (LAIV or IIV - 1 doses only)";
                        msg += "  \n  \n MMR  : Catch-up dose (if 2nd dose not yet given)";
                        msg += "  \n  \n Varicella (VAR)  : Catch-up dose (if 2nd dose not yet given)";
                        msg += "  \n  \n Hep A  : Catch-up dose (if 2 dose series not complete)";
                        msg += "  \n  \n Meningococcal (MenACWY-D)  : Booster";
                        msg += "  \n  \n Tdap  : Catch-up dose (if not yet given)";
                        msg += "  \n  \n HPV (2vHPV:females only; 4vHPV, 9vHPV:males and females)  : 3 dose series";
                    }
                    // Holds the single value 18, with the same entries as the 16–17 bracket.
                    if (age >= 18 && age < 19) {
                        msg = " Hep B  : Catch-up dose (if 3rd dose not yet given)";
                        msg += "  \n  \n Inactivated polio (IPV:<18 yrs)  : Catch-up dose (if 4th dose not yet given)";
                        msg += "  \n  \n Influenza  : Annual vaccination (LAIV or IIV - 1 doses only)";
                        msg += "  \n  \n MMR  : Catch-up dose (if 2nd dose not yet given)";
                        msg += "  \n  \n Varicella (VAR)  : Catch-up dose (if 2nd dose not yet given)";
                        msg += "  \n  \n Hep A: Catch-up dose (if 2 dose series not complete)";
                        msg += "  \n  \n Meningococcal (MenACWY-D)  : Booster";
                        msg += "  \n  \n Tdap  : Catch-up dose (if not yet given)";
                        msg += "  \n  \n HPV (2vHPV:females only; 4vHPV, 9vHPV:males and females)  : 3 dose series";
                    }
                    // From 19 years the list switches to adult entries, most of them marked for
                    // high risk patients.
                    if (age >= 19 && age < 22) {
                        msg = " Influenza  : 1 dose annually";
                        msg += "  \n  \n Tetanus, diphtheria, pertussis (Td/Tdap)  : Substitute Tdap for Td once, then Td booster every 10 years";
                        msg += "  \n  \n Varicella  : 2 doses (if childhood doses not yet given)";
                        msg += "  \n  \n HPV (Female)  : 3 doses";
                        msg += "  \n  \n HPV (Male)  : 3 doses";
                        msg += "  \n  \n MMR  : 1 or 2 doses depending on indication (if childhood doses not yet given)";
                        msg += "  \n  \n Pneumococcal 13-valent conjugate (PCV13)  : Recommended for high risk patients";
                        msg += "  \n  \n Pneumococcal polysaccharide (PPSV23)  : Recommended for high risk patients (1 or 2 doses; dependent on indication)";
                        msg += "  \n  \n Hep A  : Recommended for high risk patients (2 or 3 doses; dependent on indication)";
                        msg += "  \n  \n Hep B  : Recommended for high risk patients (3 doses)";
                        msg += "  \n  \n Meningococcal (MenACWY or MPSV4)  : Recommended for high risk patients (1 or more doses; dependent on indication)";
                        msg += "  \n  \n Meningococcal B (MenB)  : Recommended for high risk patients (2 or 3 doses; dependent on vaccine)";
                        msg += "  \n  \n H. flu (Hib)  : Recommended for high risk patients (1 or 3 doses; dependent on indication)";
                    }
                    // 22 through 26 years differ from 19–21 in the HPV (Male) line, which becomes
                    // high-risk only.
                    if (age >= 22 && age < 27) {
                        msg = " Influenza  : 1 dose annually";
                        msg += "  \n  \n Tetanus, diphtheria, pertussis (Td/Tdap)  : Substitute Tdap for Td once, then Td booster every 10 years";
                        msg += "  \n  \n Varicella  : 2 doses (if childhood doses not yet given)";
                        msg += "  \n  \n HPV (Female)  : 3 doses";
                        msg += "  \n  \n HPV (Male)  : Recommended for high risk patients (3 doses)";
                        msg += "  \n  \n MMR  : 1 or 2 doses; depending on indication (if childhood doses not yet given)";
                        msg += "  \n  \n Pneumococcal 13-valent conjugate (PCV13)  : Recommended for high risk patients";
                        msg += "  \n  \n Pneumococcal polysaccharide (PPSV23)  : Recommended for high risk patients (1 or 2 doses; dependent on indication)";
                        msg += "  \n  \n Hep A  : Recommended for high risk patients (2 or 3 doses; dependent on indication)";
                        msg += "  \n  \n Hep B  : Recommended for high risk patients (3 doses)";
                        msg += "  \n  \n Meningococcal (MenACWY or MPSV4)  : Recommended for high risk patients (1 or more doses; dependent on indication)";
                        msg += "  \n  \n Meningococcal B (MenB)  : Recommended for high risk patients (2 or 3 doses; dependent on vaccine)";
                        msg += "  \n  \n H. flu (Hib)  : Recommended for high risk patients (1 or 3 doses; dependent on indication)";
                    }
                    // 27 through 57 years drop both HPV lines.
                    if (age >= 27 && age < 58) {
                        msg = " Influenza  : 1 dose annually";
                        msg += "  \n  \n Tetanus, diphtheria, pertussis (Td/Tdap)  : Substitute Tdap for Td once, then Td booster every 10 years";
                        msg += "  \n  \n Varicella  : 2 doses (if childhood doses not yet given)";
                        msg += "  \n  \n MMR  : 1 or 2 doses depending on indication (if childhood doses not yet given)";
                        msg += "  \n  \n Pneumococcal 13-valent conjugate (PCV13)  : Recommended for high risk patients";
                        msg += "  \n  \n Pneumococcal polysaccharide (PPSV23)  : Recommended for high risk patients (1 or 2 doses; dependent on indication)";
                        msg += "  \n  \n Hep A  : Recommended for high risk patients (2 or 3 doses; dependent on indication)";
                        msg += "  \n  \n Hep B  : Recommended for high risk patients (3 doses)";
                        msg += "  \n  \n Meningococcal (MenACWY or MPSV4)  : Recommended for high risk patients (1 or more doses; dependent on indication)";
                        msg += "  \n  \n Meningococcal B (MenB)  : Recommended for high risk patients (2 or 3 doses; dependent on vaccine)";
                        msg += "  \n  \n H. flu (Hib)  : Recommended for high risk patients (1 or 3 doses; dependent on indication)";
                    }
                    // 58 and 59 years also drop the MMR line.
                    if (age >= 58 && age < 60) {
                        msg = " Influenza  : 1 dose annually";
                        msg += "  \n  \n Tetanus, diphtheria, pertussis (Td/Tdap)  : Substitute Tdap for Td once, then Td booster every 10 years";
                        msg += "  \n  \n Varicella  : 2 doses (if childhood doses not yet given)";
                        msg += "  \n  \n Pneumococcal 13-valent conjugate (PCV13)  : Recommended for high risk patients";
                        msg += "  \n  \n Pneumococcal polysaccharide (PPSV23)  : Recommended for high risk patients (1 or 2 doses; dependent on indication)";
                        msg += "  \n  \n Hep A  : Recommended for high risk patients (2 or 3 doses; dependent on indication)";
                        msg += "  \n  \n Hep B  : Recommended for high risk patients (3 doses)";
                        msg += "  \n  \n Meningococcal (MenACWY or MPSV4)  : Recommended for high risk patients (1 or more doses; dependent on indication)";
                        msg += "  \n  \n Meningococcal B (MenB)  : Recommended for high risk patients (2 or 3 doses; dependent on vaccine)";
                        msg += "  \n  \n H. flu (Hib)  : Recommended for high risk patients (1 or 3 doses; dependent on indication)";
                    }
                    // 60 through 64 years add the Zoster line.
                    if (age >= 60 && age < 65) {
                        msg = " Influenza  : 1 dose annually";
                        msg += "  \n  \n Tetanus, diphtheria, pertussis (Td/Tdap)  : Substitute Tdap for Td once, then Td booster every 10 years";
                        msg += "  \n  \n Varicella  : 2 doses (if childhood doses not yet given)";
                        msg += "  \n  \n Zoster  : 1 dose (if not yet given)";
                        msg += "  \n  \n Pneumococcal 13-valent conjugate (PCV13)  : Recommended for high risk patients";
                        msg += "  \n  \n Pneumococcal polysaccharide (PPSV23)  : Recommended for high risk patients (1 or 2 doses; dependent on indication)";
                        msg += "  \n  \n Hep A  : Recommended for high risk patients (2 or 3 doses; dependent on indication)";
                        msg += "  \n  \n Hep B  : Recommended for high risk patients (3 doses)";
                        msg += "  \n  \n Meningococcal (MenACWY or MPSV4)  : Recommended for high risk patients (1 or more doses; dependent on indication)";
                        msg += "  \n  \n Meningococcal B (MenB)  : Recommended for high risk patients (2 or 3 doses; dependent on vaccine)";
                        msg += "  \n  \n H. flu (Hib)  : Recommended for high risk patients (1 or 3 doses; dependent on indication)";
                    }
                    // Open-ended, so any larger int up to Integer.MAX_VALUE gets this list; PCV13
                    // and PPSV23 become single doses for everyone.
                    if (age >= 65) {
                        msg = " Influenza  : 1 dose annually";
                        msg += "  \n  \n Tetanus, diphtheria, pertussis (Td/Tdap)  : Substitute Tdap for Td once, then Td booster every 10 years";
                        msg += "  \n  \n Varicella  : 2 doses (if childhood doses not yet given)";
                        msg += "  \n  \n Zoster  : 1 dose (if not yet given)";
                        msg += "  \n  \n Pneumococcal 13-valent conjugate (PCV13)  : 1 dose";
                        msg += "  \n  \n Pneumococcal polysaccharide (PPSV23)  : 1 dose";
                        msg += "  \n  \n Hep A  : Recommended for high risk patients (2 or 3 doses)";
                        msg += "  \n  \n Hep B  : Recommended for high risk patients (3 doses)";
                        msg += "  \n  \n Meningococcal (MenACWY or MPSV4)  : Recommended for high risk patients (1 or more doses)";
                        msg += "  \n  \n Meningococcal B (MenB)  : Recommended for high risk patients (2 or 3 doses)";
                        msg += "  \n  \n H. flu (Hib)  : Recommended for high risk patients (1 or 3 doses)";
                    }
                }
                // The heading reads "Vaccinations Due" even when msg holds the range prompt.
                mtv_Result.setText("Vaccinations Due");
                // Replaces the whole body text, so no earlier result remains visible after a
                // successful parse.
                mtv_alert.setText(msg);
            }
        } catch (Exception e) {
            // The stack trace goes to the log, and both result TextViews keep their last text.
            e.printStackTrace();
        }
    }


    /**
     * The clicked view is ignored, because calculatePoints reads the state of both buttons itself.
     */
    static class CheckBoxClickListener implements View.OnClickListener {


        @Override
        public void onClick(View view) {


            calculatePoints();


        }
    }


    private static class ChronCheckChange implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Recalculates on every text change so the result follows typing; the before and after hooks
     * do nothing.
     */
    private static class ImmuWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            try {

                // Reads the field through mEdtAge rather than charSequence; by this callback the
                // field already holds the new text. For example, typing "1" then "8" in years
                // first shows the prompt, then the 18-year list.
                calculatePoints();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }


}
