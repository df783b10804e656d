/*
 * Evaluates Light's criteria for a pleural effusion from five lab fields and writes a one-line
 * verdict to a result view. calculationLogic binds the static fields from
 * calculationFragment.view. It then has refreshLabel set the unit text and run a first evaluation,
 * and has registerEvent attach a text watcher to every input and a listener to the shared unit
 * switch. Each of the three criteria is checked only when both of its fields are filled, so
 * partial input still gives a verdict from whichever pairs are complete. The unit switch writes
 * the "SIUnits" preference and MainActivity.unitBoolean, and the label text follows that flag.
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

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class lightscriteriaforexudativeeffusions {

    private static Context mCtx;
    private static TextView mTvAlbumin, mTvPleurFluidProt, mTvSerumLDH, mTvUppSerumLDH, mTvPleuFluLDH, mTvResult;
    private static EditText mEdtAlbumin, mEdtPleurFluidProt, mEdtSerumLDH, mEdtUppSerumLDH, mEdtPleuFluLDH;
    private static SwitchCompat mUnitSwitch;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mTvAlbumin          = (TextView)calculationFragment.view.findViewById(R.id.act_lcee_tv_Albumin);
        mTvPleurFluidProt   = (TextView)calculationFragment.view.findViewById(R.id.act_lcee_tv_PleurFluidProt);
        mTvSerumLDH         = (TextView)calculationFragment.view.findViewById(R.id.act_lcee_tv_SerumLDH);
        mTvUppSerumLDH      = (TextView)calculationFragment.view.findViewById(R.id.act_lcee_tv_uppSerumLDH);
        mTvPleuFluLDH       = (TextView)calculationFragment.view.findViewById(R.id.act_lcee_tv_pleuFluLDH);

        mEdtAlbumin         = (EditText)calculationFragment.view.findViewById(R.id.act_lcee_edt_Albumin);
        mEdtPleurFluidProt  = (EditText)calculationFragment.view.findViewById(R.id.act_lcee_edt_PleurFluidProt);
        mEdtSerumLDH        = (EditText)calculationFragment.view.findViewById(R.id.act_lcee_edt_SerumLDH);
        mEdtUppSerumLDH     = (EditText)calculationFragment.view.findViewById(R.id.act_lcee_edt_uppSerumLDH);
        mEdtPleuFluLDH      = (EditText)calculationFragment.view.findViewById(R.id.act_lcee_edt_pleuFluLDH);

        mTvResult           = (TextView)calculationFragment.view.findViewById(R.id.act_lcee_tv_result);
        mUnitSwitch         = (SwitchCompat)calculationFragment.view.findViewById(R.id.act_spn_units);
        refreshLabel();
        // registerEvent runs after refreshLabel, so the first evaluation happens before any
        // watcher or switch listener exists.
        registerEvent();
    }

    private static void registerEvent() {
        try {
            // There is one watcher per field, and an edit in any of them re-evaluates all three
            // criteria.
            mEdtAlbumin.addTextChangedListener(new LightCrExudEffTextWatcher());
            mEdtPleuFluLDH.addTextChangedListener(new LightCrExudEffTextWatcher());
            mEdtPleurFluidProt.addTextChangedListener(new LightCrExudEffTextWatcher());
            mEdtSerumLDH.addTextChangedListener(new LightCrExudEffTextWatcher());
            mEdtUppSerumLDH.addTextChangedListener(new LightCrExudEffTextWatcher());

            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(mUnitSwitch.isChecked()){
                        // The value is read back into MainActivity.unitBoolean so the shared flag
                        // matches what was just stored. refreshLabel then relabels and
                        // re-evaluates.
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    else{
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    refreshLabel();
                }
            });
            if(MainActivity.unitBoolean){
                mUnitSwitch.setText(R.string.SI);
                // The state is set after the listener is attached, so a change here fires the
                // listener, which stores the preference and relabels.
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            }
            else{
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the serum and pleural protein units switch between g/L and g/dL. The LDH labels show U/L in
     * both modes.
     */
    protected static void refreshLabel(){
        try{
            if(MainActivity.unitBoolean){
                mUnitSwitch.setText(R.string.SI);
                mTvAlbumin.setText("Serum Protein (g/L)");
                mTvPleurFluidProt.setText("Pleural Fluid Protein (g/L)");
                mTvPleuFluLDH.setText("Pleural Fluid LDH (U/L)");
                mTvSerumLDH.setText("Serum LDH (U/L)");
                mTvUppSerumLDH.setText("Upper Limit of Normal Serum LDH (U/L)");
            }
            else{
                mTvAlbumin.setText("Serum Protein (g/dL)");
                mTvPleurFluidProt.setText("Pleural Fluid Protein (g/dL)");
                mTvPleuFluLDH.setText("Pleural Fluid LDH (U/L)");
                mTvSerumLDH.setText("Serum LDH (U/L)");
                mTvUppSerumLDH.setText("Upper Limit of Normal Serum LDH (U/L)");
                mUnitSwitch.setText(R.string.US);
            }
            // Re-evaluates so the verdict matches the current inputs after a unit change.
            calculatePoints();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Every criterion flag starts false, so a criterion whose fields are empty counts as not met.
     * If only the protein pair is filled, the verdict rests on the protein ratio alone.
     */
    private static void calculatePoints(){
        double pleural_protein, serum_protein, pleural_ldh, serum_ldh, serum_ldh_nl;
        // Set once at least one criterion could be evaluated. Without it, the previous result text
        // stays in place, including after all fields are cleared.
        boolean boch_vals = false;
        boolean protein = false;
        boolean ldh = false;    // pleural/serum LDH ratio criterion
        boolean ldh_nl = false; // pleural LDH vs upper limit of normal serum LDH criterion

        try{
            if(MainActivity.unitBoolean){

            }
            if((!TextUtils.isEmpty(mEdtAlbumin.getText().toString())) && (!TextUtils.isEmpty(mEdtPleurFluidProt.getText().toString()))){
                // Both values pass through Converter.convertUS with a key naming the quantity
                // before the ratio is taken. Converted values of 3.5 and 6.0 give 0.583, which is
                // above 0.50, so the protein criterion is met. A zero serum protein yields an
                // infinite or NaN double here rather than an exception.
                pleural_protein = (Converter.convertUS("protein_pleura", Double.parseDouble( mEdtPleurFluidProt.getText().toString() )));
                serum_protein = (Converter.convertUS("alb", Double.parseDouble( mEdtAlbumin.getText().toString() )));
                boch_vals = true;
                if ((pleural_protein / serum_protein) > 0.50){ protein = true; }
                else { protein = false; }
            }
            if((!TextUtils.isEmpty(mEdtPleuFluLDH.getText().toString())) && (!TextUtils.isEmpty(mEdtSerumLDH.getText().toString()))){
                // A converted pleural LDH of 200 over a serum LDH of 300 gives 0.667, which is
                // above 0.60, so the ratio criterion is met.
                pleural_ldh = (Converter.convertUS("ldh_pleura", Double.parseDouble( mEdtPleuFluLDH.getText().toString() )));
                serum_ldh = (Converter.convertUS("ldh", Double.parseDouble( mEdtSerumLDH.getText().toString() )));
                boch_vals = true;
                if ((pleural_ldh / serum_ldh) > 0.60){ ldh = true; }
                else { ldh = false; }
            }
            if((!TextUtils.isEmpty(mEdtPleuFluLDH.getText().toString())) && (!TextUtils.isEmpty(mEdtUppSerumLDH.getText().toString()))){
                // Pleural LDH is read again because the earlier block may not have run. This
                // criterion needs only the pleural and upper-limit fields.
                pleural_ldh = (Converter.convertUS("ldh_pleura", Double.parseDouble( mEdtPleuFluLDH.getText().toString() )));
                serum_ldh_nl = (Converter.convertUS("ldh_labmax", Double.parseDouble( mEdtUppSerumLDH.getText().toString() )));
                boch_vals = true;
                // With an upper limit of 200 the threshold is 0.67 × 200 = 134, so a pleural LDH
                // of 150 meets the criterion and 130 does not.
                if (pleural_ldh > (0.67 * serum_ldh_nl)){ ldh_nl = true; }
                else { ldh_nl = false; }
            }
            if (boch_vals) {
                // A single met criterion gives the positive message. The negative message needs
                // every evaluated criterion to fail.
                if ((protein == true) || (ldh == true) || (ldh_nl == true)) {
                    String msg = "One of Light's Criteria has been met; according to one study, this was 98% sensitive for exudative effusion.";
                    mTvResult.setText(msg);
                } else {
                    String msg = "None of Light's Criteria were met; according to one study, Light's Criteria combined were 98% sensitive for exudative effusion.";
                    mTvResult.setText(msg);
                }
            }
        }
        catch(Exception e){
            // A field that fails to parse ends the evaluation here. Any flags already computed are
            // discarded, and the previous message stays.
            e.printStackTrace();
        }
    }

    public static class LightCrExudEffTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            try{
                // Called on every change, so the verdict updates as each character is typed or
                // removed.
                calculatePoints();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
