/*
 * Builds a fifteen-item neurological exam form out of dropdown spinners and shows the running
 * total score. calculationLogic looks up the spinners and the score label in
 * calculationFragment.view, gives each spinner an adapter over its label array, and then attaches
 * a selection listener to each one. Every selection calls calculatePoint. It reads the selected
 * label of all fifteen spinners, turns each label into points through a label-to-points map, adds
 * the points, and writes the total to the label. All views are kept in static fields, so
 * calculationLogic must run before any score can be worked out.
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

import java.util.HashMap;

public class nihstrokescalescorenihss {

    private final static String TAG = nihstrokescalescorenihss.class.getSimpleName();
    private static Context mCtx;

    /**
     * These spinners are set by calculationLogic and read again by calculatePoint on every
     * selection. Until calculationLogic runs they are null, and calculatePoint fails on its first
     * read.
     */
    private static Spinner mSpn1ALevel;
    private static Spinner mSpn1BAsk;
    private static Spinner mSpn1CBlinkEyes;
    private static Spinner mSpn2TestHori;
    private static Spinner mSpn3TestVisual;
    private static Spinner mSpn4TestFacial;
    private static Spinner mSpn5ATestLeftArm;
    private static Spinner mSpn5BTestRightArm;
    private static Spinner mSpn6ATestLeftLeg;
    private static Spinner mSpn6BTestRightLeg;
    private static Spinner mSpn7TestLimbAtaxia;
    private static Spinner mSpn8TestSensation;
    private static Spinner mSpn9TestLanguage;
    private static Spinner mSpn10TestDysarthria;
    private static Spinner mSpn11TestExtinction;
    /**
     * Receives the summed score as plain text. It is the only view calculatePoint writes to.
     */
    private static TextView mTvScoreResult;
    private static TextView mTvResult;

    /**
     * Each label array sets the order of its dropdown entries. Every string must also appear word
     * for word as a key in the matching get map, because calculatePoint scores by the label text
     * and not by the position. If a label is changed in only one place, the lookup returns null
     * and no score is shown.
     */
    private static String[] arr1ALevel = { "Alert; keenly responsive", "Arouses to minor stimulation", "Requires repeated stimulation to arouse", "Movements to Pain", "Postures or Unresponsive" };
    private static String[] arr1BAsk = { "Both Questions Right", "1 Question Right", "0 Questions Right", "Dysarthric/Intubated/ Trauma/Language Barrier", "Aphasic" };
    private static String[] arr1CBlinkEyes = { "Performs Both Tasks", "Performs 1 Task", "Performs 0 Tasks" };
    private static String[] arr2TestHori = { "Normal", "Partial Gaze Palsy: Can Be Overcome", "Partial Gaze Palsy: Corrects with Oculocephalic Reflex", "Forced Gaze Palsy: Cannot Be Overcome" };
    private static String[] arr3TestVisual = { "No Visual Loss", "Partial Hemianopia", "Complete Hemianopia", "Patient is Bilaterally Blind", "Bilateral Hemianopia" };
    private static String[] arr4TestFacial = { "Normal symmetry", "Minor paralysis (flat nasolabial fold, smile asymetry)", "Partial paralysis (lower face)",
            "Unilateral Complete paralysis (upper/lower face)", "Bilateral Complete paralysis (upper/lower face)" };
    /**
     * A single array and adapter serve both the left and right arm spinners. Its labels must match
     * the keys of get5ATestArm, including the "10 Seconds" wording of the first entry.
     */
    private static String[] arr5ATestArm = { "No Drift for 10 Seconds", "Drift, but doesn't hit bed", "Drift, hits bed", "Some Effort Against Gravity", "No Effort Against Gravity", "No Movement", "Amputation/Joint Fusion" };
    /**
     * This array is shared by both leg spinners and matches get6ATestLeg. It differs from the arm
     * array only in its first label, "5 Seconds", so the two maps cannot be swapped.
     */
    private static String[] arr6ATestLeg = { "No Drift for 5 Seconds", "Drift, but doesn't hit bed", "Drift, hits bed", "Some Effort Against Gravity", "No Effort Against Gravity", "No Movement", "Amputation/Joint Fusion" };
    private static String[] arr7TestLimbAtaxia = { "No Ataxia", "Ataxia in 1 Limb", "Ataxia in 2 Limbs", "Does Not Understand", "Paralyzed", "Amputation/Joint Fusion" };
    private static String[] arr8TestSensation = { "Normal; No sensory loss", "Mild-Moderate Loss: Less Sharp/More Dull", "Mild-Moderate Loss: Can Sense Being Touched", "Complete Loss: Cannot Sense Being Touched At All", "No Response and Quadriplegic", "Coma/Unresponsive" };
    private static String[] arr9TestLanguage = { "Normal; No aphasia", "Mild-Moderate Aphasia: Some Obvious Changes, Without Significant Limitation", "Severe Aphasia: Fragmentary Expression, Inference Needed, Cannot Identify Materials",
            "Mute/Global Aphasia: No Usable Speech/Auditory Comprehension", "Coma/Unresponsive" };
    private static String[] arr10TestDysarthria = { "Normal", "Mild-Moderate Dysarthria: Slurring but can be understood", "Severe Dysarthria: Unintelligble Slurring or Out of Proportion to Dysphasia", "Mute/Anarthric",
            "Intubated/Unable to Test" };
    private static String[] arr11TestExtinction = { "No abnormailty", "Visual/tactile/auditory/spatial/personal inattention", "Extinction to bilateral simultaneous stimulation", "Profound hemi-inattention (ex: does not recognize own hand)",
            "Extinction to >1 modality" };

    /**
     * Sets up the whole form in order: it finds the views, builds the adapters, attaches them, and
     * registers the listeners last. calculationFragment.view must already be inflated and
     * calculationFragment.spinnerContext must already be set when this runs. Otherwise
     * findViewById or the adapter constructors fail before any listener is attached.
     */
    public static void calculationLogic() {

        mCtx = easyContext.getContext();
        // Each lookup must find a Spinner with this id in the current fragment view. If an id is
        // missing, the field stays null and the matching setAdapter call below throws.
        mSpn1ALevel = (Spinner) calculationFragment.view.findViewById(R.id.act_nihss_spn_1ALevel);
        mSpn1BAsk = (Spinner) calculationFragment.view.findViewById(R.id.act_nihss_spn_1BAsk);
        mSpn1CBlinkEyes = (Spinner) calculationFragment.view.findViewById(R.id.act_nihss_spn_1CBlinkEyes);
        mSpn2TestHori = (Spinner) calculationFragment.view.findViewById(R.id.act_nihss_spn_2TestHori);
        mSpn3TestVisual = (Spinner) calculationFragment.view.findViewById(R.id.act_nihss_spn_3TestVisual);
        mSpn4TestFacial = (Spinner) calculationFragment.view.findViewById(R.id.act_nihss_spn_4TestFacial);
        mSpn5ATestLeftArm = (Spinner) calculationFragment.view.findViewById(R.id.act_nihss_spn_5ATestLeftArm);
        mSpn5BTestRightArm = (Spinner) calculationFragment.view.findViewById(R.id.act_nihss_spn_5BTestRightArm);
        mSpn6ATestLeftLeg = (Spinner) calculationFragment.view.findViewById(R.id.act_nihss_spn_6ATestLeftLeg);
        mSpn6BTestRightLeg = (Spinner) calculationFragment.view.findViewById(R.id.act_nihss_spn_6BTestRightLeg);
        mSpn7TestLimbAtaxia = (Spinner) calculationFragment.view.findViewById(R.id.act_nihss_spn_7TestLimbAtaxia);
        mSpn8TestSensation = (Spinner) calculationFragment.view.findViewById(R.id.act_nihss_spn_8TestSensation);
        mSpn9TestLanguage = (Spinner) calculationFragment.view.findViewById(R.id.act_nihss_spn_9TestLanguage);
        mSpn10TestDysarthria = (Spinner) calculationFragment.view.findViewById(R.id.act_nihss_spn_10TestDysarthria);
        mSpn11TestExtinction = (Spinner) calculationFragment.view.findViewById(R.id.act_nihss_spn_11TestExtinction);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_nihss_tv_ScoreResult);

        // Each adapter wraps one label array using the platform's stock single-line spinner
        // layout. spinnerContext, not mCtx, is the context used to inflate the rows.
        ArrayAdapter<String> adp1ALevel = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arr1ALevel);
        ArrayAdapter<String> adp1BAsk = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arr1BAsk);
        ArrayAdapter<String> adp1CBlinkEyes = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arr1CBlinkEyes);
        ArrayAdapter<String> adp2TestHori = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arr2TestHori);
        ArrayAdapter<String> adp3TestVisual = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arr3TestVisual);
        ArrayAdapter<String> adp4TestFacial = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arr4TestFacial);
        ArrayAdapter<String> adp5ATestArm = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arr5ATestArm);
        ArrayAdapter<String> adp6ATestLeg = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arr6ATestLeg);
        ArrayAdapter<String> adp7TestLimbAtaxia = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arr7TestLimbAtaxia);
        ArrayAdapter<String> adp8TestSensation = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arr8TestSensation);
        ArrayAdapter<String> adp9TestLanguage = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arr9TestLanguage);
        ArrayAdapter<String> adp10TestDysarthria = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arr10TestDysarthria);
        ArrayAdapter<String> adp11TestExtinction = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arr11TestExtinction);

        // Sets the separate layout used for rows in the open dropdown list. Without it, the open
        // list would reuse the closed single-line item layout.
        adp1ALevel.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adp1BAsk.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adp1CBlinkEyes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adp2TestHori.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adp3TestVisual.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adp4TestFacial.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adp5ATestArm.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adp6ATestLeg.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adp7TestLimbAtaxia.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adp8TestSensation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adp9TestLanguage.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adp10TestDysarthria.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adp11TestExtinction.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpn1ALevel.setAdapter(adp1ALevel);
        mSpn1BAsk.setAdapter(adp1BAsk);
        mSpn1CBlinkEyes.setAdapter(adp1CBlinkEyes);
        mSpn2TestHori.setAdapter(adp2TestHori);
        mSpn3TestVisual.setAdapter(adp3TestVisual);
        mSpn4TestFacial.setAdapter(adp4TestFacial);
        mSpn5ATestLeftArm.setAdapter(adp5ATestArm);
        // The right arm reuses the left arm's adapter, and the right leg below reuses the left
        // leg's adapter. Both sides therefore offer the same labels, and calculatePoint scores
        // them with the same map.
        mSpn5BTestRightArm.setAdapter(adp5ATestArm);
        mSpn6ATestLeftLeg.setAdapter(adp6ATestLeg);
        mSpn6BTestRightLeg.setAdapter(adp6ATestLeg);
        mSpn7TestLimbAtaxia.setAdapter(adp7TestLimbAtaxia);
        mSpn8TestSensation.setAdapter(adp8TestSensation);
        mSpn9TestLanguage.setAdapter(adp9TestLanguage);
        mSpn10TestDysarthria.setAdapter(adp10TestDysarthria);
        mSpn11TestExtinction.setAdapter(adp11TestExtinction);
        // The listeners are attached only after all fifteen spinners have adapters. This way, any
        // callback, including the first selection a spinner reports after layout, finds every
        // spinner holding an item that calculatePoint can read.
        registerEvent();
    }

    /**
     * Gives each spinner its own listener instance. Each one recomputes the full total and ignores
     * which spinner fired, so the order of registration has no effect on the result.
     */
    private static void registerEvent() {
        try {
            mSpn10TestDysarthria.setOnItemSelectedListener(new NIHSSItemSelected());
            mSpn11TestExtinction.setOnItemSelectedListener(new NIHSSItemSelected());
            mSpn1ALevel.setOnItemSelectedListener(new NIHSSItemSelected());
            mSpn1BAsk.setOnItemSelectedListener(new NIHSSItemSelected());
            mSpn1CBlinkEyes.setOnItemSelectedListener(new NIHSSItemSelected());
            mSpn2TestHori.setOnItemSelectedListener(new NIHSSItemSelected());
            mSpn3TestVisual.setOnItemSelectedListener(new NIHSSItemSelected());
            mSpn4TestFacial.setOnItemSelectedListener(new NIHSSItemSelected());
            mSpn5ATestLeftArm.setOnItemSelectedListener(new NIHSSItemSelected());
            mSpn5BTestRightArm.setOnItemSelectedListener(new NIHSSItemSelected());
            mSpn6ATestLeftLeg.setOnItemSelectedListener(new NIHSSItemSelected());
            mSpn6BTestRightLeg.setOnItemSelectedListener(new NIHSSItemSelected());
            mSpn7TestLimbAtaxia.setOnItemSelectedListener(new NIHSSItemSelected());
            mSpn8TestSensation.setOnItemSelectedListener(new NIHSSItemSelected());
            mSpn9TestLanguage.setOnItemSelectedListener(new NIHSSItemSelected());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works out the total from scratch on each call, so the result never depends on earlier
     * selections or on which spinner changed. It reads all fifteen selected labels, maps each to
     * points, adds them, and shows the sum. Any failure, such as a label with no map entry, is
     * caught below, and the previous total stays on screen.
     */
    public static void calculatePoint() {
        try {
            // getSelectedItem returns the label string from the adapter's array. If a spinner had
            // no adapter, this would be null, and toString would throw into the catch.
            String str1ALevel = mSpn1ALevel.getSelectedItem().toString();
            String str1BAsk = mSpn1BAsk.getSelectedItem().toString();
            String str1CBlinkEyes = mSpn1CBlinkEyes.getSelectedItem().toString();
            String str2TestHori = mSpn2TestHori.getSelectedItem().toString();
            String str3TestVisual = mSpn3TestVisual.getSelectedItem().toString();
            String str4TestFacial = mSpn4TestFacial.getSelectedItem().toString();
            String str5ATestLeftArm = mSpn5ATestLeftArm.getSelectedItem().toString();
            String str5BTestRightArm = mSpn5BTestRightArm.getSelectedItem().toString();
            String str6ATestLeftLeg = mSpn6ATestLeftLeg.getSelectedItem().toString();
            String str6BTestRightLeg = mSpn6BTestRightLeg.getSelectedItem().toString();
            String str7TestLimbAtaxia = mSpn7TestLimbAtaxia.getSelectedItem().toString();
            String str8TestSensation = mSpn8TestSensation.getSelectedItem().toString();
            String str9TestLanguage = mSpn9TestLanguage.getSelectedItem().toString();
            String str10TestDysarthria = mSpn10TestDysarthria.getSelectedItem().toString();
            String str11TestExtinction = mSpn11TestExtinction.getSelectedItem().toString();

            // The maps are rebuilt on every call. A map is small, and building it anew costs one
            // HashMap per item per selection.
            HashMap<String, Integer> hash1ALevel = get1ALevel();
            HashMap<String, Integer> hash1BAsk = get1BAsk();
            HashMap<String, Integer> hash1CBlinkEyes = get1CBlinkEyes();
            HashMap<String, Integer> hash2TestHori = get2TestHori();
            HashMap<String, Integer> hash3TestVisual = get3TestVisual();
            HashMap<String, Integer> hash4TestFacial = get4TestFacial();
            HashMap<String, Integer> hash5ATestLeftArm = get5ATestArm();
            // The right arm uses the same map as the left arm, and the right leg below uses the
            // same map as the left leg, matching the shared adapters.
            HashMap<String, Integer> hash5BTestRightArm = get5ATestArm();
            HashMap<String, Integer> hash6ATestLeftLeg = get6ATestLeg();
            HashMap<String, Integer> hash6BTestRightLeg = get6ATestLeg();
            HashMap<String, Integer> hash7TestLimbAtaxia = get7TestLimbAtaxia();
            HashMap<String, Integer> hash8TestSensation = get8TestSensation();
            HashMap<String, Integer> hash9TestLanguage = get9TestLanguage();
            HashMap<String, Integer> hash10TestDysarthria = get10TestDysarthria();
            HashMap<String, Integer> hash11TestExtinction = get11TestExtinction();

            // HashMap.get returns null for a label that is not a key, and unboxing that null into
            // an int throws a NullPointerException. Any label-to-key mismatch therefore ends the
            // calculation here without updating the total.
            int int1ALevel = hash1ALevel.get(str1ALevel);
            int int1BAsk = hash1BAsk.get(str1BAsk);
            int int1CBlinkEyes = hash1CBlinkEyes.get(str1CBlinkEyes);
            int int2TestHori = hash2TestHori.get(str2TestHori);
            int int3TestVisual = hash3TestVisual.get(str3TestVisual);
            int int4TestFacial = hash4TestFacial.get(str4TestFacial);
            int int5ATestLeftArm = hash5ATestLeftArm.get(str5ATestLeftArm);
            int int5BTestRightArm = hash5BTestRightArm.get(str5BTestRightArm);
            int int6ATestLeftLeg = hash6ATestLeftLeg.get(str6ATestLeftLeg);
            int int6BTestRightLeg = hash6BTestRightLeg.get(str6BTestRightLeg);
            int int7TestLimbAtaxia = hash7TestLimbAtaxia.get(str7TestLimbAtaxia);
            int int8TestSensation = hash8TestSensation.get(str8TestSensation);
            int int9TestLanguage = hash9TestLanguage.get(str9TestLanguage);
            int int10TestDysarthria = hash10TestDysarthria.get(str10TestDysarthria);
            int int11TestExtinction = hash11TestExtinction.get(str11TestExtinction);

            // Adds the fifteen item points. Summing each map's highest value
            // (3+2+2+2+3+3+4+4+4+4+2+2+3+2+2) gives a maximum of 42, and choosing the first option
            // in every spinner gives 0, so the total stays between 0 and 42.
            int resultScore = int1ALevel + int1BAsk + int1CBlinkEyes + int2TestHori + int3TestVisual + int4TestFacial + int5ATestLeftArm + int5BTestRightArm + int6ATestLeftLeg + int6BTestRightLeg + int7TestLimbAtaxia + int8TestSensation + int9TestLanguage + int10TestDysarthria + int11TestExtinction;

            // Only this line changes the screen. If an earlier step threw, it is skipped, and the
            // score label keeps its last value.
            mTvScoreResult.setText(String.valueOf(resultScore));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Points are not the same as dropdown position. For example, "Movements to Pain" is at index 3
     * but scores 2, the same as index 2, so scoring must go by label.
     */
    private static HashMap<String, Integer> get1ALevel() {
        HashMap<String, Integer> hashVal = new HashMap<String, Integer>();
        hashVal.put("Alert; keenly responsive", new Integer(0));
        hashVal.put("Arouses to minor stimulation", new Integer(1));
        hashVal.put("Requires repeated stimulation to arouse", new Integer(2));
        hashVal.put("Movements to Pain", new Integer(2));
        hashVal.put("Postures or Unresponsive", new Integer(3));
        return hashVal;
    }

    /**
     * Unlike the first three options, the fourth option, "Dysarthric/Intubated/ Trauma/Language
     * Barrier" at index 3, scores 1, and "Aphasic" at index 4 scores 2. The points fall back from
     * 2 to 1 and rise again, so index order does not follow the points here.
     */
    private static HashMap<String, Integer> get1BAsk() {
        HashMap<String, Integer> hashVal = new HashMap<String, Integer>();
        hashVal.put("Both Questions Right", new Integer(0));
        hashVal.put("1 Question Right", new Integer(1));
        hashVal.put("0 Questions Right", new Integer(2));
        hashVal.put("Dysarthric/Intubated/ Trauma/Language Barrier", new Integer(1));
        hashVal.put("Aphasic", new Integer(2));
        return hashVal;
    }

    /**
     * Position and points match here: index 0, 1 and 2 score 0, 1 and 2.
     */
    private static HashMap<String, Integer> get1CBlinkEyes() {
        HashMap<String, Integer> hashVal = new HashMap<String, Integer>();
        hashVal.put("Performs Both Tasks", new Integer(0));
        hashVal.put("Performs 1 Task", new Integer(1));
        hashVal.put("Performs 0 Tasks", new Integer(2));
        return hashVal;
    }

    /**
     * The two partial gaze options at index 1 and 2 both score 1, so the highest value, 2, belongs
     * only to the last option.
     */
    private static HashMap<String, Integer> get2TestHori() {
        HashMap<String, Integer> hashVal = new HashMap<String, Integer>();
        hashVal.put("Normal", new Integer(0));
        hashVal.put("Partial Gaze Palsy: Can Be Overcome", new Integer(1));
        hashVal.put("Partial Gaze Palsy: Corrects with Oculocephalic Reflex", new Integer(1));
        hashVal.put("Forced Gaze Palsy: Cannot Be Overcome", new Integer(2));
        return hashVal;
    }

    /**
     * The two bilateral options at index 3 and 4 both score 3, so the range of this item is 0 to
     * 3.
     */
    private static HashMap<String, Integer> get3TestVisual() {
        HashMap<String, Integer> hashVal = new HashMap<String, Integer>();
        hashVal.put("No Visual Loss", new Integer(0));
        hashVal.put("Partial Hemianopia", new Integer(1));
        hashVal.put("Complete Hemianopia", new Integer(2));
        hashVal.put("Patient is Bilaterally Blind", new Integer(3));
        hashVal.put("Bilateral Hemianopia", new Integer(3));
        return hashVal;
    }

    /**
     * The unilateral and bilateral complete options both score 3. Index 4 therefore adds no more
     * than index 3.
     */
    private static HashMap<String, Integer> get4TestFacial() {
        HashMap<String, Integer> hashVal = new HashMap<String, Integer>();
        hashVal.put("Normal symmetry", new Integer(0));
        hashVal.put("Minor paralysis (flat nasolabial fold, smile asymetry)", new Integer(1));
        hashVal.put("Partial paralysis (lower face)", new Integer(2));
        hashVal.put("Unilateral Complete paralysis (upper/lower face)", new Integer(3));
        hashVal.put("Bilateral Complete paralysis (upper/lower face)", new Integer(3));
        return hashVal;
    }

    /**
     * Scores run 0, 1, 2, 2, 3 and 4 for the first six options, and the last option,
     * "Amputation/Joint Fusion", scores 0. So the last dropdown entry adds nothing to the total.
     */
    private static HashMap<String, Integer> get5ATestArm() {
        HashMap<String, Integer> hashVal = new HashMap<String, Integer>();
        hashVal.put("No Drift for 10 Seconds", new Integer(0));
        hashVal.put("Drift, but doesn't hit bed", new Integer(1));
        hashVal.put("Drift, hits bed", new Integer(2));
        hashVal.put("Some Effort Against Gravity", new Integer(2));
        hashVal.put("No Effort Against Gravity", new Integer(3));
        hashVal.put("No Movement", new Integer(4));
        hashVal.put("Amputation/Joint Fusion", new Integer(0));
        return hashVal;
    }

    /**
     * Uses the same values as the arm map. Only the first key differs, to match the "5 Seconds"
     * label in arr6ATestLeg.
     */
    private static HashMap<String, Integer> get6ATestLeg() {
        HashMap<String, Integer> hashVal = new HashMap<String, Integer>();
        hashVal.put("No Drift for 5 Seconds", new Integer(0));
        hashVal.put("Drift, but doesn't hit bed", new Integer(1));
        hashVal.put("Drift, hits bed", new Integer(2));
        hashVal.put("Some Effort Against Gravity", new Integer(2));
        hashVal.put("No Effort Against Gravity", new Integer(3));
        hashVal.put("No Movement", new Integer(4));
        hashVal.put("Amputation/Joint Fusion", new Integer(0));
        return hashVal;
    }

    /**
     * Only the two ataxia options add points, 1 and 2. The last three options all score 0, the
     * same as "No Ataxia".
     */
    private static HashMap<String, Integer> get7TestLimbAtaxia() {
        HashMap<String, Integer> hashVal = new HashMap<String, Integer>();
        hashVal.put("No Ataxia", new Integer(0));
        hashVal.put("Ataxia in 1 Limb", new Integer(1));
        hashVal.put("Ataxia in 2 Limbs", new Integer(2));
        hashVal.put("Does Not Understand", new Integer(0));
        hashVal.put("Paralyzed", new Integer(0));
        hashVal.put("Amputation/Joint Fusion", new Integer(0));
        return hashVal;
    }

    /**
     * The two mild-moderate options score 1, and the last three options all score 2. The item
     * therefore ranges from 0 to 2.
     */
    private static HashMap<String, Integer> get8TestSensation() {
        HashMap<String, Integer> hashVal = new HashMap<String, Integer>();
        hashVal.put("Normal; No sensory loss", new Integer(0));
        hashVal.put("Mild-Moderate Loss: Less Sharp/More Dull", new Integer(1));
        hashVal.put("Mild-Moderate Loss: Can Sense Being Touched", new Integer(1));
        hashVal.put("Complete Loss: Cannot Sense Being Touched At All", new Integer(2));
        hashVal.put("No Response and Quadriplegic", new Integer(2));
        hashVal.put("Coma/Unresponsive", new Integer(2));
        return hashVal;
    }

    /**
     * The last two options both score 3, giving this item a range of 0 to 3.
     */
    private static HashMap<String, Integer> get9TestLanguage() {
        HashMap<String, Integer> hashVal = new HashMap<String, Integer>();
        hashVal.put("Normal; No aphasia", new Integer(0));
        hashVal.put("Mild-Moderate Aphasia: Some Obvious Changes, Without Significant Limitation", new Integer(1));
        hashVal.put("Severe Aphasia: Fragmentary Expression, Inference Needed, Cannot Identify Materials", new Integer(2));
        hashVal.put("Mute/Global Aphasia: No Usable Speech/Auditory Comprehension", new Integer(3));
        hashVal.put("Coma/Unresponsive", new Integer(3));
        return hashVal;
    }

    /**
     * "Mute/Anarthric" scores the same 2 as severe dysarthria, and the last option,
     * "Intubated/Unable to Test", scores 0. So the item ranges from 0 to 2.
     */
    private static HashMap<String, Integer> get10TestDysarthria() {
        HashMap<String, Integer> hashVal = new HashMap<String, Integer>();
        hashVal.put("Normal", new Integer(0));
        hashVal.put("Mild-Moderate Dysarthria: Slurring but can be understood", new Integer(1));
        hashVal.put("Severe Dysarthria: Unintelligble Slurring or Out of Proportion to Dysphasia", new Integer(2));
        hashVal.put("Mute/Anarthric", new Integer(2));
        hashVal.put("Intubated/Unable to Test", new Integer(0));
        return hashVal;
    }

    /**
     * The keys must match arr11TestExtinction exactly as written, including the spelling of "No
     * abnormailty". The middle two options score 1, and the last two score 2.
     */
    private static HashMap<String, Integer> get11TestExtinction() {
        HashMap<String, Integer> hashVal = new HashMap<String, Integer>();
        hashVal.put("No abnormailty", new Integer(0));
        hashVal.put("Visual/tactile/auditory/spatial/personal inattention", new Integer(1));
        hashVal.put("Extinction to bilateral simultaneous stimulation", new Integer(1));
        hashVal.put("Profound hemi-inattention (ex: does not recognize own hand)", new Integer(2));
        hashVal.put("Extinction to >1 modality", new Integer(2));
        return hashVal;
    }

    /**
     * Each spinner gets its own instance of this listener. The instance keeps no state and ignores
     * the spinner, position and id it receives, because calculatePoint rereads every spinner
     * anyway.
     */
    private static class NIHSSItemSelected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> spinner, View v, int position, long id) {
            try {
                // calculatePoint already catches its own exceptions, so this outer catch only
                // guards against throws that escape that handling.
                calculatePoint();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Nothing is done when the selection is cleared, so the last total stays on screen.
         */
        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }
}
