/*
 * Computes a five-part alcoholic hepatitis score from six numeric fields and shows the total with
 * a survival message; a switch picks US or SI unit labels. calculationLogic binds the static view
 * fields. refreshLabel then sets the labels for the current MainActivity.unitBoolean and scores
 * once, and registerEvent attaches a text watcher to each field and a listener to the switch. Any
 * edit or unit change reruns calculatePoints, which reads all six fields afresh each time. The
 * unit choice is saved in calculationFragment.prefs under "SIUnits" and copied into
 * MainActivity.unitBoolean, which refreshLabel reads to choose the labels.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class glasgowalcoholichepatitisscore {
    private static final String TAG = glasgowalcoholichepatitisscore.class.getSimpleName();
    private static Context mCtx;
    private static TextView mTvWhiteBlood;
    private static TextView mTvBUN;
    private static TextView mTvBilirubin;
    private static TextView mTvResult;
    private static TextView mTvScoreResult;
    private static EditText mEdtAge;
    private static EditText mEdtBilirubin;
    private static EditText mEdtBUN;
    private static EditText mEdtPT;
    private static EditText mEdtPTLab;
    private static EditText mEdtWhiteBlood;
    private static SwitchCompat mUnitSwitch;

    /**
     * refreshLabel runs after every lookup above because it writes to the label views and scores
     * from the input fields.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);
        mEdtAge = (EditText) calculationFragment.view.findViewById(R.id.act_gah_Edt_Age);
        mEdtWhiteBlood = (EditText) calculationFragment.view.findViewById(R.id.act_gah_Edt_WhiteBlood);
        mEdtBilirubin = (EditText) calculationFragment.view.findViewById(R.id.act_gah_Edt_Bilirubin);
        mEdtPT = (EditText) calculationFragment.view.findViewById(R.id.act_gah_Edt_PT);
        mEdtPTLab = (EditText) calculationFragment.view.findViewById(R.id.act_gah_Edt_PTLab);
        mEdtBUN = (EditText) calculationFragment.view.findViewById(R.id.act_gah_Edt_BUN);
        mTvWhiteBlood = (TextView) calculationFragment.view.findViewById(R.id.act_gah_tv_WhiteBlood);
        mTvBUN = (TextView) calculationFragment.view.findViewById(R.id.act_gah_tv_BUN);
        mTvBilirubin = (TextView) calculationFragment.view.findViewById(R.id.act_gah_tv_Bilirubin);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_gah_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_gah_tv_ScoreResult);
        refreshLabel();
        registerEvent();
    }

    private static void registerEvent() {
        try {
            // Each field gets its own watcher instance; the watchers hold no state and all call
            // the same static calculatePoints.
            mEdtAge.addTextChangedListener(new GlasgowAlcohHepaTextWatcher());
            mEdtBilirubin.addTextChangedListener(new GlasgowAlcohHepaTextWatcher());
            mEdtBUN.addTextChangedListener(new GlasgowAlcohHepaTextWatcher());
            mEdtPT.addTextChangedListener(new GlasgowAlcohHepaTextWatcher());
            mEdtPTLab.addTextChangedListener(new GlasgowAlcohHepaTextWatcher());
            mEdtWhiteBlood.addTextChangedListener(new GlasgowAlcohHepaTextWatcher());

            // Writes the switch state to prefs, then reads it back into MainActivity.unitBoolean
            // before calling refreshLabel, since refreshLabel picks the labels from that flag.
            // SharedPreferences.apply updates the in-memory values at once, so the read-back
            // already sees the new value.
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mUnitSwitch.isChecked()) {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    } else {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    refreshLabel();
                }
            });


            // The switch listener is already attached here, so if setChecked changes the checked
            // state it fires that listener. The listener rewrites the same preference and reruns
            // refreshLabel.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            } else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the labels to match the unit flag, then always rescores. The rescore sits outside the
     * try, so it still runs if a label update throws.
     */
    protected static void refreshLabel() {
        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mTvWhiteBlood.setText(Html.fromHtml(
                        "White Blood Cell Count (x10<sup><small>9</small></sup>/L)"));
                mTvBUN.setText("BUN (mmol/L)");
                mTvBilirubin.setText("Bilirubin (µmol/L)");
            } else {
                mUnitSwitch.setText(R.string.US);
                mTvWhiteBlood.setText("White Blood Cell Count(cells/µL)");
                mTvBUN.setText("BUN (mg/dL)");
                mTvBilirubin.setText("Bilirubin (mg/dL)");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        calculatePoints();
    }

    public static class GlasgowAlcohHepaTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public static void calculatePoints() {

        try {
            // Parsing happens only when all six fields have text. Any empty field shows the zero
            // string and clears the message. Text such as "." is not empty but fails parseDouble;
            // the bottom catch then shows the zero string and clears the message too.
            if (TextUtils.isEmpty(mEdtAge.getText().toString()) || TextUtils.isEmpty(mEdtBilirubin.getText().toString())
                    || TextUtils.isEmpty(mEdtBUN.getText().toString())
                    || TextUtils.isEmpty(mEdtPT.getText().toString())
                    || TextUtils.isEmpty(mEdtPTLab.getText().toString())
                    || TextUtils.isEmpty(mEdtWhiteBlood.getText().toString())) {
                mTvScoreResult.setText(easyContext.getContext().getString(R.string.zero));
                mTvResult.setText("");
            } else {
                // value holds the total. After the threshold tests, age, wbc and bun are reused to
                // hold their 1-or-2 points.
                double age, bili, wbc, bun, pt, pt_ctrl, value;
                int biliscore = 0;
                double ptscore = 0;
                String msg;
                if (MainActivity.unitBoolean) {

                }


                // The thresholds below are SI (µmol/L, mmol/L, x10^9/L), so bilirubin, BUN and WBC
                // go through Converter.convertSI; the other three have a factor of 1.
                bili = Converter.convertSI("bili", Double.parseDouble(mEdtBilirubin.getText().toString()), 0);
                bun = Converter.convertSI("bun", Double.parseDouble(mEdtBUN.getText().toString()), 0);
                pt = Converter.convertUS("pt", Double.parseDouble(mEdtPT.getText().toString()));
                age = Converter.convertUS("age", Double.parseDouble(mEdtAge.getText().toString()));
                wbc = Converter.convertSI("wbc", Double.parseDouble(mEdtWhiteBlood.getText().toString()), 0);
                pt_ctrl = Converter.convertUS("pt_ctrl", Double.parseDouble(mEdtPTLab.getText().toString()));

                // pt becomes the ratio of patient time to control time. Because these are doubles,
                // a zero control value gives Infinity, which scores 3. If both times are zero, the
                // result is NaN, which matches no branch below and leaves ptscore at 0.
                pt = pt / pt_ctrl;

                if (age < 50) {
                    age = 1;
                } else {
                    age = 2;
                }

                if (wbc < 15) {
                    wbc = 1;
                } else {
                    wbc = 2;
                }

                if (bun < 5) {
                    bun = 1;
                } else {
                    bun = 2;
                }


                // The ranges overlap near 1.5 and 2, so the later test wins. A ratio of 2.0005
                // first gets 3, then 2. A ratio of 1.4995 first gets 2, then 1. A ratio of 1.8
                // gets 2.
                if (pt > 2)
                    ptscore = 3;
                if (pt > 1.499 && pt < 2.001)
                    ptscore = 2;
                if (pt < 1.5)
                    ptscore = 1;

                // The same overlap applies here. Exactly 250 and 250.0005 both end at 2, 124.995
                // ends at 1, and 300 gets 3.
                if (bili > 250)
                    biliscore = 3;
                if (bili > 124.99 && bili < 250.001)
                    biliscore = 2;
                if (bili < 125)
                    biliscore = 1;

                // Each part scores at least 1 unless the ratio is NaN, so the total normally runs
                // from 5 to 12. For example, converted values of age 55 (2), wbc 10 (1), bun 7
                // (2), ratio 1.8 (2) and bili 300 (3) sum to 10. That is 9 or more, so the
                // poorer-survival message is shown.
                value = age + wbc + bun + ptscore + biliscore;

                if (value < 9) {
                    msg = "Better chance of 28- and 84-day survival";
                } else {
                    msg = "Poorer chance of 28- and 84-day survival";
                }
                // Every part is a whole number, so the int cast loses nothing and the score shows
                // without a decimal point.
                int val = (int) value;
                mTvScoreResult.setText(String.valueOf(val));
                mTvResult.setText(msg);
            }

        } catch (Exception e) {
            // Any failure in parsing or scoring resets both result views, just as the empty-input
            // branch does.
            e.printStackTrace();
            mTvScoreResult.setText(easyContext.getContext().getString(R.string.zero));
            mTvResult.setText("");
        }
    }
}
