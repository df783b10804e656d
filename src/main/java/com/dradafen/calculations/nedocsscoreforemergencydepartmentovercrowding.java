/*
 * Computes a crowding score for an emergency department from seven typed numbers and shows it as a
 * whole number with a level from 1 to 6 and a description. calculationLogic binds the fields from
 * calculationFragment.view and attaches one shared watcher to all seven inputs. Any edit in any of
 * them reruns calculateNEDOCSscore, which rereads every field, skips work until all are filled,
 * and reports unparsable input with a toast instead of a result.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class nedocsscoreforemergencydepartmentovercrowding {
    private static Context mCtx;
    /**
     * A single watcher instance serves all seven fields, since it never looks at which field
     * changed.
     */
    private static EditTextWatcher mWatcher;
    private static TextView mEdtbeds;
    private static TextView mEdtHosBeds;
    private static TextView mEdtPatients;
    private static TextView mEdtVents;
    private static TextView mEdtAdmits;
    private static TextView mEdtWaiting;
    private static TextView mEdtWaitingRoom;
    private static TextView mTvPoints;
    private static TextView mTvRecs;

    /**
     * Must run after calculationFragment.view is inflated; nothing is computed until the user
     * edits a field.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mWatcher = new EditTextWatcher();
        mEdtbeds = (TextView) calculationFragment.view.findViewById(R.id.act_NCS_Edtbeds);
        mEdtHosBeds = (TextView) calculationFragment.view.findViewById(R.id.act_NCS_EdtHosBeds);
        mEdtPatients = (TextView) calculationFragment.view.findViewById(R.id.act_NCS_EdtPatients);
        mEdtVents = (TextView) calculationFragment.view.findViewById(R.id.act_NCS_EdtVents);
        mEdtAdmits = (TextView) calculationFragment.view.findViewById(R.id.act_NCS_EdtAdmits);
        mEdtWaiting = (TextView) calculationFragment.view.findViewById(R.id.act_NCS_EdtWaiting);
        mEdtWaitingRoom = (TextView) calculationFragment.view.findViewById(R.id.act_NCS_EdtWaitingRoom);
        mTvPoints = (TextView) calculationFragment.view.findViewById(R.id.act_NCS_TvPoints);
        mTvRecs = (TextView) calculationFragment.view.findViewById(R.id.act_NCS_TvRecs);
        mEdtbeds.addTextChangedListener(mWatcher);
        mEdtHosBeds.addTextChangedListener(mWatcher);
        mEdtPatients.addTextChangedListener(mWatcher);
        mEdtVents.addTextChangedListener(mWatcher);
        mEdtAdmits.addTextChangedListener(mWatcher);
        mEdtWaiting.addTextChangedListener(mWatcher);
        mEdtWaitingRoom.addTextChangedListener(mWatcher);




    }

    private static void calculateNEDOCSscore() {

        String Sc, Sd, Se, Sf, Sg, Sh, Si;

        //c = number of emergency department beds
        //d = number of patients in the emergency department
        //e = number of ventilated patients in the emergency department
        //f = longest time a patient has been admitted and is waiting on an emergency department bed
        //g = total number of hospital beds
        //h = number of admitted patients in the emergency department

        // i = waiting room time

        String level = " ", msg = " ";
        Sc = mEdtbeds.getText().toString();
        Sd = mEdtPatients.getText().toString();
        Se = mEdtVents.getText().toString();
        Sf = mEdtWaiting.getText().toString();
        Sg = mEdtHosBeds.getText().toString();
        Sh = mEdtAdmits.getText().toString();
        Si = mEdtWaitingRoom.getText().toString();

        // If any field is empty nothing is computed and the previous result stays visible.
        if (!(TextUtils.isEmpty(Sc) || TextUtils.isEmpty(Sd) || TextUtils.isEmpty(Se) || TextUtils.isEmpty(Sf) || TextUtils.isEmpty(Sg) || TextUtils.isEmpty(Sh) || TextUtils.isEmpty(Si))) {
            // All seven values are parsed before any output, so one bad field shows the toast and
            // leaves both result views as they were.
            try {


                // using try-catch to handle NumberFormatException

                double c = Double.parseDouble(Sc);
                double d = Double.parseDouble(Sd);
                double e = Double.parseDouble(Se);
                double f = Double.parseDouble(Sf);
                double g = Double.parseDouble(Sg);
                double h = Double.parseDouble(Sh);
                double i = Double.parseDouble(Si);
                // Ventilated patients count at most 2, so entering 5 adds the same 26.8 as
                // entering 2.
                if (e >= 2) {
                    e = 2;

                }

                // Worked example: 40 beds, 50 patients, 1 ventilated, 4 waiting, 400 hospital
                // beds, 10 admitted, 2 waiting-room gives -20 + 107.25 + 15 + 13.4 + 3.72 + 11.28
                // = 130.65.
                double value = -20 + (85.8 * (d / c)) + (600 * (h / g)) + (13.4 * e) + (0.93 * f) + (5.64 * i);
                // Values are capped at 200; for example a zero bed count with patients present
                // makes d / c infinite under double division, and the cap turns that into 200.
                if (value >= 200) {
                    value = 200;
                }
                // The band and the displayed number both use the value rounded to the nearest
                // whole number. For example, 124.08 gives 124 for both.
                double gtot = Math.round(value);
                int resultPoints = (int) (gtot);

                // Because gtot is a whole number the ranges meet without gaps: up to 20, 21-60,
                // 61-100, 101-140, 141-180 and above 180, so level and msg are always replaced;
                // 130.65 from the example rounds to 131, Level 4.
                if (gtot < 21) {
                    level = "Level 1";
                    msg = "Not Busy";
                }
                if ((gtot > 20) && (gtot < 61)) {

                    level = "Level 2";
                    msg = "Busy";

                }
                if ((gtot > 60) && (gtot < 101)) {

                    level = "Level 3";
                    msg = "Extremely busy but not overcrowded";

                }
                if ((gtot > 100) && (gtot < 141)) {

                    level = "Level 4";
                    msg = "Overcrowded";

                }
                if ((gtot > 140) && (gtot < 181)) {

                    level = "Level 5";
                    msg = "Severely overcrowded";

                }
                if (gtot > 180) {

                    level = "Level 6";
                    msg = "Dangerously overcrowded";

                }
                mTvPoints.setText("" + resultPoints + "\n" + level);
                mTvRecs.setText(msg);


            } catch (NumberFormatException e) {
                // Show alert toast
                Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Only onTextChanged acts; it recalculates on every keystroke in any field, once the new text
     * is in place.
     */
    private static class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            calculateNEDOCSscore();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
