/*
 * Adds five retraction findings, each scored 0, 1 or 2 by a three-button radio group, into a total
 * from 0 to 10 shown as "Score: N". calculationLogic zeroes the five static scores, binds the text
 * view and groups from calculationFragment.view, and gives each group a listener. Each listener
 * maps the checked button id to its score and calls updateScore. updateScore sums the stored
 * scores rather than reading the groups, so the shown total reflects only selections reported
 * after the listeners are attached.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class silvermanandersenretractionscore {

    private static final String TAG = simplifiedpesipulmonaryembolismseverityindex.class.getSimpleName();

    private static TextView scoreText;

    private static Context mCtx;

    private static int totalScore;

    private static RadioGroup upperChestRadioGroup;
    private static RadioGroup lowerChestRadioGroup;
    private static RadioGroup xiphoidRadioGroup;
    private static RadioGroup nasalRadioGroup;
    private static RadioGroup expiratoryRadioGroup;

    /**
     * These are static; calculationLogic resets each to 0, and each holds its finding's score
     * until its group reports a new selection.
     */
    private static int upperChestScore;
    private static int lowerChestScore;
    private static int xiphoidScore;
    private static int nasalScore;
    private static int expiratoryScore;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        registrEvent();
        // Scores are zeroed on every call, so a new setup starts from 0 whatever earlier calls
        // left behind. scoreText is not written here, so its text stays as it is until the first
        // reported selection.
        upperChestScore = lowerChestScore = xiphoidScore = nasalScore = expiratoryScore = 0;

        scoreText = (TextView) calculationFragment.view.findViewById(R.id.scoreTextView);

        // Each group is bound just before its listener is set, and each listener writes only its
        // own score field.
        upperChestRadioGroup = (RadioGroup) calculationFragment.view.findViewById(R.id.upperChestRadioGroup);
        lowerChestRadioGroup = (RadioGroup) calculationFragment.view.findViewById(R.id.lowerChestRadioGroup);
        xiphoidRadioGroup = (RadioGroup) calculationFragment.view.findViewById(R.id.xiphoidRetractionsRadioGroup);
        nasalRadioGroup = (RadioGroup) calculationFragment.view.findViewById(R.id.nasalFlaringRadioGroup);
        expiratoryRadioGroup = (RadioGroup) calculationFragment.view.findViewById(R.id.expiratoryRadioGroup);


        // Each listener maps its three button ids to 0, 1 and 2. Any other id, such as the -1 a
        // group reports when its selection is cleared, matches no case, so the score and the text
        // stay as they were.
        upperChestRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId) {
                    case R.id.upperChestRadio0:
                        upperChestScore = 0;
                        updateScore();
                        break;
                    case R.id.upperChestRadio1:
                        upperChestScore = 1;
                        updateScore();
                        break;
                    case R.id.upperChestRadio2:
                        upperChestScore = 2;
                        updateScore();
                        break;
                }
            }
        });

        // Same mapping as the upper chest group, applied to lowerChestScore.
        lowerChestRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId) {
                    case R.id.lowerChestRadio0:
                        lowerChestScore = 0;
                        updateScore();
                        break;
                    case R.id.lowerChestRadio1:
                        lowerChestScore = 1;
                        updateScore();
                        break;
                    case R.id.lowerChestRadio2:
                        lowerChestScore = 2;
                        updateScore();
                        break;
                }
            }
        });

        // Same mapping again, applied to xiphoidScore.
        xiphoidRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId) {
                    case R.id.xiphoidRadio0:
                        xiphoidScore = 0;
                        updateScore();
                        break;
                    case R.id.xiphoidRadio1:
                        xiphoidScore = 1;
                        updateScore();
                        break;
                    case R.id.xiphoidRadio2:
                        xiphoidScore = 2;
                        updateScore();
                        break;
                }
            }
        });

        // Same mapping again, applied to nasalScore.
        nasalRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId) {
                    case R.id.nasalRadio0:
                        nasalScore = 0;
                        updateScore();
                        break;
                    case R.id.nasalRadio1:
                        nasalScore = 1;
                        updateScore();
                        break;
                    case R.id.nasalRadio2:
                        nasalScore = 2;
                        updateScore();
                        break;
                }
            }
        });

        // Same mapping again, applied to expiratoryScore.
        expiratoryRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId) {
                    case R.id.expiratoryRadio0:
                        expiratoryScore = 0;
                        updateScore();
                        break;
                    case R.id.expiratoryRadio1:
                        expiratoryScore = 1;
                        updateScore();
                        break;
                    case R.id.expiratoryRadio2:
                        expiratoryScore = 2;
                        updateScore();
                        break;
                }
            }
        });
    }

    private static void registrEvent() {

    }

    /**
     * A plain sum of the five stored scores; for example, upper chest 1, lower chest 2 and the
     * rest 0 give 3.
     */
    private static int getTotalScore() {
        return  upperChestScore +
                lowerChestScore +
                xiphoidScore +
                nasalScore +
                expiratoryScore;
    }

    /**
     * Called only from the group listeners after one score has changed, so the text is rewritten
     * once per reported selection.
     */
    private static void updateScore() {
        scoreText.setText("Score: " + getTotalScore());
    }

}
