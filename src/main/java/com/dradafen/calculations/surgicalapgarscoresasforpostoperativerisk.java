/*
 * Adds up points from three sets of radio buttons and shows the total with a risk description.
 * calculationLogic looks up fourteen buttons and two text views from calculationFragment.view into
 * static fields, then registerEvent gives every button a click listener. Each click reruns
 * calculatePoints, which reads the checked state of every button, so the result reflects the whole
 * form rather than only the button clicked. Nothing is shown until the first click.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class surgicalapgarscoresasforpostoperativerisk {
    private static RadioGroup mRGRSex;

    private static Context mCtx;
    private static RadioButton mfirst, msecond, mthird, mfourth, mfirst1, msecond1, mthird1, mfourth1, mfirst2, msecond2,
            mthird2, mfourth2, mfifth2, msixth2;

    /**
     * mstat receives the numeric total and mTvIBWResult the risk text.
     */
    private static TextView mTvIBWResult,mstat;

    /**
     * Must run before any click, because calculatePoints reads the static button fields filled
     * here.
     */
    public static void calculationLogic()  {
        mCtx = easyContext.getContext();

        mfirst = (RadioButton) calculationFragment.view.findViewById(R.id.first);
        msecond = (RadioButton) calculationFragment.view.findViewById(R.id.second);
        mthird = (RadioButton) calculationFragment.view.findViewById(R.id.third);
        mfourth = (RadioButton) calculationFragment.view.findViewById(R.id.fourth);
        mfirst1 = (RadioButton) calculationFragment.view.findViewById(R.id.first1);
        msecond1 = (RadioButton) calculationFragment.view.findViewById(R.id.second1);
        mthird1 = (RadioButton) calculationFragment.view.findViewById(R.id.third1);
        mfourth1 = (RadioButton) calculationFragment.view.findViewById(R.id.fourth1);
        mfirst2 = (RadioButton) calculationFragment.view.findViewById(R.id.first2);
        msecond2 = (RadioButton) calculationFragment.view.findViewById(R.id.second2);
        mthird2 = (RadioButton) calculationFragment.view.findViewById(R.id.third2);
        mfourth2 = (RadioButton) calculationFragment.view.findViewById(R.id.fourth2);
        mfifth2 = (RadioButton) calculationFragment.view.findViewById(R.id.fifth2);
        msixth2 = (RadioButton) calculationFragment.view.findViewById(R.id.sixth2);
        mTvIBWResult = (TextView) calculationFragment.view.findViewById(R.id.act_ibw_tv_IBWResult);
        mstat = (TextView) calculationFragment.view.findViewById(R.id.stat);

        // Listeners are attached only after all buttons are looked up, since registerEvent
        // dereferences every one of them.
        registerEvent();
    }

    /**
     * All fourteen listeners are identical anonymous classes; each ignores which button was
     * clicked and recomputes from the full form.
     */
    private static void registerEvent() {
        try {
            // First set: four buttons that calculatePoints scores as 0, 1, 2 and 3 points; mfirst
            // adds nothing but clicking it still refreshes the total.
            mfirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This catch keeps an exception inside the click handler, though
                    // calculatePoints already catches and prints Exception itself.
                    try {
                        calculatePoints();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            });
            msecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            });
            mthird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            });
            mfourth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            });

            // Second set, scored the same way as the first, 0 to 3 points.
            mfirst1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            });
            msecond1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            });
            mthird1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            });
            mfourth1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            });

            // Third set has six buttons, scored 0 to 5 points.
            mfirst2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            });
            msecond2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            });
            mthird2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            });
            mfourth2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            });
            mfifth2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            });
            // Last button of the third set, worth 5 points, the largest single contribution.
            msixth2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            });
        } catch (Exception e) {
            // An exception while attaching listeners is printed, and the buttons after the failing
            // one in this method get no listener.
            e.printStackTrace();
        }
    }

    /**
     * Each checked button adds its own points independently, with no check here that only one per
     * set is checked; a button named first in any set adds nothing. With one button checked per
     * set the total ranges from 0 to 11.
     */
    private static void calculatePoints() {
        try {
            String strResult = "";
            // Starts at 0, so with no button checked the total is 0 and the very-high-risk text is
            // shown.
            int dScore = 0;
            if (msecond.isChecked())
                dScore++;
            if (mthird.isChecked())
                dScore = dScore + 2;
            if (mfourth.isChecked())
                dScore = dScore + 3;
            if (msecond1.isChecked())
                dScore++;
            if (mthird1.isChecked())
                dScore = dScore + 2;
            if (mfourth1.isChecked())
                dScore = dScore + 3;
            if (msecond2.isChecked())
                dScore++;
            // In the third set the points rise by one per button, so mfifth2 and msixth2 add 4 and
            // 5.
            if (mthird2.isChecked())
                dScore = dScore + 2;
            if (mfourth2.isChecked())
                dScore = dScore + 3;
            if (mfifth2.isChecked())
                dScore = dScore + 4;
            if (msixth2.isChecked())
                dScore = dScore + 5;
            // Bands on the total are 0 to 2, 3 to 4, 5 to 6, 7 to 8, and 9 or more. Example:
            // msecond (1) + mfourth1 (3) + mfifth2 (4) = 8 falls in the 7 to 8 band, moderate
            // risk.
            if (dScore < 3) {
                strResult = "Very high risk patient of poor outcome. 14% mortality rate, overall 75% risk of major complication including death.\nIn one follow-up study, patients with scores ≤4 were 97% specific for post-operative ICU admission if not initially admitted there.";


            } else if (dScore < 5) {
                // Scores of 3 and 4 share the mortality figure of the band below but state a lower
                // complication risk.
                strResult = "Very high risk patient of poor outcome. 14% mortality rate, overall 56% risk of major complication including death\nIn one follow-up study, patients with scores ≤4 were 97% specific for post-operative ICU admission if not initially admitted there.";


            } else if (dScore < 7) {
                strResult = "High risk patient of poor outcome. 4% mortality rate, overall 16% risk of major complication including death.";

            } else if (dScore < 9) {
                // Reached only for totals of 7 and 8.
                strResult = "Moderate risk patient of poor outcome. 1% mortality rate, overall 6% risk of major complication including death.";

            } else {
                // Reached for 9 or more, the top of the scale.
                strResult = "Low risk patient of poor outcome. 0% mortality rate, overall <4% risk of major complication including death.";

            }
            // The total is written first, then the text, and both are replaced on every click.
            mstat.setText(Integer.toString(dScore));
            mTvIBWResult.setText(strResult);
        } catch (Exception e) {
            // Any exception here is only printed, leaving both views with their last values.
            e.printStackTrace();
        }
    }

}
