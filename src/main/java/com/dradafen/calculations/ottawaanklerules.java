package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/**
 * The Ottawa Ankle Rules helps decide whether a patient with an acute ankle injury should have an X-ray.
 *
 * The rules are questions about the patient's symptoms; the result tells whether an ankle X-ray,
 * a foot X-ray, both or neither are required.
 */

public class ottawaanklerules {
    private static final String TAG = ottawaanklerules.class.getSimpleName();

    private static Context mContext;

    // widget
    private static CheckBox mMallelarZoneChk,mFifthMetatarsalChk,mNavicular,mInabilityToBearWeight;
    private static TextView mResult;

    // listeners
    private static CheckBoxClickListener mCheckBoxClickListener;

    /**
     * Entry point. It must run after calculationFragment.view is inflated, because every widget
     * lookup goes through that view.
     */
    public static void calculationLogic() {
        mContext = easyContext.getContext();
        initComponents();
    }

    /**
     * initComponents to initialize widgets, listeners, shared preference etc.
     */
    private static void initComponents() {
        mMallelarZoneChk = (CheckBox) calculationFragment.view.findViewById(R.id.ottawa_ankle_malleloar_zone_chck);
        mFifthMetatarsalChk = (CheckBox) calculationFragment.view.findViewById(R.id.ottawa_ankle_fifth_meatarsale_chck);
        mNavicular = (CheckBox) calculationFragment.view.findViewById(R.id.ottawa_ankle_navicular_chck);
        mInabilityToBearWeight = (CheckBox) calculationFragment.view.findViewById(R.id.ottawa_ankle_inability_to_bear_chck);

        mResult = (TextView) calculationFragment.view.findViewById(R.id.ottawa_ankle_result_lbl);

        mCheckBoxClickListener = new CheckBoxClickListener();

        mMallelarZoneChk.setOnClickListener(mCheckBoxClickListener);
        mFifthMetatarsalChk.setOnClickListener(mCheckBoxClickListener);
        mNavicular.setOnClickListener(mCheckBoxClickListener);
        mInabilityToBearWeight.setOnClickListener(mCheckBoxClickListener);

        mContext.getSharedPreferences("favourites", Context.MODE_PRIVATE);
    }

    /**
     * calculate ottawa ankle result
     */
    private static void calculateOttawaAnkle()
    {
        boolean mallelar = mMallelarZoneChk.isChecked();
        boolean fifthMetatarsal = mFifthMetatarsalChk.isChecked();
        boolean navicular = mNavicular.isChecked();
        boolean inability = mInabilityToBearWeight.isChecked();

        // Per-region counts. Only "greater than zero" matters, so the most either can reach (foot
        // 3, ankle 2) makes no difference.
        int foot = 0,ankle = 0;
        // Inability to bear weight counts towards both regions, so on its own it gives "Ankle and
        // Foot X-Ray Required".
        if(inability)
        {
            foot++;
            ankle++;
        }

        if(fifthMetatarsal)
            foot++;
        if(navicular)
            foot++;
        if(mallelar)
            ankle++;

        // The combined case is tested first; otherwise a single-region message would hide the
        // other region.
        if (ankle > 0 && foot > 0) {
            mResult.setText("Ankle and Foot X-Ray Required");
        } else if (ankle > 0) {
            mResult.setText("Ankle X-Ray Required");
        } else if (foot > 0) {
            mResult.setText("Foot X-Ray Required");
        } else {
            mResult.setText("Ankle and Foot X-Ray not Required");
        }
    }

    /**
     * Listener called when a check box is clicked; calculates the ottawa ankle result and displays it
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        /**
         * All four boxes share this listener. Each click re-reads every box, so the order of
         * clicks does not matter and nothing shows before the first click.
         */
        @Override
        public void onClick(View v) {
            calculateOttawaAnkle();
        }

    }

}
