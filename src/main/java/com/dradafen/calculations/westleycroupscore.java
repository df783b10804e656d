/*
 * Scores the Westley croup scale from five spinners and shows the total with a severity message.
 * calculationLogic fills the spinners from fixed string arrays, then registrEvent gives each
 * spinner a listener that calls calculatePoint on every selection. calculatePoint maps each
 * selected text back to points by exact string comparison, sums them and picks one of four bands.
 * Each step catches and prints exceptions, so a failure leaves the result views as they were.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class westleycroupscore {
    private static Context mCtx;
    private static final String TAG = westleycroupscore.class.getSimpleName();

    private static TextView mTvScoreResult, mTvResult;
    private static Spinner mSpnChest, mSpnStridor, mSpnCyanosis, mSpnLevel, mSpnAirEntry;
    /**
     * These option texts also serve as scoring keys: calculatePoint compares against these exact
     * strings, so changing one here without changing the matching test makes it score nothing.
     * arrSame feeds both stridor and cyanosis.
     */
    private static String[] arrChest = {"None", "Mild", "Moderate", "Severe"};
    private static String[] arrSame = {"None", "With Agitation", "At Rest"};
    private static String[] arrLevel = {"Normal", "Disoriented"};
    private static String[] arrAirEntry = {"Normal", "Decreased", "Markedly Decreased"};


    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mSpnChest = (Spinner) calculationFragment.view.findViewById(R.id.act_wcs_spn_Chest);
        mSpnStridor = (Spinner) calculationFragment.view.findViewById(R.id.act_wcs_spn_Stridor);
        mSpnCyanosis = (Spinner) calculationFragment.view.findViewById(R.id.act_wcs_spn_Cyanosis);
        mSpnLevel = (Spinner) calculationFragment.view.findViewById(R.id.act_wcs_spn_Level);
        mSpnAirEntry = (Spinner) calculationFragment.view.findViewById(R.id.act_wcs_spn_AirEntry);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_wcs_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_wcs_tv_ScoreResult);
        // Adapters are built on calculationFragment.spinnerContext; the stridor and cyanosis
        // spinners share the adpSame instance.
        ArrayAdapter<String> adpChest = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrChest);
        ArrayAdapter<String> adpSame = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSame);
        ArrayAdapter<String> adpLevel = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrLevel);
        ArrayAdapter<String> adpAirEntry = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrAirEntry);
        adpAirEntry.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpSame.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpLevel.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpChest.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnAirEntry.setAdapter(adpAirEntry);
        mSpnStridor.setAdapter(adpSame);
        mSpnCyanosis.setAdapter(adpSame);
        mSpnLevel.setAdapter(adpLevel);
        mSpnChest.setAdapter(adpChest);
        // Listeners are attached only after every adapter is set, so calculatePoint finds a
        // selected item in each of the five spinners.
        registrEvent();
    }

    private static void registrEvent() {
        // An exception here is only printed; spinners after the failing call stay without a
        // listener.
        try {
            mSpnAirEntry.setOnItemSelectedListener(new WestleyCroupScrItemSelected());
            mSpnChest.setOnItemSelectedListener(new WestleyCroupScrItemSelected());
            mSpnCyanosis.setOnItemSelectedListener(new WestleyCroupScrItemSelected());
            mSpnLevel.setOnItemSelectedListener(new WestleyCroupScrItemSelected());
            mSpnStridor.setOnItemSelectedListener(new WestleyCroupScrItemSelected());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each spinner gets its own instance, and all do the same thing: recompute the whole score
     * from every spinner's current selection, whichever one changed.
     */
    private static class WestleyCroupScrItemSelected implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            try {
                calculatePoint();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Public and static, but it reads the fields set by calculationLogic. If called before that,
     * the null spinner throws, and the catch below only prints the stack trace, leaving both views
     * unchanged.
     */
    public static void calculatePoint() {
        try {
            int u = 0;
            String msg = "";
            String strChest = mSpnChest.getSelectedItem().toString();
            String strStridor = mSpnStridor.getSelectedItem().toString();
            String strCyanosis = mSpnCyanosis.getSelectedItem().toString();
            String strLevel = mSpnLevel.getSelectedItem().toString();
            String strAirEntry = mSpnAirEntry.getSelectedItem().toString();

            // Chest adds 0 to 3, stridor 0 to 2, cyanosis 0, 4 or 5, level 0 or 5, and air entry 0
            // to 2, for a maximum of 17. The "None" and "Normal" lines add nothing and only mirror
            // the option lists.
            if (strChest.equals("None")) u = u + 0;
            if (strChest.equals("Mild")) u = u + 1;
            if (strChest.equals("Moderate")) u = u + 2;
            if (strChest.equals("Severe")) u = u + 3;

            if (strStridor.equals("None")) u = u + 0;
            if (strStridor.equals("With Agitation")) u = u + 1;
            if (strStridor.equals("At Rest")) u = u + 2;

            if (strCyanosis.equals("None")) u = u + 0;
            if (strCyanosis.equals("With Agitation")) u = u + 4;
            if (strCyanosis.equals("At Rest")) u = u + 5;

            if (strLevel.equals("Normal")) u = u + 0;
            if (strLevel.equals("Disoriented")) u = u + 5;

            if (strAirEntry.equals("Normal")) u = u + 0;
            if (strAirEntry.equals("Decreased")) u = u + 1;
            if (strAirEntry.equals("Markedly Decreased")) u = u + 2;

            // The bands are above 11, 6 to 11, 3 to 5 and below 3; they do not overlap, so exactly
            // one message is set. Example: Moderate chest (2), stridor At Rest (2) and Decreased
            // air entry (1) total 5, which is moderate; adding cyanosis With Agitation (4) makes
            // 9, which is severe.
            if (u > 11)
                msg = "Impending respiratory failure indicated! The child may require intubation!";
            if (u < 12 && u > 5) msg = "Severe croup; Admission is recommended.";
            if (u < 6 && u > 2) msg = "Moderate croup severity.";
            if (u < 3) msg = "Mild croup severity.";

            mTvScoreResult.setText(String.valueOf(u));
            mTvResult.setText(msg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
