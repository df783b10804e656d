/*
 * Estimates how many minutes an oxygen cylinder will last, using the typed gauge pressure, the
 * typed flow rate and the selected tank type. calculationLogic finds the widgets in
 * calculationFragment.view. It attaches one shared text watcher to both fields and a listener to
 * the radio group, so any edit or tank change reruns calculatePoints. All state lives in static
 * fields, and calculationLogic must set them before any listener fires.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

/**
 * Tank factors: D: 0.16, E: 0.28, G: 2.41, H/K: 3.14, M: 1.56.
 * Formula: tank factor * gauge pressure / patient flow = Duration of Oxygen
 * delivered in minutes
 *
 */
public class oxygencylinderandotankdurationcalculation {

    private static Context mContext;

    private static EditText mTankPressureEdt, mFlowRateEdt;
    private static TextView mTimeRemainingTxt;
    private static RadioGroup mTankGroup;

    // Listener
    private static OxygCylinderTextWatcher mOxygCylinderTextWatcher;

    /**
     * Must run once calculationFragment.view holds the inflated layout. It only binds widgets and
     * listeners, so no time is shown until the first edit or tank change.
     */
    public static void calculationLogic() {

        mContext = easyContext.getContext();

        // One watcher instance serves both EditTexts. This works because the watcher keeps no
        // state and always recomputes from both fields.
        mOxygCylinderTextWatcher = new OxygCylinderTextWatcher();

        mTimeRemainingTxt = (TextView) calculationFragment.view.findViewById(R.id.oxy_cyl_time_remaining);
        mTankPressureEdt = (EditText) calculationFragment.view.findViewById(R.id.oxy_cyl_tank_pressure_edt);
        mFlowRateEdt = (EditText) calculationFragment.view.findViewById(R.id.oxy_cyl_flow_rate_edt);
        mTankGroup = (RadioGroup) calculationFragment.view.findViewById(R.id.oxy_cyl_tank_radio_grp);

        mTankGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                calculatePoints();
            }
        });

        mTankPressureEdt.addTextChangedListener(mOxygCylinderTextWatcher);
        mFlowRateEdt.addTextChangedListener(mOxygCylinderTextWatcher);
    }

    private static void calculatePoints() {

        String TankPressure = mTankPressureEdt.getText().toString();
        String FlowRate = mFlowRateEdt.getText().toString();

        double tankValue, tankPressure, flowRate;

        // If either field is empty, the result is reset to "0 min" instead of being computed, so
        // clearing a field clears the shown time.
        if (!TextUtils.isEmpty(TankPressure) && !TextUtils.isEmpty(FlowRate)) {

            try {
                tankPressure = Double.parseDouble(TankPressure);
                flowRate = Double.parseDouble(FlowRate);
                // When no tank is selected, the default branch shows a toast and returns, leaving
                // the previous time on screen.
                switch (mTankGroup.getCheckedRadioButtonId()) {

                    case R.id.oxy_cyl_d_tank_radio:
                        tankValue = 0.16;
                        break;

                    case R.id.oxy_cyl_e_tank_radio:
                        tankValue = 0.28;
                        break;

                    case R.id.oxy_cyl_g_tank_radio:
                        tankValue = 2.41;
                        break;

                    case R.id.oxy_cyl_h_k_tank_radio:
                        tankValue = 3.14;
                        break;

                    case R.id.oxy_cyl_m_tank_radio:
                        tankValue = 1.56;
                        break;

                    default:
                        Toast.makeText(mContext, "Please select a tank type", Toast.LENGTH_SHORT).show();
                        return;
                }

                // A zero flow would divide to infinity, so it is reported as invalid and the old
                // result stays. This check comes after the tank lookup, so with no tank selected
                // the tank prompt appears first.
                if (flowRate == 0) {
                    Toast.makeText(mContext, easyContext.getContext().getString(R.string.invalid_number),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                double durationOfFlow = tankValue * tankPressure / flowRate;
                // For an E tank, 0.28 × 2000 / 10 = 56, shown as "56 min". For a D tank, 0.16 ×
                // 1000 / 3 = 53.333…, shown as "53.33 min", because the pattern keeps at most two
                // decimals and drops trailing zeros.
                mTimeRemainingTxt.setText(new DecimalFormat("##.##").format(durationOfFlow) + " min");

            } catch (NumberFormatException ne) {
                // Text that does not parse, such as "." or "12a", raises a toast and leaves the
                // displayed time as it was.
                Toast.makeText(mContext, easyContext.getContext().getString(R.string.invalid_number),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            mTimeRemainingTxt.setText("0 min");
        }
    }

    /**
     * Text change listener, called when the text changes and performs the calculation.
     */
    public static class OxygCylinderTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            // onTextChanged fires on every keystroke, so the result follows typing live. The new
            // text is already in the field, so getText sees it.
            calculatePoints();
        }
    }
}
