/*
 * Computes a 10-year cardiovascular risk percentage, a statin recommendation and the same risk
 * under fixed optimal risk factors, all from form widgets found in the view held by
 * calculationFragment. calculationLogic must run first: it binds every widget into static fields,
 * sets the unit switch from MainActivity.unitBoolean, attaches listeners and runs a first
 * calculation. After that, every keystroke in the four number fields and every click on a sex,
 * race or condition control reruns calculatePoints. calculatePoints reads all widgets afresh and
 * writes the result TextViews. The unit switch saves its choice in shared preferences under
 * "SIUnits", mirrors it in MainActivity.unitBoolean and relabels the cholesterol fields before
 * recalculating.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/**
 * All state is static, so one set of bound widgets is shared by every caller; a later
 * calculationLogic call replaces the references to the previous view.
 */
public class ascvdatheroscleroticcardiovasculardiseaseriskcalculatorfromahaacc {
    private static final String TAG = ascvdatheroscleroticcardiovasculardiseaseriskcalculatorfromahaacc.class.getSimpleName();
    /**
     * Unit switch: when checked, the cholesterol fields are read as mmol/L and converted before
     * use; when unchecked, they are used directly as mg/dL.
     */
    private static  SwitchCompat mASCD_Spinner;
    private static Context mCtx;
    private static RadioButton mRBmale,mRBfemale, mRBwhite, mRBafrican, mRBother;
    private static CheckBox mCBdiabetes, mCBsmoker, mCBhypertension;
    private static EditText mEDTage, mEDTtotalCholestrol, mEDThdlcholestrol, mEDTsystolicBP;
    private static  TextView mTVHDLcholestrol, mTVtotalcholestrol;
    private static  TextView mTVmsgTop, mTVsytolic;
    private static  TextView mTVscoreOne, mTVscoreOnerecs, mTVscoreTwo, mTVscoreTworecs;
    /**
     * Static recommendation text, so a value assigned in one run stays in place for later runs
     * until a branch overwrites it.
     */
    private static  String rec;
    /**
     * Entry point. calculationFragment.view must already hold the inflated layout, because every
     * lookup goes through it and a null field would make later calls throw. The first calculation
     * happens inside refreshLabel, and a second one follows once the listeners are attached.
     */
    public static  void calculationLogic(){
        mCtx = easyContext.getContext();
        //radio buttons
        mRBmale = (RadioButton) calculationFragment.view.findViewById(R.id.act_ASCD_RBmale);
        mRBfemale = (RadioButton) calculationFragment.view.findViewById(R.id.act_ASCD_RBfemale);
        mRBwhite = (RadioButton) calculationFragment.view.findViewById(R.id.act_ASCD_RBwhite);
        mRBafrican = (RadioButton) calculationFragment.view.findViewById(R.id.act_ASCD_RBafrican);
        mRBother = (RadioButton) calculationFragment.view.findViewById(R.id.act_ASCD_RBother);
        //check boxes
        mCBdiabetes = (CheckBox) calculationFragment.view.findViewById(R.id.act_ASCD_CBdiabetes);
        mCBsmoker = (CheckBox) calculationFragment.view.findViewById(R.id.act_ASCD_CBsmoker);
        mCBhypertension = (CheckBox) calculationFragment.view.findViewById(R.id.act_ASCD_CBhypertension);
        // Editext box
        mEDTage = (EditText) calculationFragment.view.findViewById(R.id.act_ASCD_EDTage);
        mEDTtotalCholestrol = (EditText) calculationFragment.view.findViewById(R.id.act_ASCD_EDTtotalCholestrol);
        mEDThdlcholestrol = (EditText) calculationFragment.view.findViewById(R.id.act_ASCD_EDThdlcholestrol);
        mEDTsystolicBP = (EditText) calculationFragment.view.findViewById(R.id.act_ASCD_EDTsystolicBP);
        //textviews
        mTVmsgTop = (TextView) calculationFragment.view.findViewById(R.id.act_ASCD_TVmsgTop);
        mTVscoreOne = (TextView) calculationFragment.view.findViewById(R.id.act_ASCD_TVscoreOne);
        mTVscoreOnerecs = (TextView) calculationFragment.view.findViewById(R.id.act_ASCD_TVscoreOnerecs);
        mTVscoreTwo = (TextView) calculationFragment.view.findViewById(R.id.act_ASCD_TVscoreTwo);
        mTVscoreTworecs = (TextView) calculationFragment.view.findViewById(R.id.act_ASCD_TVscoreTworecs);
        mTVHDLcholestrol = (TextView) calculationFragment.view.findViewById(R.id.act_ASCD_TVHDLcholestrol);
        mTVsytolic = (TextView) calculationFragment.view.findViewById(R.id.act_ASCD_TVsytolic);
        mTVtotalcholestrol = (TextView) calculationFragment.view.findViewById(R.id.act_ASCD_TVtotalcholestrol);
        mASCD_Spinner = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_ASCD_Spinner);
        // Syncs the switch to the stored unit choice before any calculation, so cholesterol is
        // read in the unit last picked. setChecked runs before registerEvent, while no click
        // listener is attached yet.
        if (MainActivity.unitBoolean) {
            mASCD_Spinner.setText(R.string.SI);
            mASCD_Spinner.setChecked(true);
            refreshLabel();
        } else {
            mASCD_Spinner.setChecked(false);
            mASCD_Spinner.setText(R.string.US);
            refreshLabel();
        }
        registerEvent();
        calculatePoints();
    }
    /**
     * Every listener attached here ends in calculatePoints. addTextChangedListener appends rather
     * than replaces, so calling this twice on the same widgets would make each keystroke
     * recalculate twice; setOnClickListener replaces the previous listener.
     */
    private static  void registerEvent(){
        mASCD_Spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs after a user toggle, the switch has already flipped, so
                // isChecked gives the new state.
                if (mASCD_Spinner.isChecked()){
                    //SI
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    // Reads the flag back from the preferences instead of assigning true; apply()
                    // updates the in-memory preferences at once, so this yields true.
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    mTVHDLcholestrol.setText("HDL Cholestrol (mmol/L)");
                    mTVtotalcholestrol.setText("Total Cholestrol (mmol/L)");
                }else {
                    //US
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    mTVHDLcholestrol.setText("HDL Cholestrol (mg/dL)");
                    mTVtotalcholestrol.setText("Total Cholestrol (mg/dL)");
                }
                // refreshLabel sets the same labels again from MainActivity.unitBoolean and
                // recalculates. The typed numbers are not converted, so "5" entered as mg/dL is
                // now read as 5 mmol/L.
                refreshLabel();
            }
        });
        mEDTage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // onTextChanged fires on each keystroke, so partial input is scored as typed. For
                // example, an age of "4" on the way to "45" falls into the N/A branch for a
                // moment.
                calculatePoints();
            }

            @Override
            public void afterTextChanged(Editable editable) {
             }
        });
        mEDThdlcholestrol.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculatePoints();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mEDTsystolicBP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculatePoints();
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mEDTtotalCholestrol.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculatePoints();
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // This try guards only the registration of listeners; each radio listener catches its own
        // failures when it runs.
        try {
            mRBmale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRBfemale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRBwhite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRBafrican.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRBother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Each checkbox gets its own ASCVscore instance, and each instance only recalculates.
            mCBdiabetes.setOnClickListener(new ASCVscore());
            mCBsmoker.setOnClickListener(new ASCVscore());
            mCBhypertension.setOnClickListener(new ASCVscore());
        } catch (Exception e) {
            Log.e(TAG, "Error In registerEvent()--" + e.getMessage());
        }
    }
    /**
     * Recomputes everything from the current widget state; nothing carries over from earlier runs
     * except the static rec. Fields left empty count as 0. Results are written only when all four
     * number fields hold text and a sex and a race are chosen.
     */
    private static void calculatePoints() {
        try {
            int age=0, race=0;
            double cholesterol=0, hdl=0, sbp=0, smoker=0, bptreated=0, diabetes=0, index=0, s=0, so=0, sum=0, sumo=0, indexo=0;
            String stringo="";
            String string="";
            String msg;
            // Race codes: white and other both select the race 1 coefficients, and African selects
            // race 2. The checks run in order, so the last checked one wins. With none checked,
            // race stays 0, no formula branch runs and s stays 0.
            if (mRBwhite.isChecked()) {
                race=1;
            }if (mRBafrican.isChecked()) {
                race=2;
            }if (mRBother.isChecked()) {
                race=1;
            }
            // The three checkboxes become 0/1 multipliers, so an unchecked factor adds nothing to
            // the weighted sum.
            if (mCBdiabetes.isChecked()) {
                diabetes=1;
            }
            if (mCBsmoker.isChecked()) {
                smoker=1;
            }
            if (mCBhypertension.isChecked()) {
                bptreated=1;
            }

            String Sage = mEDTage.getText().toString();
            // Age is parsed as an int, so a decimal entry such as "45.5" throws
            // NumberFormatException. The outer catch then ends the run before any view is updated.
            if (!TextUtils.isEmpty(Sage)) { age = Integer.parseInt(Sage);}
            Log.d(TAG, "AGE value : "+age);
            String Schol = mEDTtotalCholestrol.getText().toString();
            if (!TextUtils.isEmpty(Schol)) { cholesterol = Double.parseDouble(Schol); }
            // With the switch checked, the value is treated as mmol/L and converted through
            // Converter.mmolLtomgDl, so the same coefficients apply in both unit modes. Systolic
            // pressure is never converted.
            if (mASCD_Spinner.isChecked()) {
                cholesterol = Converter.mmolLtomgDl(cholesterol);
                Log.d(TAG, "US VALUE OF CHOLESTEROL == "+cholesterol);
            }
            Log.d(TAG, "cholesterol value : "+cholesterol);
            String Shdl = mEDThdlcholestrol.getText().toString();
            if (!TextUtils.isEmpty(Shdl)) { hdl = Double.parseDouble(Shdl); }
            if (mASCD_Spinner.isChecked()) {
                hdl = Converter.mmolLtomgDl(hdl);
                Log.d(TAG, "US VALUE OF hdl == "+ hdl);
            }
            Log.d(TAG, "hdl value : "+hdl);
            String Ssbp = mEDTsystolicBP.getText().toString();
            if (!TextUtils.isEmpty(Ssbp)) {  sbp = Double.parseDouble(Ssbp);}
            Log.d(TAG, "sbp value : "+sbp);

            // A risk is computed only for ages 40 to 79 inclusive; 39 or 80 goes to the else
            // branch and shows N/A.
            if (age>=40 && age<=79) {
                msg="Risk of cardiovascular event (coronary or stroke death or non-fatal MI or stroke) in next 10 years.";
                // Each input enters as its natural log. A field that is empty or holds 0 gives
                // log(0) = -Infinity, which can push the sum to an infinity or NaN. The product
                // terms below are taken from these unscaled logs before any branch overwrites
                // lnage and the others with weighted values, so that order must be kept.
                double lnage = Math.log(age);
               double lncholesterol = Math.log(cholesterol);
                double lnhdl = Math.log(hdl);
                double lnsbp = Math.log(sbp);


                //age*age
               double lnageage = lnage * lnage;
                //age*total
                double lnagetotal = lnage * lncholesterol;
                //age*hdl
                double lnagehdl = lnage * lnhdl;
                //age*sbp
                double lnagesbp =  lnage * lnsbp;
                //agesmoker
                double lnagesmoker = lnage * smoker;


                // Each sex and race branch weights the log terms, subtracts a fixed mean and
                // computes s = 100 × (1 − base^(e^index)), with its own base. Example: if sum
                // equals mean, index is 0, e^0 is 1, and s = 100 × (1 − 0.91436) = 8.564,
                // displayed as "8.6 % ".
                if (mRBmale.isChecked()) {
                    if (race == 1) {
                        double mean = 61.1816;
                        lnage = lnage * 12.344;
                        Log.d(TAG, "age:"+lnage);
                        lncholesterol = lncholesterol * 11.853;
                        Log.d(TAG, "chol:"+lncholesterol);
                        lnagetotal = lnagetotal * -2.664;
                        Log.d(TAG, "agetotal:"+lnagetotal);
                        lnhdl = lnhdl * -7.99;
                                Log.d(TAG, "hdl:"+lnhdl);
                        lnagehdl = lnagehdl * 1.769;
                                Log.d(TAG, "agehdl:"+lnagehdl);
                        // Treated blood pressure picks a slightly larger ln(SBP) coefficient,
                        // 1.797 against 1.764.
                        if (bptreated==1) {
                            lnsbp = lnsbp * 1.797;
                                    Log.d(TAG, "sbp:"+lnsbp);
                        } else {
                            lnsbp = lnsbp * 1.764;
                            Log.d(TAG, "sbp:"+lnsbp);
                        }
                        smoker = smoker * 7.837;
                        Log.d(TAG, "smoker 1:"+smoker);
                        lnagesmoker = lnagesmoker * -1.795;
                        Log.d(TAG, "agesmoker 1:"+lnagesmoker);
                        diabetes = diabetes * 0.658;
                        Log.d(TAG, "diabetes:"+diabetes);

                        // Adds the nine weighted terms; smoker and diabetes are 0 when unchecked,
                        // so their terms and the age × smoker term drop out.
                        sum=lnage+lncholesterol+lnagetotal+lnhdl+lnagehdl+lnsbp+lnagesmoker+smoker+diabetes;

                           index=sum-mean;


                         s = 100 * (1 - (Math.pow(0.91436, (Math.exp(index)))));
                                  String.format("%.1f", s);
                        string = s+"%";

                        Log.d(TAG, "check in Male race 1 : s == "+s + "     string ==  "+string);
                     }
                    // The race 2 male formula uses no interaction terms, so the products computed
                    // above are left out of its sum.
                    if (race == 2) {
                        double mean = 19.5425;
                        lnage = lnage * 2.469;
                        Log.d(TAG, "age:"+lnage);
                        lncholesterol = lncholesterol * 0.302;
                                Log.d(TAG, "chol:"+lncholesterol);
                        lnhdl = lnhdl * -0.307;
                                Log.d(TAG, "hdl:"+lnhdl);
                        if (bptreated==1) {
                            lnsbp = lnsbp * 1.916;
                            Log.d(TAG, "sbp:"+lnsbp);
                        } else {
                            lnsbp = lnsbp * 1.809;
                            Log.d(TAG, "sbp:"+lnsbp);
                        }
                        smoker = smoker * 0.549;
                                Log.d(TAG, "smoker:"+smoker);
                        diabetes = diabetes * 0.645;
                                Log.d(TAG, "diabetes:"+diabetes);
                        sum = lnage + lncholesterol + lnhdl + lnsbp + smoker + diabetes;

                        index=sum-mean;


                            // Example: with index 0 this base gives 100 × (1 − 0.89536) = 10.464,
                            // displayed as "10.5 % ".
                            s = 100 * (1 - (Math.pow(0.89536, (Math.exp(index)))));

                                 String.format("%.1f", s);
                        string = s+"%";
                         Log.d(TAG, "check in Male race 2 : s == "+s + "     string ==  "+string);
                        }

                }
                // The sex buttons are tested on their own; if neither is checked, no formula runs
                // and s stays 0.
                if (mRBfemale.isChecked()) {
                    if (race == 1) {
                        double mean = -29.1817 ;
                        lnage = lnage * -29.799;
                                Log.d(TAG, "age:"+lnage);
                        // Of the four branches, only this one adds the squared log-age term.
                        lnageage = lnageage * 4.884;
                                Log.d(TAG, "ageage:"+lnageage);
                        lncholesterol = lncholesterol * 13.54;
                                Log.d(TAG, "chol:"+lncholesterol);
                        lnagetotal = lnagetotal * -3.114;
                                Log.d(TAG, "agetotal:"+lnagetotal);
                        lnhdl = lnhdl * -13.578;
                                Log.d(TAG, "hdl:"+lnhdl);
                        lnagehdl = lnagehdl * 3.149;
                                Log.d(TAG, "agehdl:"+lnagehdl);
                        if (bptreated==1) {
                            lnsbp = lnsbp * 2.019;
                                    Log.d(TAG, "sbp:"+lnsbp);
                        } else {
                            lnsbp = lnsbp * 1.957;
                            Log.d(TAG, "sbp:"+lnsbp);
                        }
                        smoker = smoker * 7.574;
                                Log.d(TAG, "smoker:"+smoker);
                        lnagesmoker= lnagesmoker * -1.665;
                                Log.d(TAG, "agesmoker:"+lnagesmoker);
                        diabetes = diabetes * 0.661;
                                Log.d(TAG, "diabetes:"+diabetes);
                        sum = lnage + lnageage + lncholesterol + lnagetotal + lnhdl + lnagehdl + lnsbp + lnagesmoker + smoker + diabetes;

                        index=sum-mean;

                        // Example: with index 0 this base gives 100 × (1 − 0.96652) = 3.348,
                        // displayed as "3.3 % ".
                        s = 100 * (1 - (Math.pow(0.96652, (Math.exp(index)))));
                                 String.format("%.1f", s);
                        string =  s+"%";
                        Log.d(TAG, "check in Female race 1 : s == "+s + "     string ==  "+string);
                    }
                    if (race == 2) {
                        double mean = 86.6081 ;
                        lnage = lnage * 17.114;
                        Log.d(TAG, "age:"+lnage);
                        lncholesterol = lncholesterol * 0.940;
                                Log.d(TAG, "chol:"+lncholesterol);
                        lnhdl = lnhdl * -18.920;
                                Log.d(TAG, "hdl:"+lnhdl);
                        lnagehdl = lnagehdl * 4.475;
                                Log.d(TAG, "agehdl:"+lnagehdl);
                        if (bptreated==1) {
                            // Only this branch adds an age × SBP interaction, and treatment status
                            // switches both the SBP coefficient and the interaction coefficient.
                            lnsbp = lnsbp * 29.291;
                                    Log.d(TAG, "sbp:"+lnsbp);
                            lnagesbp = lnagesbp * -6.432;
                                    Log.d(TAG, "agesbp:"+lnagesbp);
                        } else {
                            lnsbp = lnsbp * 27.820;
                            Log.d(TAG, "sbp:"+lnsbp);
                            lnagesbp = lnagesbp * -6.087;
                            Log.d(TAG, "agesbp:"+lnagesbp);
                        }
                        smoker = smoker * 0.691;
                                Log.d(TAG, "smoker:"+smoker);
                        diabetes = diabetes * 0.874;
                                Log.d(TAG, "diabetes:"+diabetes);
                        sum = lnage + lncholesterol + lnhdl + lnagehdl + lnsbp + lnagesbp + smoker + diabetes;

                        index=sum-mean;


                        // Example: with index 0 this base gives 100 × (1 − 0.95334) = 4.666,
                        // displayed as "4.7 % ".
                        s = 100 * (1 - (Math.pow(0.95334, (Math.exp(index)))));
                                 String.format("%.1f", s);
                        string = s+"%";
                        Log.d(TAG, "check in Female race 2 : s == "+s + "     string ==  "+string);
                    }
                }
            } else {
                // Out-of-range ages get an explanation instead of a score. s stays 0 here, but for
                // these ages every recommendation path below is decided by age before s is
                // checked.
                msg="This calculator only provides 10-year risk estimates for individuals 40-79 years of age.";
                string = "N/A";
            }
            Log.d(TAG, "sum: "+sum);
            Log.d(TAG, "index: "+index);
            Log.d(TAG, "s: "+s);

           // Diabetes is checked first and overrides the risk bands. Within it, only ages 40–75
           // look at s, split at 7.5. Example: diabetic, age 60, s = 6.2 gives the
           // moderate-intensity text.
           if (mCBdiabetes.isChecked()) {
                if (age>=40 && age<=75) {
                    if (s<7.5) {
                        rec="Moderate-intensity statin recommended because of known diabetes but 10-year risk <7.5%." +
                                "If LDL <70mg/dl (1.81 mmol/L), additional factors like lifestyle and risk-benefits" +
                                " can be considered before starting statins.";
                    }
                    if (s>=7.5) {
                        rec="High-intensity statin recommended because of known diabetes and 10-year risk \u22657.5%." +
                                "If LDL <70mg/dl (1.81 mmol/L), additional factors like lifestyle and risk-benefits" +
                                " can be considered before starting statins.";
                    }
                } else {
                    rec="In diabetic patients ages <40 or >75, consider additional factors like lifestyle and" +
                            " risk-benefits before starting statins.";
                }
           } else {
                // Without diabetes, the age limits come first, then s: below 5 means no statin, 5
                // up to 7.5 moderate, 7.5 and above moderate to high. Ages 76–79 still get a
                // score, but they receive the age >75 text.
                if (age<40) {
                    rec="No statin recommended because age <40; always encourage healthy cardiovascular " +
                            "lifestyle choices. Some patients with other high risk features may still be appropriate for treatment.";
                }
               else if (age>75) {
                   rec="No statin recommended because age >75; always encourage healthy cardiovascular " +
                           "lifestyle choices. Some patients with other high risk features may still be appropriate for treatment.";
               }
               else if (s<5) {
                   rec="No statin recommended because 10-year risk <5%; always encourage healthy cardiovascular " +
                           "lifestyle choices. Some patients with other high risk features may still be appropriate for treatment.";
               } else {
                   if (s>=5 && s<7.5) {
                       rec = "Moderate-intensity statin recommended because of 10-year risk between 5-7.5%.\n\n";
                   }
                   if (s>=7.5) {
                       rec = "Moderate- to high-intensity statin recommended because 10-year risk >7.5%\n\n";
                   }
               }
           }


            // Display guard: all four number fields non-empty and a sex and a race chosen.
            // Otherwise the score and message views keep whatever they showed before.
            if (!TextUtils.isEmpty(Sage) && !TextUtils.isEmpty(Schol) && !TextUtils.isEmpty(Shdl)
                    && !TextUtils.isEmpty(Ssbp) && (mRBfemale.isChecked() || mRBmale.isChecked()) &&
                    (mRBwhite.isChecked() || mRBafrican.isChecked() || mRBother.isChecked())) {


                // The recommendation goes in the top message, and the explanation goes under the
                // score.
                mTVmsgTop.setText("" + rec);
                // Rebuilt with one decimal; the age test is repeated so that out-of-range ages
                // show N/A.
                string = (age>=40 && age<=79) ? String.format("%.1f",s) + " % " : "N/A";
                mTVscoreOne.setText("" + string);
                mTVscoreOnerecs.setText("" + msg);
            }

/*************************************************************************************************************************************************************************************

 Optimal Scores*/

            if (age>=40 && age<=79) {
                // Second pass: the same formulas with cholesterol 170, HDL 50 and SBP 110, used
                // directly with no unit conversion, plus no smoking and no diabetes. This gives
                // the risk for the same age, sex and race with optimal factors.
                msg="10-Year Cardiovascular Risk If Risk Factors Were Optimal.";
                // These locals are new in this block, so the products again start from unscaled
                // logs and are not affected by the first pass's weighted values.
                double lnage = Math.log(age);
                double lncholesterolo = Math.log(170);
                double lnhdlo = Math.log(50);
                double lnsbpo = Math.log(110);


                //age*age
                double lnageage = lnage * lnage;
                //age*total
                double lnagetotalo = lnage * lncholesterolo;
                //age*hdl
                double lnagehdlo = lnage * lnhdlo;
                //age*sbp
                double lnagesbpo =  lnage * lnsbpo;
                //agesmoker (non-smoker when optimal)
                double lnagesmokero = 0;


                if (mRBmale.isChecked()) {
                    if (race == 1) {
                        double meano = 61.1816;
                        lnage = lnage * 12.344;
                                Log.d(TAG, "age:"+lnage);
                        lncholesterolo = lncholesterolo * 11.853;
                                Log.d(TAG, "chol:"+lncholesterolo);
                        lnagetotalo = lnagetotalo * -2.664;
                                Log.d(TAG, "agetotal:"+lnagetotalo);
                        lnhdlo = lnhdlo * -7.990;
                                Log.d(TAG, "hdl:"+lnhdlo);
                        lnagehdlo = lnagehdlo * 1.769;
                                Log.d(TAG, "agehdl:"+lnagehdlo);
                        // Both branches use the untreated coefficient, so the treated checkbox
                        // does not change the optimal score.
                        if (bptreated==1) {
                            lnsbpo = lnsbpo * 1.764;
                                    Log.d(TAG, "sbp:"+lnsbpo);
                        } else {
                            lnsbpo = lnsbpo * 1.764;
                            Log.d(TAG, "sbp:"+lnsbpo);
                        }
                        // smoker and diabetes are reused locals already used by the first pass;
                        // zeroing them removes those terms from sumo.
                        smoker = 0;
                                Log.d(TAG, "smoker 2:"+smoker);
                        // lnagesmokero is 0, so the age × smoker term adds nothing whatever its
                        // coefficient.
                        lnagesmokero = lnagesmokero * -1.795;
                                Log.d(TAG, "agesmoker 2:"+lnagesmokero);
                        diabetes = 0;
                                Log.d(TAG, "diabetes:"+diabetes);
                        sumo=lnage+lncholesterolo+lnagetotalo+lnhdlo+lnagehdlo+lnsbpo+lnagesmokero+smoker+diabetes;

                        indexo=sumo-meano;


                        // Example: if sumo equals meano, so is 100 × (1 − 0.91436) = 8.564, shown
                        // as "8.6 % ".
                        so = 100 * (1 - (Math.pow(0.91436, (Math.exp(indexo)))));
                                  String.format("%.1f", so);
                        stringo = so+"%";

                        Log.d(TAG, "ORS check in Male race 1 : so == "+so + "     stringo ==  "+stringo);
                    }
                    if (race == 2) {
                        double meano = 19.5425;
                        lnage = lnage * 2.469;
                                Log.d(TAG, "age:"+lnage);
                        lncholesterolo = lncholesterolo * 0.302;
                                Log.d(TAG, "chol:"+lncholesterolo);
                        lnhdlo = lnhdlo * -0.307;
                                Log.d(TAG, "hdl:"+lnhdlo);
                        // Both branches use 1.809, so treatment status does not affect this
                        // optimal score.
                        if (bptreated==1) {
                            lnsbpo = lnsbpo * 1.809;
                                    Log.d(TAG, "sbp:"+lnsbpo);
                        } else {
                            lnsbpo = lnsbpo * 1.809;
                                    Log.d(TAG, "sbp:"+lnsbpo);
                        }
                        smoker = 0;
                                Log.d(TAG, "smoker:"+smoker);
                        diabetes = 0;
                                Log.d(TAG, "diabetes:"+diabetes);
                        // Smoker and diabetes are 0 here, so only the four log terms contribute.
                        sumo = lnage + lncholesterolo + lnhdlo + lnsbpo + smoker + diabetes;

                        indexo=sumo-meano;

                        so = 100 * (1 - (Math.pow(0.89536, (Math.exp(indexo)))));
                        String.format("%.1f", so);
                        stringo = so+"%";
                                Log.d(TAG, "ORS check in Male race 2 : so == "+s + "     stringo ==  "+string);
                        }
                }
                if (mRBfemale.isChecked()) {
                    if (race == 1) {
                        double meano = -29.1817 ;
                        lnage = lnage * -29.799;
                                Log.d(TAG, "age:"+lnage);
                        lnageage = lnageage * 4.884;
                                Log.d(TAG, "ageage:"+lnageage);
                        lncholesterolo = lncholesterolo * 13.540;
                                Log.d(TAG, "chol:"+lncholesterolo);
                        lnagetotalo = lnagetotalo * -3.114;
                                Log.d(TAG, "agetotal:"+lnagetotalo);
                        lnhdlo = lnhdlo * -13.578;
                                Log.d(TAG, "hdl:"+lnhdlo);
                        lnagehdlo = lnagehdlo * 3.149;
                                Log.d(TAG, "agehdl:"+lnagehdlo);
                        // Both branches use 1.957, the untreated coefficient for this group.
                        if (bptreated==1) {
                            lnsbpo = lnsbpo * 1.957;
                                    Log.d(TAG, "sbp:"+lnsbpo);
                        } else {
                            lnsbpo = lnsbpo * 1.957;
                            Log.d(TAG, "sbp:"+lnsbpo);
                        }
                        smoker = 0;
                                Log.d(TAG, "smoker:"+smoker);
                        lnagesmokero= lnagesmokero * -1.665;
                                Log.d(TAG, "agesmoker:"+lnagesmokero);
                        diabetes = 0;
                                Log.d(TAG, "diabetes:"+diabetes);
                        // Same ten-term sum as the first pass, with the smoking and diabetes terms
                        // at 0.
                        sumo = lnage + lnageage + lncholesterolo + lnagetotalo + lnhdlo + lnagehdlo + lnsbpo + lnagesmokero + smoker + diabetes;

                        indexo=sumo-meano;


                        so = 100 * (1 - (Math.pow(0.96652, (Math.exp(indexo)))));
                                  String.format("%.1f", so);
                        stringo =  so+"%";
                        Log.d(TAG, "ORS check in Female race 1 : so == "+s + "     stringo==  "+string);
                    }
                    if (race == 2) {
                        double meano = 86.6081 ;
                        lnage = lnage * 17.114;
                                Log.d(TAG, "age:"+lnage);
                        lncholesterolo = lncholesterolo * 0.940;
                                Log.d(TAG, "chol:"+lncholesterolo);
                        lnhdlo = lnhdlo * -18.920;
                                Log.d(TAG, "hdl:"+lnhdlo);
                        lnagehdlo = lnagehdlo * 4.475;
                                Log.d(TAG, "agehdl:"+lnagehdlo);
                        // Both branches use the untreated pair, 27.820 and −6.087, for the SBP and
                        // age × SBP terms.
                        if (bptreated==1) {
                            lnsbpo = lnsbpo * 27.820;
                                    Log.d(TAG, "sbp:"+lnsbpo);
                            lnagesbpo = lnagesbpo * -6.087;
                                    Log.d(TAG, "agesbp:"+lnagesbpo);
                        } else {
                            lnsbpo = lnsbpo * 27.820;
                            Log.d(TAG, "sbp:"+lnsbpo);
                            lnagesbpo = lnagesbpo * -6.087;
                            Log.d(TAG, "agesbp:"+lnagesbpo);
                        }
                        smoker = 0;
                                Log.d(TAG, "smoker:"+smoker);
                        diabetes = 0;
                                Log.d(TAG, "diabetes:"+diabetes);
                        // The age × SBP interaction stays in the sum; only smoking and diabetes
                        // are zeroed.
                        sumo = lnage + lncholesterolo + lnhdlo + lnagehdlo + lnsbpo + lnagesbpo + smoker + diabetes;

                        indexo=sumo-meano;


                        so = 100 * (1 - (Math.pow(0.95334, (Math.exp(indexo)))));
                                 String.format("%.1f", so);
                        stringo = so+"%";
                                Log.d(TAG, "ORS check in Female race 2 : so == "+s + "     stringo ==  "+string);
                    }
                }
            } else {
                // Ages outside 40–79 get the same explanation under the optimal score.
                msg="This calculator only provides 10-year risk estimates for individuals 40-79 years of age.";
            }


            // The same guard as the first display, so both scores appear or update together when
            // input is complete.
            if (!TextUtils.isEmpty(Sage) && !TextUtils.isEmpty(Schol) && !TextUtils.isEmpty(Shdl)
                    && !TextUtils.isEmpty(Ssbp) && (mRBfemale.isChecked() || mRBmale.isChecked()) &&
                    (mRBwhite.isChecked() || mRBafrican.isChecked() || mRBother.isChecked())) {


                // Formatted with one decimal; the N/A case mirrors the first score.
                stringo = (age>=40 && age<=79) ? String.format("%.1f",so) + " % " : "N/A";
                mTVscoreTwo.setText("" + stringo);
                mTVscoreTworecs.setText("" + msg);
            }

        } catch (Exception e) {
            // Any parse error or null widget ends the run here. Views already written earlier in
            // this run keep their new text, while later ones keep their old text.
            e.printStackTrace();
            Log.e("TAG", "Error in calculate point in ");
        }
    }
    /**
     * Label text follows MainActivity.unitBoolean rather than the switch state, so callers must
     * update that flag first. The recalculation at the end makes the displayed scores match the
     * labels.
     */
    private static void refreshLabel() {
        if (MainActivity.unitBoolean) {
            mASCD_Spinner.setText(R.string.SI);
             mTVHDLcholestrol.setText("HDL Cholestrol (mmol/L)");
             mTVtotalcholestrol.setText("Total Cholestrol (mmol/L)");
        } else {
            mASCD_Spinner.setText(R.string.US);
            mTVHDLcholestrol.setText("HDL Cholestrol (mg/dL)");
            mTVtotalcholestrol.setText("Total Cholestrol (mg/dL)");
        }
        calculatePoints();
    }
   /**
    * Click listener used by the three checkboxes. It recalculates and prints the stack trace of
    * any exception instead of letting it reach the click handling.
    */
   static  class ASCVscore implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
