/*
 * Computes a score from six spinners, each rating a body region on the same six-level scale.
 * calculationLogic binds the static fields, gives each spinner its own ArrayAdapter over arrISS
 * and attaches a selection listener. Each selection reruns calculatePoint, which maps every chosen
 * label to a value from 1 to 6 through getPoints and getIss. It keeps the three highest values and
 * shows the sum of their squares, or 75 when any of them is 6. Points are looked up by the
 * displayed string, so the labels in arrISS and the keys in getIss must match exactly.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

public class injuryseverityscoreiss {
    private static Spinner mSpnHeadNeck;
    private static Spinner mSpnFaceWorst;
    private static Spinner mSpnChestWorst;
    private static Spinner mSpnAbdomenWorst;
    private static Spinner mSpnExtremity;
    private static Spinner mSpnExternal;
    private static TextView mTvResult;
    private static TextView mTvScrResult;
    private static Context mCtx;
    private static final String TAG = injuryseverityscoreiss.class.getSimpleName();
    /**
     * The order sets spinner positions 0 to 5, from Minor to Unsurvivable; getIss maps the same
     * strings to 1 to 6, so adding or renaming an entry needs a matching change there.
     */
    private static String[] arrISS = {"Minor", "Moderate", "Serious", "Severe", "Critical", "Unsurvivable"};

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mSpnHeadNeck = (Spinner) calculationFragment.view.findViewById(R.id.act_iss_spn_HeadNeck);
        mSpnFaceWorst = (Spinner) calculationFragment.view.findViewById(R.id.act_iss_spn_FaceWorst);
        mSpnChestWorst = (Spinner) calculationFragment.view.findViewById(R.id.act_iss_spn_ChestWorst);
        mSpnAbdomenWorst = (Spinner) calculationFragment.view.findViewById(R.id.act_iss_spn_AbdomenWorst);
        mSpnExtremity = (Spinner) calculationFragment.view.findViewById(R.id.act_iss_spn_Extremity);
        mSpnExternal = (Spinner) calculationFragment.view.findViewById(R.id.act_iss_spn_External);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_iss_tv_Result);
        mTvScrResult = (TextView) calculationFragment.view.findViewById(R.id.act_iss_tv_ScoreResult);

        // The adapters use calculationFragment.spinnerContext, and all six share the arrISS array
        // as their items.
        ArrayAdapter<String> adpHeadNeck = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrISS);
        ArrayAdapter<String> adpFaceWorst = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrISS);
        ArrayAdapter<String> adpChestWorst = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrISS);
        ArrayAdapter<String> adpAbdomenWorst = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrISS);
        ArrayAdapter<String> adpExtremity = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrISS);
        ArrayAdapter<String> adpExternal = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrISS);

        adpHeadNeck.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpFaceWorst.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpChestWorst.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpAbdomenWorst.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpExtremity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpExternal.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpnHeadNeck.setAdapter(adpHeadNeck);
        mSpnFaceWorst.setAdapter(adpFaceWorst);
        mSpnChestWorst.setAdapter(adpChestWorst);
        mSpnAbdomenWorst.setAdapter(adpAbdomenWorst);
        mSpnExtremity.setAdapter(adpExtremity);
        mSpnExternal.setAdapter(adpExternal);

        // No calculation runs here; calculatePoint first runs when a spinner reports a selection
        // through ISSItemSelected.
        registerEvent();
    }

    /**
     * Registers the spinner selection listeners.
     */
    private static void registerEvent()
    {
        try {
            // Each spinner gets its own ISSItemSelected instance, and a change in any one of them
            // recalculates from all six.
            mSpnAbdomenWorst.setOnItemSelectedListener(new ISSItemSelected());
            mSpnChestWorst.setOnItemSelectedListener(new ISSItemSelected());
            mSpnExternal.setOnItemSelectedListener(new ISSItemSelected());
            mSpnExtremity.setOnItemSelectedListener(new ISSItemSelected());
            mSpnFaceWorst.setOnItemSelectedListener(new ISSItemSelected());
            mSpnHeadNeck.setOnItemSelectedListener(new ISSItemSelected());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calculate Points Of injury Severity Score
     */
    public static void calculatePoint() {
        // If an exception occurs, bodyRegionSum stays 0 and neither text view is updated.
        int bodyRegionSum=0;
        try {
            // getSelectedItem returns a label from arrISS; at the default first position every
            // region is Minor, worth 1, so the three highest give 1 + 1 + 1 = 3.
            String strHeadNeck = mSpnHeadNeck.getSelectedItem().toString();
            String strFaceWorst = mSpnFaceWorst.getSelectedItem().toString();
            String strChestWorst = mSpnChestWorst.getSelectedItem().toString();
            String strAbdomen = mSpnAbdomenWorst.getSelectedItem().toString();
            String strExtremity = mSpnExtremity.getSelectedItem().toString();
            String strExternal = mSpnExternal.getSelectedItem().toString();
            int headNeck = getPoints(strHeadNeck);
            int faceWorst = getPoints(strFaceWorst);
            int chestWorst = getPoints(strChestWorst);
            int abdomen = getPoints(strAbdomen);
            int extremity = getPoints(strExtremity);
            int external = getPoints(strExternal);
            int [] intArr={headNeck,faceWorst,chestWorst,abdomen,extremity,external};
            // Boxing to Integer is needed because Arrays.sort accepts a Comparator only for object
            // arrays.
            Integer[] integerArray = new Integer[intArr.length];
            for (int i = 0; i < intArr.length; i++) {
                integerArray[i] = new Integer(intArr[i]);
            }

            // sort descending so the three worst regions come first
            Arrays.sort(integerArray, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    // o2 - o1 puts the largest first; the values lie between 0 and 6, so the
                    // subtraction cannot overflow.
                    return o2 - o1;
                }
            });
            // A 6 among the three highest sets the fixed maximum of 75 and clears the explanatory
            // text.
            if(integerArray[0]==6||integerArray[1]==6||integerArray[2]==6)
            {
                bodyRegionSum=75;
                mTvScrResult.setText(String.valueOf(bodyRegionSum));
                mTvResult.setText("");
            }
            else
            {
                // Sum of the squares of the three highest values. Worked: points 3, 4, 2, 1, 5, 1
                // sort to 5, 4, 3, 2, 1, 1, giving 25 + 16 + 9 = 50; three 5s give 75, the same as
                // the fixed case.
                bodyRegionSum=integerArray[0]*integerArray[0];
                bodyRegionSum+=integerArray[1]*integerArray[1];
                bodyRegionSum+=integerArray[2]*integerArray[2];
                mTvScrResult.setText(String.valueOf(bodyRegionSum));
                mTvResult.setText("Out of a possible 75 points");
            }

        } catch (Exception e) {
            Log.e(TAG, "Error In calculatePoint()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    //Iss severity and points
    private static HashMap<String, Integer> getIss() {
        // A new map is built on every call, so each getPoints lookup rebuilds all six entries.
        HashMap<String, Integer> iss = new HashMap<String, Integer>();
        try {
            iss.put("Minor", new Integer(1));
            iss.put("Moderate", new Integer(2));
            iss.put("Serious", new Integer(3));
            iss.put("Severe", new Integer(4));
            iss.put("Critical", new Integer(5));
            iss.put("Unsurvivable", new Integer(6));
        } catch (Exception e) {
            Log.e(TAG, "Error In getIss()--" + e.getMessage());
            e.printStackTrace();
        }
        return iss;
    }

    /**
     * Returns the value from 1 to 6 for a label. For a label missing from getIss, get returns
     * null, unboxing it throws NullPointerException, and the catch leaves the result at 0.
     */
    private static int getPoints(String strtype) {
        int result = 0;
        try {
            HashMap<String, Integer> iss = getIss();
            result = iss.get(strtype);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Selection listener used for all six spinners; onNothingSelected does nothing, so a cleared
     * selection leaves the last result on screen.
     */
    private static class ISSItemSelected implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
        {
            try
            {
                calculatePoint();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> adapterView)
        {

        }
    }
}
