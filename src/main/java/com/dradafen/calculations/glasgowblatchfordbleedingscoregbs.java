/*
 * Computes the Glasgow-Blatchford bleeding score from three numeric fields, five checkboxes and a
 * sex spinner in the calculator fragment's view, and shows the total with a risk message.
 * calculationLogic binds the static view fields, then refreshLabel sets the unit labels and runs a
 * first calculatePoints, and registerEvent attaches the listeners. Every text change, checkbox
 * toggle and sex selection calls calculatePoints, which re-reads all inputs from the shared static
 * fields and keeps no running state. Toggling the unit switch stores the choice in preferences,
 * updates MainActivity.unitBoolean and relabels before recalculating.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/** Glasgow-Blatchford Bleeding Score GBS

 A GBS score greater than zero suggests a "High Risk" GI bleed; a score of zero a low risk one.

 */
public class glasgowblatchfordbleedingscoregbs {

    private static final String TAG = glasgowblatchfordbleedingscoregbs.class.getSimpleName();
    /**
     * Static view references shared by calculatePoints and every listener; each calculationLogic
     * call rebinds them, so they point at whichever fragment view was current at that call.
     */
    private static SwitchCompat mUnitSwitch;
    private static TextView     mTvHemog;
    private static TextView     mTvBUN;
    private static TextView     mTvInitSyst;
    private static EditText     mEdtHemog;
    private static EditText     mEdtBUN;
    private static EditText     mEdtInitSyst;
    private static CheckBox     mChkHeartRate;
    private static CheckBox     mChkMelena;
    private static CheckBox     mChkRecent;
    private static CheckBox     mChkHeartFailHist;
    private static CheckBox     mChkHepatic;
    private static Spinner      mSpnSex;
    private static TextView     mTvResult;
    private static TextView     mTvScoreResult;

    private static Context mCtx;

    /**
     * Entry point; calculationFragment.view must already hold this calculator's layout, because
     * every lookup below reads it and a lookup that finds nothing leaves its field null.
     */
    public static void calculationLogic()
    {
        mCtx = easyContext.getContext();

        mSpnSex = (Spinner) calculationFragment.view.findViewById(R.id.act_gbs_spn_Sex);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);
        mEdtHemog = (EditText) calculationFragment.view.findViewById(R.id.act_gbs_edt_Hemog);
        mEdtBUN = (EditText) calculationFragment.view.findViewById(R.id.act_gbs_edt_BUN);
        mEdtInitSyst = (EditText) calculationFragment.view.findViewById(R.id.act_gbs_edt_InitSyst);
        mChkHeartRate = (CheckBox) calculationFragment.view.findViewById(R.id.act_gbs_chk_HeartRate);
        mChkMelena = (CheckBox) calculationFragment.view.findViewById(R.id.act_gbs_chk_Melena);
        mChkRecent = (CheckBox) calculationFragment.view.findViewById(R.id.act_gbs_chk_Recent);
        mChkHepatic = (CheckBox) calculationFragment.view.findViewById(R.id.act_gbs_chk_Hepatic);
        mChkHeartFailHist = (CheckBox) calculationFragment.view.findViewById(R.id.act_gbs_chk_HeartFailHist);
        mTvHemog = (TextView) calculationFragment.view.findViewById(R.id.act_gbs_tv_Hemog);
        mTvBUN = (TextView) calculationFragment.view.findViewById(R.id.act_gbs_tv_BUN);
        mTvInitSyst = (TextView) calculationFragment.view.findViewById(R.id.act_gbs_tv_InitSyst);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_gbs_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_gbs_tv_ScoreResult);

        // Runs after all lookups because refreshLabel touches the switch and labels and then calls
        // calculatePoints, which reads every field; this first pass fills the result before any
        // listener exists.
        refreshLabel();

        // Listeners are attached last so none of them can fire while fields are still unbound.
        registerEvent();

    }


    /**
     * Each numeric field gets its own watcher and each checkbox its own listener, and all of them
     * just rerun calculatePoints. An exception while wiring is logged and skips the registrations
     * after it.
     */
    private static void registerEvent() {
        try {

            mEdtBUN.addTextChangedListener(new GBSTextWatcher());
            mEdtHemog.addTextChangedListener(new GBSTextWatcher());
            mEdtInitSyst.addTextChangedListener(new GBSTextWatcher());
            mChkHeartFailHist.setOnCheckedChangeListener(new GBSCheckChange());
            mChkHeartRate.setOnCheckedChangeListener(new GBSCheckChange());
            mChkHepatic.setOnCheckedChangeListener(new GBSCheckChange());
            mChkMelena.setOnCheckedChangeListener(new GBSCheckChange());
            mChkRecent.setOnCheckedChangeListener(new GBSCheckChange());

            // The switch listener is set before the initial state below, so a setChecked that
            // changes the state also fires it, which writes the same preference back and refreshes
            // the labels.
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if (mUnitSwitch.isChecked())
                    {
                        // The preference is written and then read back, so
                        // MainActivity.unitBoolean matches the stored "SIUnits" value after each
                        // toggle; getBoolean already sees an edit committed with apply.
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    else
                    {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);

                    }
                    refreshLabel();

                }
            });

            // Puts the switch into the state held by MainActivity.unitBoolean, with the text SI or
            // US to match.
            if (MainActivity.unitBoolean)
            {
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            }
            else
            {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }

            // A new sex selection changes which haemoglobin bands apply, so the score is
            // recomputed.
            mSpnSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    try
                    {
                        calculatePoints();
                    } catch (Exception e)
                    {
                        Log.e(TAG, "Error In onItemSelected()--" + e.getMessage());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {
                }
            });
        } catch (Exception e)
        {
            Log.e(TAG, "Error In registrEvent()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Relabels the BUN field for the active units (mmol/L under SI, mg/dL otherwise; the
     * haemoglobin label reads the same in both) and then recalculates. calculatePoints sits
     * outside the try, so it still runs if relabelling throws.
     */
    protected static void refreshLabel()
    {
        try
        {
            if (MainActivity.unitBoolean)
            {
                mUnitSwitch.setText(R.string.SI);
                mTvHemog.setText("Hemoglobin (g/dL)");
                mTvBUN.setText("BUN (mmol/L)");
            } else
            {
                mTvHemog.setText("Hemoglobin (g/dL)");
                mTvBUN.setText("BUN (mg/dL)");
                mUnitSwitch.setText(R.string.US);
            }
        } catch (Exception e)
        {
            Log.e(TAG, "Error In refrashView()--" + e.getMessage());
        }
        calculatePoints();
    }

    public static void calculatePoints()
    {
        try
        {
            // All three numeric fields must be non-empty, otherwise the score shows the zero
            // string and the message is cleared. Text that is non-empty but not a number, such as
            // ".", makes parseDouble throw. The catch below then shows the zero string and clears
            // the message too.
            if (!TextUtils.isEmpty(mEdtHemog.getText().toString()) && !TextUtils.isEmpty(mEdtBUN.getText().toString()) && !TextUtils.isEmpty(mEdtInitSyst.getText().toString()))
            {
                int chf = 0;
                int hepatic = 0;
                int syncope = 0;
                int melena = 0;
                int hr = 0; //assign inital values to 0. If checked, then value changes to 1 or 2.

                // bun, hgb and sbp first hold the converted measurements and are then overwritten
                // with their band points, so after the banding steps they hold scores, not
                // measurements.
                double bun;
                double hgb;
                double sbp;

                String strSex = null;

                if (MainActivity.unitBoolean)
                {
                }

                String msg = "";
                // inputs are converted to US units before scoring
                bun = Converter.convertUS("bun", Double.parseDouble(mEdtBUN.getText().toString()));
                hgb = Converter.convertUS("hgb", Double.parseDouble(mEdtHemog.getText().toString()));
                sbp = Converter.convertUS("sbp", Double.parseDouble(mEdtInitSyst.getText().toString()));


                // A converted BUN of 25 falls in the band from 22.4 up to 28 and scores 3; exactly
                // 70 still scores 4 because that band is closed at the top, while 70.1 scores 6.
                if (bun < 18.2)
                {
                    bun = 0;
                } //BUN points

                else if (bun >= 18.2 && bun < 22.4)
                {
                    bun = 2;
                } else if (bun >= 22.4 && bun < 28)
                {
                    bun = 3;
                } else if (bun >= 28 && bun <= 70)
                {
                    bun = 4;
                } else if (bun > 70)
                {
                    bun = 6;
                }

                // The haemoglobin bands depend on the exact spinner text, and women and men use
                // different thresholds: 12.5 scores 0 for a woman but 1 for a man.
                strSex = mSpnSex.getSelectedItem().toString(); //Selected Sex

                if (strSex.equals("Female"))
                {
                    // values for women
                    if (hgb >= 12)
                    {
                        hgb = 0;
                    } else if (hgb < 12 && hgb >= 10)
                    {
                        hgb = 1;
                    } else if (hgb < 10)
                    {
                        hgb = 6;
                    }
                }

                if (strSex.equals("Male"))
                {
//values for men
                    if (hgb >= 13)
                    {
                        hgb = 0;
                    } else if (hgb < 13 && hgb >= 12)
                    {
                        hgb = 1;
                    } else if (hgb < 12 && hgb >= 10)
                    {
                        hgb = 3;
                    } else if (hgb < 10)
                    {
                        hgb = 6;
                    }
                }
                // 110 and above scores 0, 100 up to 110 scores 1, 90 up to 100 scores 2, and below
                // 90 scores 3.
                if (sbp >= 110)
                {
                    sbp = 0; //SBP
                } else if (sbp < 110 && sbp >= 100)
                {
                    sbp = 1;
                } else if (sbp < 100 && sbp >= 90)
                {
                    sbp = 2;
                } else if (sbp < 90)
                {
                    sbp = 3;
                }

                // Checkbox weights: heart rate and melena add 1 each; recent syncope, hepatic
                // disease and heart failure add 2 each.
                if (mChkHeartRate.isChecked())
                {
                    hr = 1;
                }

                if (mChkMelena.isChecked())
                {
                    melena = 1;
                }
                if (mChkRecent.isChecked())
                {
                    syncope = 2;
                }

                if (mChkHepatic.isChecked())
                {
                    hepatic = 2;
                }
                if (mChkHeartFailHist.isChecked())
                {
                    chf = 2;
                }

                // Every band result is a whole number held in a double, so the int cast loses
                // nothing. Example: a man with haemoglobin 11.5 (3), BUN 25 (3), systolic 95 (2)
                // and melena checked (1) totals 9.
                int value = (int) (hgb + bun + sbp + chf + hepatic + syncope + melena + hr);

                if (value == 0)
                {
                    msg = "\n Low Risk GI bleed";
                } else
                {
                    if (value > 0)
                        msg = "A GBS score greater than zero suggests a \"High Risk\" GI bleed that is likely to require \"medical intervention\": transfusion, endoscopy, or surgery. A higher GBS score also correlated with a higher likelihood of needing intervention.";
                }

                mTvScoreResult.setText(String.valueOf(value));
                mTvResult.setText(msg);

            } else
            {
                mTvScoreResult.setText(easyContext.getContext().getString(R.string.zero));
                mTvResult.setText("");
            }
        } catch (NumberFormatException e)
        {
            e.printStackTrace();
            mTvScoreResult.setText(easyContext.getContext().getString(R.string.zero));
            mTvResult.setText("");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only onTextChanged acts, so the score is recomputed on every edit to any of the three
     * numeric fields; the other two callbacks are required by TextWatcher and do nothing.
     */
    public static class GBSTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            try
            {
                calculatePoints();

            } catch (Exception e)
            {
                Log.e(TAG, "Error In onTextChanged()--" + e.getMessage());
                e.printStackTrace();
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Listener type shared by the five checkboxes; the new checked state is ignored because
     * calculatePoints reads every box itself.
     */
    private static class GBSCheckChange implements CompoundButton.OnCheckedChangeListener
    {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            try
            {
            calculatePoints();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }
}
