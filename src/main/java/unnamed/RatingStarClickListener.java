/*
 * Handles clicks on the five rating stars of a RateDialog by updating its rating and star checks,
 * then reporting each change through onRatingChanged. Two layouts are supported. The normal one is
 * left to right, where star k means rating k. The reversed one is used only when the config marks
 * a local market that is not preinstalled, and there star k means rating 6-k. In both layouts a
 * repeat click on the star matching the current rating lowers the rating by one.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.StarCheckView;

import stepcounter.pedometer.stepstracker.R;

public final class RatingStarClickListener implements View.OnClickListener {
    public final DialogCallbacks listener;
    public final RateDialog ratingViews;
    public final AppRateConfig ratingState;

    /**
     * The view, config and callbacks are captured once; every click reads and writes the rating
     * held on the dialog view, so the state lives there and not here.
     */
    public RatingStarClickListener(RateDialog ratingDialogView, AppRateConfig ratingState, DialogCallbacks listener) {
        this.ratingViews = ratingDialogView;
        this.ratingState = ratingState;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        DialogCallbacks dialogCallbacks = this.listener;
        RateDialog dialogRatingView = this.ratingViews;
        int id = v.getId();
        AppRateConfig ratingState = this.ratingState;
        // Only isLocalMarket true together with isPreinstalled false reaches the reversed layout
        // below; every other combination uses this left-to-right branch.
        if (!ratingState.isLocalMarket || ratingState.isPreinstalled) {
            // Reset the drawing state of the last star before updating the checks
            StarCheckView lastStar = dialogRatingView.star5;
            // The copy and the invalidate happen while holding the star's own monitor;
            // postInvalidate queues a redraw instead of drawing at once, so this works off the UI
            // thread.
            synchronized (lastStar) {
                lastStar.b = lastStar.c;
                lastStar.postInvalidate();
            }
            if (id == R.id.rate_star_1) {
                // A repeat click lowers the rating by one and unchecks only this star; stars below
                // it stay checked, so the checks still match the new rating. For example, rating 1
                // clicked on star 1 becomes 0 with nothing checked.
                if (dialogRatingView.rating == 1) {
                    dialogRatingView.rating = 0;
                    dialogRatingView.star1.setCheck(false);
                } else {
                    dialogRatingView.rating = 1;
                    dialogRatingView.star1.setCheck(true);
                    dialogRatingView.star2.setCheck(false);
                    dialogRatingView.star3.setCheck(false);
                    dialogRatingView.star4.setCheck(false);
                    dialogRatingView.star5.setCheck(false);
                }
                // Each handled click ends by reporting the new rating with the clicked view's
                // context, the config and the callbacks.
                dialogRatingView.onRatingChanged(v.getContext(), ratingState, dialogCallbacks);
                return;
            }
            if (id == R.id.rate_star_2) {
                // Example: at rating 2, clicking star 2 gives rating 1 with only star 1 checked;
                // from rating 0 or 4 it gives rating 2 with stars 1 and 2 checked.
                if (dialogRatingView.rating == 2) {
                    dialogRatingView.rating = 1;
                    dialogRatingView.star2.setCheck(false);
                } else {
                    dialogRatingView.rating = 2;
                    dialogRatingView.star1.setCheck(true);
                    dialogRatingView.star2.setCheck(true);
                    dialogRatingView.star3.setCheck(false);
                    dialogRatingView.star4.setCheck(false);
                    dialogRatingView.star5.setCheck(false);
                }
                dialogRatingView.onRatingChanged(v.getContext(), ratingState, dialogCallbacks);
                return;
            }
            if (id == R.id.rate_star_3) {
                if (dialogRatingView.rating == 3) {
                    dialogRatingView.rating = 2;
                    dialogRatingView.star3.setCheck(false);
                } else {
                    dialogRatingView.rating = 3;
                    dialogRatingView.star1.setCheck(true);
                    dialogRatingView.star2.setCheck(true);
                    dialogRatingView.star3.setCheck(true);
                    dialogRatingView.star4.setCheck(false);
                    dialogRatingView.star5.setCheck(false);
                }
                dialogRatingView.onRatingChanged(v.getContext(), ratingState, dialogCallbacks);
                return;
            }
            if (id == R.id.rate_star_4) {
                if (dialogRatingView.rating == 4) {
                    dialogRatingView.rating = 3;
                    dialogRatingView.star4.setCheck(false);
                } else {
                    dialogRatingView.rating = 4;
                    dialogRatingView.star1.setCheck(true);
                    dialogRatingView.star2.setCheck(true);
                    dialogRatingView.star3.setCheck(true);
                    dialogRatingView.star4.setCheck(true);
                    dialogRatingView.star5.setCheck(false);
                }
                dialogRatingView.onRatingChanged(v.getContext(), ratingState, dialogCallbacks);
                return;
            }
            if (id == R.id.rate_star_5) {
                // At full rating, clicking star 5 drops to 4 and leaves stars 1 to 4 checked.
                if (dialogRatingView.rating == 5) {
                    dialogRatingView.rating = 4;
                    dialogRatingView.star5.setCheck(false);
                } else {
                    dialogRatingView.rating = 5;
                    dialogRatingView.star1.setCheck(true);
                    dialogRatingView.star2.setCheck(true);
                    dialogRatingView.star3.setCheck(true);
                    dialogRatingView.star4.setCheck(true);
                    dialogRatingView.star5.setCheck(true);
                }
                dialogRatingView.onRatingChanged(v.getContext(), ratingState, dialogCallbacks);
                return;
            }
            // An id that is not one of the five stars changes nothing and does not call
            // onRatingChanged.
            return;
        }
        // Reversed order: the first star stands for the highest rating
        StarCheckView firstStar = dialogRatingView.star1;
        synchronized (firstStar) {
            firstStar.b = firstStar.c;
            firstStar.postInvalidate();
        }
        // Here checks fill from star 5 upward. Rating 5 checks every star, and a repeat click on
        // star 1 gives rating 4 with only star 1 turned off.
        if (id == R.id.rate_star_1) {
            if (dialogRatingView.rating == 5) {
                dialogRatingView.rating = 4;
                dialogRatingView.star1.setCheck(false);
            } else {
                dialogRatingView.rating = 5;
                dialogRatingView.star1.setCheck(true);
                dialogRatingView.star2.setCheck(true);
                dialogRatingView.star3.setCheck(true);
                dialogRatingView.star4.setCheck(true);
                dialogRatingView.star5.setCheck(true);
            }
            dialogRatingView.onRatingChanged(v.getContext(), ratingState, dialogCallbacks);
            return;
        }
        if (id == R.id.rate_star_2) {
            // Example: at rating 4, clicking star 2 gives rating 3 and unchecks star 2, which
            // leaves stars 3 to 5 on, three stars for rating 3.
            if (dialogRatingView.rating == 4) {
                dialogRatingView.rating = 3;
                dialogRatingView.star2.setCheck(false);
            } else {
                dialogRatingView.rating = 4;
                dialogRatingView.star1.setCheck(false);
                dialogRatingView.star2.setCheck(true);
                dialogRatingView.star3.setCheck(true);
                dialogRatingView.star4.setCheck(true);
                dialogRatingView.star5.setCheck(true);
            }
            dialogRatingView.onRatingChanged(v.getContext(), ratingState, dialogCallbacks);
            return;
        }
        if (id == R.id.rate_star_3) {
            if (dialogRatingView.rating == 3) {
                dialogRatingView.rating = 2;
                dialogRatingView.star3.setCheck(false);
            } else {
                dialogRatingView.rating = 3;
                dialogRatingView.star1.setCheck(false);
                dialogRatingView.star2.setCheck(false);
                dialogRatingView.star3.setCheck(true);
                dialogRatingView.star4.setCheck(true);
                dialogRatingView.star5.setCheck(true);
            }
            dialogRatingView.onRatingChanged(v.getContext(), ratingState, dialogCallbacks);
            return;
        }
        if (id == R.id.rate_star_4) {
            // Star 4 stands for rating 2; from any other rating it checks only stars 4 and 5.
            if (dialogRatingView.rating == 2) {
                dialogRatingView.rating = 1;
                dialogRatingView.star4.setCheck(false);
            } else {
                dialogRatingView.rating = 2;
                dialogRatingView.star1.setCheck(false);
                dialogRatingView.star2.setCheck(false);
                dialogRatingView.star3.setCheck(false);
                dialogRatingView.star4.setCheck(true);
                dialogRatingView.star5.setCheck(true);
            }
            dialogRatingView.onRatingChanged(v.getContext(), ratingState, dialogCallbacks);
            return;
        }
        if (id == R.id.rate_star_5) {
            // Star 5 is the lowest rating in this layout, so a repeat click at rating 1 clears the
            // rating to 0.
            if (dialogRatingView.rating == 1) {
                dialogRatingView.rating = 0;
                dialogRatingView.star5.setCheck(false);
            } else {
                dialogRatingView.rating = 1;
                dialogRatingView.star1.setCheck(false);
                dialogRatingView.star2.setCheck(false);
                dialogRatingView.star3.setCheck(false);
                dialogRatingView.star4.setCheck(false);
                dialogRatingView.star5.setCheck(true);
            }
            dialogRatingView.onRatingChanged(v.getContext(), ratingState, dialogCallbacks);
        }
    }
}
