/*
 * Scores needlestick exposure risk from four spinner choices and shows a percentage with a
 * treatment message. calculationLogic must run first: it finds the spinners and result views in
 * calculationFragment.view, fills each spinner from a label array and attaches one listener per
 * spinner. Each selection change calls calculatePoint. That method turns the four selected labels
 * into numeric factors through the maps built by getInnocTypes, getMethod, getSource and
 * getVolume, then combines them. The views are static fields, so the listeners update whatever the
 * latest calculationLogic call looked up.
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

import java.util.HashMap;

public class hivneedlestickriskassessmentstratificationprotocolrasp {

    private static Context mCtx;

    private static final String TAG = hivneedlestickriskassessmentstratificationprotocolrasp.class.getSimpleName();

    /**
     * Set by calculationLogic and read by calculatePoint. If calculatePoint runs before
     * calculationLogic these are null, and the exception is caught and printed with no result
     * shown.
     */
    private static Spinner mSpnSourcePopul, mSpnInnocTypes, mSpnMethodTrans, mSpnVolInoculum;
    private static TextView mTvScrResult, mTvResult;

    /**
     * Spinner labels. calculatePoint uses the selected text as a map key, so each entry must match
     * a key in getSource exactly, asterisks included, or the lookup returns null.
     */
    private static String[] arrSourcePopu =
            {"Known HIV+: Acute AIDS Illness*", "Known HIV+: Asymptomatic HIV",
                    "Unknown HIV Status: High-Risk Situation**" , "Unknown HIV Status: Low-Risk Situation"};

    /**
     * Must match the keys in getInnocTypes exactly.
     */
    private static String[] arrInnocTypes =
            {"Fresh Blood", "Other High-Risk Fluids (ex: semen)", "Dried Old Blood",
                    "Low-Risk Secretions (ex: tears, urine, saliva)"};

    /**
     * Must match the keys in getMethod exactly.
     */
    private static String[] arrMethodTransm =
            {"Intravenous", "Deep Intramuscular", "Deep Transcutaneous with Visible Bleeding",
                    "Superficial Transcutaneous Without Bleeding", "Mucosal Contact Only",
                    "Intact Skin" };

    /**
     * Must match the keys in getVolume exactly.
     */
    private static String[] arrVolInoculum =
            {"Massive", "Measurable (>1mL)", "Moderate (Large-bore, hollow needle >22G)",
                    "Small (Small-bore, hollow needle)", "Trace (Ex: Suture needle)" };

    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mSpnSourcePopul = (Spinner) calculationFragment.view.findViewById(R.id.act_hivrasp_spn_SourcePopul);
        mSpnInnocTypes = (Spinner) calculationFragment.view.findViewById(R.id.act_hivrasp_spn_InnocTypes);
        mSpnMethodTrans = (Spinner) calculationFragment.view.findViewById(R.id.act_hivrasp_spn_MethodTrans);
        mSpnVolInoculum = (Spinner) calculationFragment.view.findViewById(R.id.act_hivrasp_spn_VolInoculum);

        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_hivrasp_tv_Result);
        mTvScrResult = (TextView) calculationFragment.view.findViewById(R.id.act_hivrasp_tv_ScoreResult);

        // The arrays only fix display order. A choice's factor comes from its map entry, not from
        // its position in the array.
        ArrayAdapter<String> adpInnocTypes = new ArrayAdapter<String>(calculationFragment.spinnerContext,
                android.R.layout.simple_spinner_item, arrInnocTypes);
        ArrayAdapter<String> adpMethodTransm = new ArrayAdapter<String>(calculationFragment.spinnerContext,
                android.R.layout.simple_spinner_item, arrMethodTransm);
        ArrayAdapter<String> adpSourcePopu = new ArrayAdapter<String>(calculationFragment.spinnerContext,
                android.R.layout.simple_spinner_item, arrSourcePopu);
        ArrayAdapter<String> adpVolInoculum = new ArrayAdapter<String>(calculationFragment.spinnerContext,
                android.R.layout.simple_spinner_item, arrVolInoculum);

        adpInnocTypes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpMethodTransm.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpSourcePopu.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpVolInoculum.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpnInnocTypes.setAdapter(adpInnocTypes);
        mSpnMethodTrans.setAdapter(adpMethodTransm);
        mSpnSourcePopul.setAdapter(adpSourcePopu);
        mSpnVolInoculum.setAdapter(adpVolInoculum);
        registerEvent();

    }

    /**
     * Each spinner gets its own listener instance. Each one recomputes the whole result, so it
     * does not matter which spinner changed.
     */
    private static void registerEvent(){
        try {
            mSpnInnocTypes.setOnItemSelectedListener(new HIVRASPItemSelected());
            mSpnMethodTrans.setOnItemSelectedListener(new HIVRASPItemSelected());
            mSpnSourcePopul.setOnItemSelectedListener(new HIVRASPItemSelected());
            mSpnVolInoculum.setOnItemSelectedListener(new HIVRASPItemSelected());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void calculatePoint(){
        try {

            String msg = "";
            double valuepercent;
            String strValperc="";
            // Risk of transmission (percent) = 100 * volume / (source * inoculum type * method)

            String strInnocTypes = mSpnInnocTypes.getSelectedItem().toString();
            String strMethodTrans = mSpnMethodTrans.getSelectedItem().toString();
            String strSourcePopul = mSpnSourcePopul.getSelectedItem().toString();
            String strVolInoculum = mSpnVolInoculum.getSelectedItem().toString();

            HashMap<String, Integer> hashInnocTypes = getInnocTypes();
            HashMap<String, Integer> hashMethodTrans = getMethod();
            HashMap<String, Integer> hashSourcePopul = getSource();
            HashMap<String, Integer> hashVolInoculum = getVolume();


            // A label with no map entry gives null here, and unboxing it throws
            // NullPointerException. The catch at the end prints it and leaves both result views as
            // they were.
            int innoc = hashInnocTypes.get(strInnocTypes);
            int method = hashMethodTrans.get(strMethodTrans);
            int source = hashSourcePopul.get(strSourcePopul);
            int volume = hashVolInoculum.get(strVolInoculum);

            // The product is computed in int before widening to double. The largest possible
            // product is 1000*1000*1000 = 1e9, which still fits in an int.
            double mult = source * innoc * method;
            Log.d(TAG, "mult==" + mult);
            // v becomes volume/(source*innoc*method). Example: asymptomatic source 10, fresh blood
            // 1, deep intramuscular 10 and small volume 3 give mult 100, v 0.03 and valuepercent
            // 3.0.
            double v = 1 / mult;
            Log.d(TAG, "v==" + v);
            v *= volume;
            Log.d(TAG, "v==" + v);
            valuepercent = 100 * v;
            Log.d(TAG, "valuepercent==" + valuepercent);
            // Scaling by 1000, rounding and dividing back keeps three decimal places. For example,
            // 0.03456 becomes 34.56, rounds to 35 and ends as 0.035.
            double val = valuepercent * 1000;
            Log.d(TAG, "val =="+val);
            double rd = Math.round(val);
            Log.d(TAG, "rd=="+rd);
            valuepercent = rd / 1000;
            Log.d(TAG, "valuepercent=="+valuepercent);

            // Recommendation depends on the chance of infection expressed as one in N

            if (valuepercent < 0.0001) {
                strValperc = "<<0.001";
            }

            // N, the one-in-N odds, comes from the unrounded v, not from the displayed percent. In
            // the example above, v 0.03 gives N 33. With every factor at its lowest-risk choice, v
            // is 1e-9 and N is 1,000,000,000, which still fits in an int after the cast.
            int valueround = (int) Math.round(1 / v);

            // The four bands do not overlap and cover every value N can take: up to 1000, 1001 to
            // 10000, 10001 to 100000, and above 100000. A v above 2 rounds N to 0, which lands in
            // this first band.
            if (valueround <= 1000) {
                msg = " Treatment definitely indicated";
            }

            if ((valueround > 1000) && (valueround <= 10000))
                msg = " Treatment recommended, but optional";

            if ((valueround > 10000) && (valueround <= 100000))
                msg = " Treatment optional but not recommended";

            if (valueround > 100000)
                msg = " Treatment not indicated";

            // Both branches write the same message. Only the percent text differs.
            if (strValperc.equals("<<0.001")) {
                mTvScrResult.setText(strValperc + " %");
                mTvResult.setText(msg);
            } else {
                mTvScrResult.setText(String.valueOf(valuepercent) + " %");
                mTvResult.setText(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The maps are rebuilt on every calculatePoint call. These factors are divisors, so a larger
     * number means lower risk: fresh blood at 1 gives the highest risk of the four.
     */
    private static HashMap<String, Integer> getInnocTypes() {
        HashMap<String, Integer> hashInnoc = new HashMap<>();
        try {
            hashInnoc.put("Fresh Blood", new Integer(1));
            hashInnoc.put("Other High-Risk Fluids (ex: semen)", new Integer(10));
            hashInnoc.put("Dried Old Blood", new Integer(100));
            hashInnoc.put("Low-Risk Secretions (ex: tears, urine, saliva)", new Integer(1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashInnoc;
    }

    /**
     * Source factors also act as divisors and run 1, 10, 100, 1000 down the list.
     */
    private static HashMap<String, Integer> getSource() {
        HashMap<String, Integer> hashSource = new HashMap<>();
        try {
            hashSource.put("Known HIV+: Acute AIDS Illness*", new Integer(1));
            hashSource.put("Known HIV+: Asymptomatic HIV", new Integer(10));
            hashSource.put("Unknown HIV Status: High-Risk Situation**", new Integer(100));
            hashSource.put("Unknown HIV Status: Low-Risk Situation", new Integer(1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashSource;
    }

    /**
     * This is the only scale with steps that are not powers of ten: 200 and 500 sit between deep
     * transcutaneous (100) and intact skin (1000).
     */
    private static HashMap<String, Integer> getMethod() {
        HashMap<String, Integer> hashMethod = new HashMap<>();
        try {
            hashMethod.put("Intravenous", new Integer(1));
            hashMethod.put("Deep Intramuscular", new Integer(10));
            hashMethod.put("Deep Transcutaneous with Visible Bleeding", new Integer(100));
            hashMethod.put("Superficial Transcutaneous Without Bleeding", new Integer(200));
            hashMethod.put("Mucosal Contact Only", new Integer(500));
            hashMethod.put("Intact Skin", new Integer(1000));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMethod;
    }

    /**
     * Volume is the only factor in the numerator, so a larger number here raises the risk: massive
     * is 100 times trace.
     */
    private static HashMap<String, Integer> getVolume() {
        HashMap<String, Integer> hashVolume = new HashMap<>();
        try {
            hashVolume.put("Massive", new Integer(100));
            hashVolume.put("Measurable (>1mL)", new Integer(10));
            hashVolume.put("Moderate (Large-bore, hollow needle >22G)", new Integer(5));
            hashVolume.put("Small (Small-bore, hollow needle)", new Integer(3));
            hashVolume.put("Trace (Ex: Suture needle)", new Integer(1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashVolume;
    }


    /**
     * onNothingSelected does nothing, so the last result stays on screen.
     */
    private static class HIVRASPItemSelected implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            try {
                calculatePoint();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

}
