/*
 * Computes a pediatric liver-disease score from age, bilirubin, albumin, INR and a growth-failure
 * checkbox, and shows the score with two survival percentages. calculationLogic must run first,
 * because it looks up every view from calculationFragment.view into the static fields that
 * refreshLabel, calculatePELDScore and both listener classes read. After that, each text edit,
 * checkbox click or unit-switch flip recomputes the result. The unit switch stores the "SIUnits"
 * preference, copies it into MainActivity.unitBoolean, relabels the albumin and bilirubin fields,
 * and selects which of the two formula variants is used.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class pediatricendstageliverdiseasepeld {

    /**
     * Static fields hold the views from the latest calculationLogic call and are shared by every
     * method and listener in the class, so nothing here works before that call.
     */
    private static TextView mPeldScore, wlsurvText, ptsurvText, mAlbuminLbl, mBilrubinLbl;
    private static EditText mAgeEdt, mAlbuminEdt, mBilrubinEdt, mInr;
    private static CheckBox mGrowthFailureChk;
    private static Context mCtx;
    private static CheckBoxClickListener mCheckBoxClickListener;
    private static SwitchCompat mUnitSwitch;
    public static final String TAG = pediatricendstageliverdiseasepeld.class.getSimpleName();

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mAlbuminLbl = (TextView) calculationFragment.view.findViewById(R.id.peld_albumin_label);
        mBilrubinLbl = (TextView) calculationFragment.view.findViewById(R.id.peld_bilrubin_label);
        mPeldScore = (TextView) calculationFragment.view.findViewById(R.id.peld_result_score);
        wlsurvText = (TextView) calculationFragment.view.findViewById(R.id.wlsurv_text);
        ptsurvText = (TextView) calculationFragment.view.findViewById(R.id.ptsurv_text);
        mAgeEdt = (EditText) calculationFragment.view.findViewById(R.id.peld_age_edt);
        mAlbuminEdt = (EditText) calculationFragment.view.findViewById(R.id.peld_albumin_edt);
        mBilrubinEdt = (EditText) calculationFragment.view.findViewById(R.id.peld_bilrubin_edt);
        mInr = (EditText) calculationFragment.view.findViewById(R.id.peld_inr_edt);
        // One listener instance is reused for the checkbox; it keeps no state and only triggers a
        // recompute.
        mCheckBoxClickListener =  new CheckBoxClickListener();
        mGrowthFailureChk = (CheckBox)calculationFragment.view.findViewById(R.id.peld_growth_failure_history_chk);
        mGrowthFailureChk.setOnClickListener(mCheckBoxClickListener);

        mAgeEdt.addTextChangedListener(new EditTextWatcher());
        mAlbuminEdt.addTextChangedListener(new EditTextWatcher());
        mBilrubinEdt.addTextChangedListener(new EditTextWatcher());
        mInr.addTextChangedListener(new EditTextWatcher());

        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.peld_unit_spinner);
        // refreshLabel also calls calculatePELDScore, so this first pass shows the zero text when
        // the age field is empty, before any switch listener exists.
        refreshLabel();
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is written and then read back into MainActivity.unitBoolean, so
                // the shared flag always matches the stored value before refreshLabel relabels and
                // recomputes.
                if(mUnitSwitch.isChecked()){
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }else{
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }
                // refreshLabel already recomputes the score, so the next call repeats the same
                // calculation with the same inputs.
                refreshLabel();
                calculatePELDScore();
            }
        });
        // The listener is already attached, so setChecked fires it only if the state actually
        // changes; it then rewrites the same preference value and recomputes.
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);
        } else {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
        }
    }

    /**
     * The age field controls what happens. If it is empty, the score shows the zero string. If the
     * age is 12 or more, a toast appears and the fields are not updated. If any lab field is
     * empty, nothing changes and earlier results stay. If a field cannot be parsed, a toast
     * appears; because age is read with Integer.parseInt, an entry like "1.5" takes this path.
     */
    private static void calculatePELDScore() {
        String ageTxt = mAgeEdt.getText().toString();
        if (!TextUtils.isEmpty(ageTxt)) {
            try {
                int age = Integer.parseInt(ageTxt);
                if (age >= 12) {
                    Toast.makeText(mCtx,easyContext.getContext().getString(R.string.peld_invalid_age),Toast.LENGTH_SHORT).show();
                } else {
                    String bilrubinTxt = mBilrubinEdt.getText().toString();
                    String albuminTxt = mAlbuminEdt.getText().toString();
                    String inrTxt = mInr.getText().toString();
                    if (!TextUtils.isEmpty(bilrubinTxt) && !TextUtils.isEmpty(albuminTxt) && !TextUtils.isEmpty(inrTxt)) {

                        double bilrubin = Double.parseDouble(bilrubinTxt);
                        double albumin = Double.parseDouble(albuminTxt);
                        double inr = Double.parseDouble(inrTxt);
                        double growthFailure = 0;

                        // The 0.667 term is inside the bracket that is multiplied by 10, so growth
                        // failure adds 6.67 points.
                        if (mGrowthFailureChk.isChecked()) growthFailure = 0.667;
                        // Only an age of 0 passes this test, because age is an int; it adds 4.36
                        // points after scaling.
                        double infantAge = (age < 1) ? 0.436 : 0;

                        double peldScore;
                        if (MainActivity.unitBoolean) {
                            mUnitSwitch.setText(R.string.SI);
                            // SI input: bilirubin µmol/L -> mg/dL, albumin g/L -> g/dL
                            peldScore = 10*(0.480*Math.log(0.0585 * bilrubin) +
                                    1.857*Math.log(inr) - 0.687*Math.log(0.1 * albumin) + infantAge + growthFailure);
                        } else {
                            // Worked example with bilirubin 2, INR 1, albumin 4, age 5 and no
                            // growth failure: 0.480·ln2 = 0.3327, 0.687·ln4 = 0.9524, and
                            // 10·(0.3327 − 0.9524) = −6.197, shown as "-6.2" in the lowest band. A
                            // zero input makes Math.log return negative infinity, so the score
                            // also lands in the lowest band.
                            peldScore = 10 * ((0.480 * Math.log(bilrubin)) + (1.857 * Math.log(inr)) -
                                    (0.687 * Math.log(albumin)) + infantAge + growthFailure);
                        }
                        // The bands are below 6, 6 to below 17, 17 to below 28, and 28 or more. A
                        // NaN score fails every comparison, so the initial "a" values would
                        // remain.
                        String wlsurv = "a", ptsurv = "a";
                        if (peldScore < 6) {
                            wlsurv = "86.8%";
                            ptsurv = "93.6%";
                        } else if (peldScore < 17) {
                            wlsurv = "76.3%";
                            ptsurv = "90.9%";
                        } else if (peldScore < 28) {
                            wlsurv = "65.5%";
                            ptsurv = "89.4%";
                        } else if (peldScore >= 28) {
                            wlsurv = "66.1%";
                            ptsurv = "84.6%";
                        }
                        wlsurvText.setText("1-Yeat Waiting List Survival: " + wlsurv);
                        ptsurvText.setText("1-Year Post-transplant Survival: " + ptsurv);

                        // The "##.##" pattern prints at most two decimals and drops trailing
                        // zeros, so 12.50 shows as "12.5".
                        DecimalFormat df = new DecimalFormat("##.##");
                        mPeldScore.setText(df.format(peldScore));
                    }
                }
            }catch(NumberFormatException pe){
                Toast.makeText(mCtx,"Please enter a valid number",Toast.LENGTH_SHORT).show();
            }
        }else{
            // Only the score is reset here; the two survival lines keep their previous text.
            mPeldScore.setText(easyContext.getContext().getString(R.string.zero));
        }
    }

    /**
     * Fills the albumin and bilirubin label templates from resources with the unit string for the
     * current unitBoolean, then recomputes so the shown score matches the active units.
     */
    private static void refreshLabel(){
        Log.d(TAG,"refreshLabel");
        if(MainActivity.unitBoolean){
            mUnitSwitch.setText(R.string.SI);
            String albuminGen = easyContext.getContext().getString(R.string.albumin);
            String gL = easyContext.getContext().getString(R.string.g_per_l);
            mAlbuminLbl.setText(String.format(albuminGen,gL));
            String bilrubinGen = easyContext.getContext().getString(R.string.bilrubin);
            String umolL = easyContext.getContext().getString(R.string.umol_per_l);
            mBilrubinLbl.setText(String.format(bilrubinGen,umolL));
        }else{
            mUnitSwitch.setText(R.string.US);
            String albuminGen = easyContext.getContext().getString(R.string.albumin);
            String gdL = easyContext.getContext().getString(R.string.g_per_dl);
            mAlbuminLbl.setText(String.format(albuminGen,gdL));
            String bilrubinGen = easyContext.getContext().getString(R.string.bilrubin);
            String mgdL = easyContext.getContext().getString(R.string.mg_dl);
            mBilrubinLbl.setText(String.format(bilrubinGen,mgdL));
        }
        calculatePELDScore();
    }

    /**
     * One watcher instance is attached to each of the four inputs; only onTextChanged acts,
     * recomputing on every keystroke.
     */
    private static class EditTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.d(TAG,"beforeTextChanged");
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.d(TAG,"onTextChanged");
            calculatePELDScore();
        }
        @Override
        public void afterTextChanged(Editable editable) {
            Log.d(TAG,"afterTextChanged");
        }
    }

    /**
     * Recomputes on every checkbox click, whether the box becomes checked or unchecked.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            calculatePELDScore();
        }
    }
}
