/*
 * Computes an absolute lymphocyte count from a lymphocyte percentage and a white cell count, and
 * shows the count with an interpretation band. calculationLogic binds the widgets, labels the WBC
 * field for the current unit setting and registers watchers that recalculate on each edit. The
 * unit switch stores its state in calculationFragment.prefs under SIUnits and mirrors it into
 * MainActivity.unitBoolean, which refreshLabel reads to choose the label texts. The unit choice
 * changes only labels; the arithmetic is the same either way.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class absolutelymphocytecountalc {
    private static EditText mEdtLymp, mEdtWbc;
    private static TextView mTvResult, mTvWbc, mTvpoints;
    private static SwitchCompat munits;
    private static Context mCtx;
    private static final String TAG = absolutelymphocytecountalc.class.getSimpleName();


    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        munits = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_ALC_units);
        mEdtLymp = (EditText) calculationFragment.view.findViewById(R.id.act_ALC_EdtLymp);
        mTvWbc = (TextView) calculationFragment.view.findViewById(R.id.act_ALC_TvWbc);
        mEdtWbc = (EditText) calculationFragment.view.findViewById(R.id.act_ALC_EdtWbc);
        mTvpoints = (TextView) calculationFragment.view.findViewById(R.id.act_ALC_Tvpoints);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_ALC_TvResult);
        // Runs before any listener is attached; with both fields still empty, getCalculation just
        // shows 0 and clears the result.
        refreshLabel();

        munits.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The preference is written and then read back into MainActivity.unitBoolean
                // before refreshLabel runs, because refreshLabel reads that static flag rather
                // than the switch.
                if (munits.isChecked()) {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                } else {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }
                refreshLabel();
            }
        });

        // setChecked calls the listener above only when the state actually changes, and in that
        // case the listener stores the same value again.
        if (MainActivity.unitBoolean) {
            munits.setChecked(true);
            munits.setText(R.string.SI);

        } else {
            munits.setChecked(false);
            munits.setText(R.string.US);
        }

        mEdtLymp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                getCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mEdtWbc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                getCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    private static void refreshLabel() {
        try {
            if (MainActivity.unitBoolean) {
                munits.setText(R.string.SI);
                mTvWbc.setText(R.string.wbc_L);
            } else {
                mTvWbc.setText(R.string.wbc_ul);
                munits.setText(R.string.US);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getCalculation();
    }

    private static void getCalculation() {

        String sLymp = mEdtLymp.getText().toString();
        String sWbc = mEdtWbc.getText().toString();
        if (!TextUtils.isEmpty(sLymp) && !TextUtils.isEmpty(sWbc)) {
            try {
            // The percentage becomes a fraction and is multiplied by the WBC and by 1000; e.g. 20
            // with a WBC of 5 gives 0.2 * 5 * 1000 = 1000 cells.
            double x = Double.parseDouble(sLymp)/100;
            double y = Double.parseDouble(sWbc);
            double ans = x * y * 1000;
            String u = mCtx.getString(R.string.cells_reulst);
            String msg = "Absolute Lymphocyte Count" + "\n";
            // The three bands are contiguous: below 1000, from 1000 up to but not including 2000,
            // and 2000 or more. Exactly one message is added, and the 1000 from the example falls
            // in the middle band.
            if (ans < 1000) {
                msg += "\nIf the patient is HIV+, he/she likely has AIDS (CD4 < 200 with 96% specificity).";
            }
            if (ans >= 1000 && ans < 2000) {
                msg += "\nCannot reliably predict if CD4 is > or < 200.";
            }
            if (ans >= 2000) {
                msg += "\nThe patient likely does not have AIDS (CD4 > 200 with 90-97% sensitivity).";
            }
                // The cast truncates toward zero, so 999.9 shows as 999 while the text above is
                // still chosen from the unrounded value.
                int v = (int) ans;
                mTvpoints.setText(v + "" + "\n" + u);
                mTvResult.setText("\n" + msg);
        } catch (NumberFormatException e){
        Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
        }
    }
 else {

        // Either field empty resets the count to 0 and clears the interpretation.
        mTvpoints.setText("0");
        mTvResult.setText("");
        }
}
}
