/*
 * Counts five checked findings and shows the count plus whether imaging is required.
 * calculationLogic binds the views from calculationFragment.view and attaches one shared click
 * listener to all five boxes. It does not compute, so both result views are first written on the
 * first click. Each click then recounts every box.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class nexuscriteriacspineimaging {
    private static final String TAG = nexuscriteriacspineimaging.class.getSimpleName();
    private static CheckBoxClickListener mCheckBoxClickListener;
    private static Context mCtx;
    private static CheckBox tenderness;
    private static CheckBox intoxication;
    private static CheckBox alert;
    private static CheckBox deficit;
    private static CheckBox distracting;
    private static TextView tv;
    private static TextView tv3;

    int rememberID;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        tv3 = (TextView) calculationFragment.view.findViewById(R.id.VASCRecommendaiton);
        tv = (TextView) calculationFragment.view.findViewById(R.id.VASCResult);
        mCheckBoxClickListener = new CheckBoxClickListener();
        tenderness = (CheckBox) calculationFragment.view.findViewById(R.id.nexusTenderness);
        intoxication = (CheckBox) calculationFragment.view.findViewById(R.id.nexusIntoxication);
        alert = (CheckBox) calculationFragment.view.findViewById(R.id.nexusAlert);
        deficit = (CheckBox) calculationFragment.view.findViewById(R.id.nexusDeficit);
        distracting = (CheckBox) calculationFragment.view.findViewById(R.id.nexusDistracting);
        //set click listeners
        tenderness.setOnClickListener(mCheckBoxClickListener);
        intoxication.setOnClickListener(mCheckBoxClickListener);
        alert.setOnClickListener(mCheckBoxClickListener);
        deficit.setOnClickListener(mCheckBoxClickListener);
        distracting.setOnClickListener(mCheckBoxClickListener);

    }

    /**
     * The score runs from 0 to 5, and any nonzero score selects the "required" text. The two ifs
     * are complementary, so exactly one text is set. There is no catch here, so calling this
     * before calculationLogic has bound the boxes throws a NullPointerException to the caller.
     */
    public static void calculatePoints() {
        int score = 0;
        if (tenderness.isChecked()) score++;
        if (intoxication.isChecked()) score++;
        if (alert.isChecked()) score++;
        if (deficit.isChecked()) score++;
        if (distracting.isChecked()) score++;
        if (score > 0) tv3.setText("Imaging is required");
        if (score < 1) tv3.setText("Imaging is not requried");
        tv.setText(String.valueOf(score));

    }

    /**
     * This is a click listener, so it runs after the box has toggled and reads the new checked
     * state.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            calculatePoints();

        }

    }
}
