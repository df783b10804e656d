/*
 * Shows the Glasgow Coma Scale total for three spinners (eye, verbal, motor) in the calculator
 * fragment's view, together with an injury-severity label. calculationLogic finds the spinners,
 * fills each from a string-array resource and gives each its own selection listener. The three
 * listeners hold the same code: on any change they read the current text of all three spinners
 * from the shared static fields, map each text to its points, add them, pick a severity label and
 * write the total. Nothing is cached between events, so the result reflects all three current
 * selections.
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

/** The Glasgow Coma Scale

 Sums the eye, verbal and motor scores and shows the resulting injury severity.

 */

public class glasgowcomascalegcs {

    private static final String TAG = glasgowcomascalegcs.class.getSimpleName();
    int rememberID;
    /**
     * Context from easyContext, kept so the adapters below can load their string arrays.
     */
    private static Context mCtx;
    /**
     * Public and static so the anonymous listeners can read all three selections; reassigned on
     * every calculationLogic call.
     */
    public static Spinner eye;
    public static Spinner motor;
    public static Spinner verbal;

    /**
     * calculationFragment.view must already contain the three spinner ids and the two result
     * TextViews; the spinners are looked up here, the TextViews again on every selection.
     */
    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        eye = (Spinner)calculationFragment.view.findViewById(R.id.eyeSpinner);
        verbal = (Spinner) calculationFragment.view.findViewById(R.id.verbalSpinner);
        motor = (Spinner) calculationFragment.view.findViewById(R.id.motorSpinner);

        // Each spinner's entries come from its own array resource. The scoring compares against
        // those entry texts character for character, so an entry whose text differs from the
        // strings below adds no points.
        final ArrayAdapter<CharSequence> adapterEye = ArrayAdapter.createFromResource(mCtx,
                R.array.eye_text, android.R.layout.simple_spinner_item);
        final ArrayAdapter<CharSequence> adapterVerbal = ArrayAdapter.createFromResource(mCtx,
                R.array.verbal_text, android.R.layout.simple_spinner_item);
        final ArrayAdapter<CharSequence> adapterMotor = ArrayAdapter.createFromResource(mCtx,
                R.array.motor_text, android.R.layout.simple_spinner_item);

        // Open drop-down rows use the platform's standard drop-down layout, while the closed
        // spinner uses simple_spinner_item.
        adapterEye.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterVerbal.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterMotor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // All three adapters are set before any listener, because each listener reads the selected
        // item of all three spinners and a spinner without items returns null there.
        eye.setAdapter(adapterEye);

        verbal.setAdapter(adapterVerbal);

        motor.setAdapter(adapterMotor);

        // Ignores its arguments and recomputes from all three spinners, so a change in the eye
        // spinner still counts the current verbal and motor choices.
        eye.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Each spinner must have a selected item here, since toString is called on every
                // result.
                String eyeText = eye.getSelectedItem().toString();
                String verbalText = verbal.getSelectedItem().toString();
                String motorText = motor.getSelectedItem().toString();

                int points = 0;

                // Eye response adds 1 to 4 points; each test compares against a different string,
                // so at most one of them matches a given text.
                if (eyeText.equals("Eyes do not open") )
                {
                    points += 1;
                }
                if (eyeText.equals("Eyes open in respone to pain") )
                {
                    points += 2;
                }
                if (eyeText.equals("Eyes open in respone to voice") )
                {
                    points += 3;
                }
                if (eyeText.equals("Eyes open spontaneously") )
                {
                    points += 4;
                }
                // Verbal response adds 1 to 5 points, matched the same way.
                if (verbalText.equals("Makes no sounds") )
                {
                    points += 1;
                }
                if (verbalText.equals("Incomprehensible sounds") )
                {
                    points += 2;
                }
                if (verbalText.equals("Utters inappropriate words") )
                {
                    points += 3;
                }
                if (verbalText.equals("Confused, disorientated") )
                {
                    points += 4;
                }
                if (verbalText.equals("Oriented, converses normally") )
                {
                    points += 5;
                }
                // Motor response adds 1 to 6 points, from no movement (1) up to obeying commands
                // (6).
                if (motorText.equals("Makes no movements") )
                {
                    points += 1;
                }
                if (motorText.equals("Extension to pain") )
                {
                    points += 2;
                }
                if (motorText.equals("Abnormal flexion to pain") )
                {
                    points += 3;
                }
                if (motorText.equals("Withdraws from pain") )
                {
                    points += 4;
                }
                if (motorText.equals("Localises pain") )
                {
                    points += 5;
                }
                if (motorText.equals("Obeys Commands") )
                {
                    points += 6;
                }
                // With one recognised entry per spinner the total runs from 3 to 15. Totals of 3
                // to 8 are severe, 9 to 12 moderate, 13 to 14 minor, and 15 fully awake. Example:
                // eyes open to voice (3), confused (4) and withdraws from pain (4) give 11, which
                // is moderate. A total of 0 matches no band, so the previous recommendation text
                // stays.
                if(points >0 && points<9)
                {
                    // The label view is looked up inside each band; the four ranges are disjoint,
                    // so at most one label write happens per selection.
                    TextView textView = (TextView)calculationFragment.view.findViewById(R.id.glasgowRecommendation);
                    textView.setText("Severe Brain Injury");
                }
                if(points > 8 && points<13)
                {
                    TextView textView = (TextView)calculationFragment.view.findViewById(R.id.glasgowRecommendation);
                    textView.setText("Moderate Brain Injury");
                }
                if(points >12 && points <15)
                {
                    TextView textView = (TextView)calculationFragment.view.findViewById(R.id.glasgowRecommendation);
                    textView.setText("Minor Brain Injury");
                }
                // Only an exact 15 reaches this label, and 15 is the highest sum the three maxima
                // (4 + 5 + 6) can give.
                if(points == 15)
                {
                    TextView textView = (TextView)calculationFragment.view.findViewById(R.id.glasgowRecommendation);
                    textView.setText("Fully Awake Person");
                }
                // The numeric total is written on every event, including 0, into the view with id
                // VASCResult.
                TextView textview = (TextView) calculationFragment.view.findViewById(R.id.VASCResult);
                textview.setText(Integer.toString(points));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        }
        );

        // Same scoring as the eye listener, repeated so that a change in the verbal spinner also
        // refreshes both outputs. A change to the scoring must be made in all three listeners to
        // keep them in agreement.
        verbal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // As in the eye listener, all three selections are re-read rather than only this
                // spinner's position.
                String eyeText = eye.getSelectedItem().toString();
                String verbalText = verbal.getSelectedItem().toString();
                String motorText = motor.getSelectedItem().toString();

                int points = 0;

                if (eyeText.equals("Eyes do not open") )
                {
                    points += 1;
                }
                if (eyeText.equals("Eyes open in respone to pain") )
                {
                    points += 2;
                }
                if (eyeText.equals("Eyes open in respone to voice") )
                {
                    points += 3;
                }
                if (eyeText.equals("Eyes open spontaneously") )
                {
                    points += 4;
                }
                if (verbalText.equals("Makes no sounds") )
                {
                    points += 1;
                }
                if (verbalText.equals("Incomprehensible sounds") )
                {
                    points += 2;
                }
                if (verbalText.equals("Utters inappropriate words") )
                {
                    points += 3;
                }
                if (verbalText.equals("Confused, disorientated") )
                {
                    points += 4;
                }
                if (verbalText.equals("Oriented, converses normally") )
                {
                    points += 5;
                }
                if (motorText.equals("Makes no movements") )
                {
                    points += 1;
                }
                if (motorText.equals("Extension to pain") )
                {
                    points += 2;
                }
                if (motorText.equals("Abnormal flexion to pain") )
                {
                    points += 3;
                }
                if (motorText.equals("Withdraws from pain") )
                {
                    points += 4;
                }
                if (motorText.equals("Localises pain") )
                {
                    points += 5;
                }
                if (motorText.equals("Obeys Commands") )
                {
                    points += 6;
                }
                // Same band thresholds as the eye listener: choosing the lowest entry in every
                // spinner gives 1 + 1 + 1 = 3, labelled severe.
                if(points >0 && points<9)
                {
                    TextView textView = (TextView)calculationFragment.view.findViewById(R.id.glasgowRecommendation);
                    textView.setText("Severe Brain Injury");
                }
                if(points > 8 && points<13)
                {
                    TextView textView = (TextView)calculationFragment.view.findViewById(R.id.glasgowRecommendation);
                    textView.setText("Moderate Brain Injury");
                }
                if(points >12 && points <15)
                {
                    TextView textView = (TextView)calculationFragment.view.findViewById(R.id.glasgowRecommendation);
                    textView.setText("Minor Brain Injury");
                }
                if(points == 15)
                {
                    TextView textView = (TextView)calculationFragment.view.findViewById(R.id.glasgowRecommendation);
                    textView.setText("Fully Awake Person");
                }
                // Example: eyes open spontaneously (4), oriented (5) and localises pain (5) give
                // 14, shown here with the minor label.
                TextView textview = (TextView) calculationFragment.view.findViewById(R.id.VASCResult);
                textview.setText(Integer.toString(points));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        }
        );

        // Third copy of the scoring, attached to the motor spinner; it reads the same static
        // fields, so the order in which the spinners change does not affect the result.
        motor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Selections are read fresh on each call; the position argument is not used.
                String eyeText = eye.getSelectedItem().toString();
                String verbalText = verbal.getSelectedItem().toString();
                String motorText = motor.getSelectedItem().toString();

                int points = 0;

                if (eyeText.equals("Eyes do not open") )
                {
                    points += 1;
                }
                if (eyeText.equals("Eyes open in respone to pain") )
                {
                    points += 2;
                }
                if (eyeText.equals("Eyes open in respone to voice") )
                {
                    points += 3;
                }
                if (eyeText.equals("Eyes open spontaneously") )
                {
                    points += 4;
                }
                if (verbalText.equals("Makes no sounds") )
                {
                    points += 1;
                }
                if (verbalText.equals("Incomprehensible sounds") )
                {
                    points += 2;
                }
                if (verbalText.equals("Utters inappropriate words") )
                {
                    points += 3;
                }
                if (verbalText.equals("Confused, disorientated") )
                {
                    points += 4;
                }
                if (verbalText.equals("Oriented, converses normally") )
                {
                    points += 5;
                }
                // Abnormal flexion to pain adds 3 here, so with eyes opening to pain (2) and
                // incomprehensible sounds (2) the total is 7, which is severe.
                if (motorText.equals("Makes no movements") )
                {
                    points += 1;
                }
                if (motorText.equals("Extension to pain") )
                {
                    points += 2;
                }
                if (motorText.equals("Abnormal flexion to pain") )
                {
                    points += 3;
                }
                if (motorText.equals("Withdraws from pain") )
                {
                    points += 4;
                }
                if (motorText.equals("Localises pain") )
                {
                    points += 5;
                }
                if (motorText.equals("Obeys Commands") )
                {
                    points += 6;
                }
                // The bands are checked in ascending order; since they are disjoint, the order
                // does not change which label is written.
                if(points >0 && points<9)
                {
                    TextView textView = (TextView)calculationFragment.view.findViewById(R.id.glasgowRecommendation);
                    textView.setText("Severe Brain Injury");
                }
                if(points > 8 && points<13)
                {
                    TextView textView = (TextView)calculationFragment.view.findViewById(R.id.glasgowRecommendation);
                    textView.setText("Moderate Brain Injury");
                }
                if(points >12 && points <15)
                {
                    TextView textView = (TextView)calculationFragment.view.findViewById(R.id.glasgowRecommendation);
                    textView.setText("Minor Brain Injury");
                }
                if(points == 15)
                {
                    TextView textView = (TextView)calculationFragment.view.findViewById(R.id.glasgowRecommendation);
                    textView.setText("Fully Awake Person");
                }
                // Written after the label so both outputs come from the same sum.
                TextView textview = (TextView) calculationFragment.view.findViewById(R.id.VASCResult);
                textview.setText(Integer.toString(points));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        }
        );
    }
}
