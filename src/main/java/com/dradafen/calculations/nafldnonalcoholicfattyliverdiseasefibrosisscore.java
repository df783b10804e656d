/*
 * Reads five numeric fields and one checkbox from the calculator screen, combines them in a
 * weighted linear sum and shows the sum with a fibrosis severity band. calculationLogic binds the
 * widgets from calculationFragment.view into static fields. refreshLabel then sets the unit labels
 * and makes a first calculation, and registerEvent attaches the listeners. Every text change,
 * checkbox click or unit switch ends in calculatePoints, which recomputes from the current widget
 * contents. The unit choice lives in MainActivity.unitBoolean and the SIUnits preference, which
 * the switch keeps in step and which decides whether albumin is read as g/L or g/dL.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class nafldnonalcoholicfattyliverdiseasefibrosisscore {
    /**
     * All widget references are static and shared by every method and listener here; each
     * calculationLogic call rebinds them to the current calculationFragment.view, so they refer to
     * whichever screen was set up last.
     */
    private static Context mCtx;
    private static final String TAG = nafldnonalcoholicfattyliverdiseasefibrosisscore.class.getSimpleName();
    private static TextView mEdtage;
    private static TextView mEdtbmi;
    private static TextView mEdtast;
    private static TextView mEdtplatelet;
    private static TextView mEdtAlb;
    private static TextView mTvplatelet;
    private static TextView mTvalbumin;
    private static TextView mtv_Result;
    private static TextView mtv_alert;
    private static CheckBox mCBifg;
    private static SwitchCompat mUnitSwitch;
    private static  CheckBoxClickListener mCheckBoxClickListener;


    /**
     * Must run after calculationFragment.view has been inflated with this layout, since every
     * widget is looked up there by id before any listener or calculation uses it.
     */
    public static void calculationLogic() {
        mCtx=easyContext.getContext();
        mCheckBoxClickListener=new CheckBoxClickListener();
        mEdtage = (TextView) calculationFragment.view.findViewById(R.id.act_NAF_Edtage);
        mEdtbmi = (TextView) calculationFragment.view.findViewById(R.id.act_NAF_Edtbmi);
        mCBifg = (CheckBox) calculationFragment.view.findViewById(R.id.act_NAF_CBifg);
        mTvplatelet = (TextView) calculationFragment.view.findViewById(R.id.act_NAF_Tvplatelet);
        mEdtast = (TextView) calculationFragment.view.findViewById(R.id.act_NAF_Edtast);
        mEdtplatelet = (TextView) calculationFragment.view.findViewById(R.id.act_NAF_Edtplatelet);
        mEdtAlb = (TextView) calculationFragment.view.findViewById(R.id.act_NAF_EdtAlb);
        mTvalbumin = (TextView) calculationFragment.view.findViewById(R.id.act_NAF_Tvalbumin);
        mtv_Result = (TextView) calculationFragment.view.findViewById(R.id.act_NAF_tv_Result);
        mtv_alert = (TextView) calculationFragment.view.findViewById(R.id.act_NAF_tv_alert);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_NAF_Units);
        // Labels and a first result are set before listeners are attached, so this initial pass
        // does not go through any watcher.
        refreshLabel();
        registerEvent();
    }

    private static void registerEvent() {
        try {

            mCBifg.setOnClickListener(mCheckBoxClickListener);


            // Toggling the switch saves the new choice, updates the shared flag and calls
            // refreshLabel, which relabels and recalculates so albumin is reinterpreted in the new
            // unit at once.
            mUnitSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {

                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (mUnitSwitch.isChecked()) {

                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();

                        // The flag is read back from preferences right after the write; apply()
                        // updates the in-memory preferences immediately, so this read sees the
                        // value just stored.
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);

                    } else {

                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();

                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);

                    }

                    refreshLabel();

                }

            });


            // The switch listener is already attached at this point, so setChecked fires it
            // whenever it changes the switch state, which rewrites the same preference value and
            // runs refreshLabel again.
            if (MainActivity.unitBoolean) {

                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);

                mUnitSwitch.setText(R.string.SI);


            } else {
                mUnitSwitch.setChecked(false);

                mUnitSwitch.setText(R.string.US);

            }

            // Each field gets its own watcher instance; all of them call calculatePoints on every
            // edit, so the result follows each keystroke.
            mEdtage.addTextChangedListener(new NafldTextWatcher());
            mEdtAlb.addTextChangedListener(new NafldTextWatcher());
            mEdtast.addTextChangedListener(new NafldTextWatcher());
            mEdtbmi.addTextChangedListener(new NafldTextWatcher());
            mEdtplatelet.addTextChangedListener(new NafldTextWatcher());

        }
        catch (Exception e)
        { e.printStackTrace(); }

    }

    /**
     * Albumin labels are literal strings while the platelet labels and switch text come from
     * resources; the trailing calculatePoints runs even if relabeling throws, because the catch
     * does not return.
     */
    private static void refreshLabel() {
        try {

            if (MainActivity.unitBoolean) {

                mUnitSwitch.setText(R.string.SI);
                mTvplatelet.setText(R.string.platelets_si);
                mTvalbumin.setText("Albumin (g/L)");


            } else {
                mTvplatelet.setText(R.string.platelets_us);
                mTvalbumin.setText("Albumin (g/dL)");
                mUnitSwitch.setText(R.string.US);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        calculatePoints();

    }

    public static void calculatePoints() {
        try {
            // Nothing is computed or cleared unless all five fields hold text; emptying any field
            // leaves the last result on screen.
            if (!(TextUtils.isEmpty(mEdtage.getText().toString())||
                    TextUtils.isEmpty(mEdtAlb.getText().toString())||
                    TextUtils.isEmpty(mEdtast.getText().toString())||
                    TextUtils.isEmpty(mEdtbmi.getText().toString())||
                    TextUtils.isEmpty(mEdtplatelet.getText().toString())))
            {

                double ifg = 0;
                String msg= "";
                String Sage, Sbmi, Sastalt, Splatelets, Salb;

                // The checkbox enters the sum as 0 or 1, so checking it adds exactly 1.13 to the
                // score.
                if (mCBifg.isChecked()) {
                    ifg = 1;
                }

                Sage = mEdtage.getText().toString();
                double age = Double.parseDouble(Sage);

                Sbmi = mEdtbmi.getText().toString();
                double bmi = Double.parseDouble(Sbmi);

                Sastalt = mEdtast.getText().toString();
                double astalt = Double.parseDouble(Sastalt);

                Splatelets = mEdtplatelet.getText().toString();
                double platelets = Double.parseDouble(Splatelets);

                Salb = mEdtAlb.getText().toString();
                double alb = Double.parseDouble(Salb);

                // albumin in g/L is converted to g/dL
                if (MainActivity.unitBoolean)
                {
                    // For example, 40 typed in SI mode is used as 4.0, the same as 4.0 typed in US
                    // mode.
                    alb = alb / 10;
                }

                // Worked example in US mode: age 50, BMI 30, box unchecked, 1 in the ratio field,
                // platelets 200, albumin 4.0 gives -1.675 + 1.85 + 2.82 + 0 + 0.99 - 2.6 - 2.64 =
                // -1.255.
                double u = (-1.675) + (0.037 * age) + (0.094 * bmi) + (1.13 * ifg) + (0.99 * astalt) - (0.013 * platelets) - (0.66 * alb);
                // Both cut points belong to the middle band: exactly -1.455 or exactly 0.675 gives
                // the indeterminate message, so -1.255 from the example lands there too.
                if (u < (-1.455))
                {
                    msg = "F0-F2";
                }
                else if ((u>=(-1.455)) && (u <= (0.675)))
                {
                    msg = "Indeterminant score";

                }
                else if(u > (0.675))
                {
                    msg = "F3-F4";
                }
                // The pattern forces at least one integer digit and exactly three decimals, so
                // -1.255 shows as -1.255 and 0.5 as 0.500.
                DecimalFormat f = new DecimalFormat("###0.000");
                String formattedValue = f.format(u);

                mtv_Result.setText(formattedValue + "\n" + "points");
                mtv_alert.setText("Correlated Fibrosis Severity: "+ msg);

            }
        } catch (Exception e) {
            // A field that cannot be parsed, such as a lone minus sign or dot, lands here and
            // leaves the previous result shown.
            e.printStackTrace();
        }
    }

    /**
     * Attached to the checkbox as a click listener; CompoundButton toggles its state before click
     * listeners run, so calculatePoints sees the new checked value.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {


                calculatePoints();

        }

    }

    /**
     * Recomputes on any checked-state change, printing rather than propagating exceptions, with
     * the same calculation the click listener triggers.
     */
    private static class ChronCheckChange implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try
            {

                calculatePoints();


            }
            catch (Exception e)
            {

                e.printStackTrace();

            }

        }

    }

    /**
     * Only onTextChanged acts; the new text is already in place then, and calculatePoints rereads
     * all fields rather than using the changed characters passed in.
     */
    private static class NafldTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try
            {

                calculatePoints();


            }
            catch (Exception e)
            {

                e.printStackTrace();

            }        }

        @Override
        public void afterTextChanged(Editable s) {}

    }
}
