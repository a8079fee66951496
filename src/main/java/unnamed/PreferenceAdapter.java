/*
 * RecyclerView adapter that shows a list of GoalPicker rows as preference-style items.
 * getItemViewType reads each row's type field. onCreateViewHolder maps that number to a layout and
 * wraps it in an ExtendedHolder that keeps the same number. onBindViewHolder switches on the
 * holder's number and fills only the views that layout uses. Many types share one binding pattern:
 * a title, a leading icon from iconRes when nonzero, a trailing icon from badgeRes when nonzero,
 * and summary text. The list is held by reference, so the caller owns it and must notify the
 * adapter after changing it.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import java.text.Bidi;
import java.util.List;

import stepcounter.pedometer.stepstracker.R;

public final class PreferenceAdapter extends RecyclerView.Adapter {

    /**
     * Rows are read by index and cast to GoalPicker on every call, so every element must be a
     * GoalPicker; the constructor stores the caller's list itself rather than a copy.
     */
    public final List items;
    public Binder2 listener;
    /**
     * Decimal character passed to StepUtils.localizeDecimalWithChar when a type 39 row shows its
     * subtitle in the edit text; it defaults to a period.
     */
    public char separator = '.';

    public PreferenceAdapter(List list) {
        items = list;
    }

    /**
     * Sets a Group's visibility. When the Group already sits in a ConstraintLayout, it also calls
     * updatePreLayout so the views the Group references take the new state now rather than at the
     * next layout pass. A Group with no ConstraintLayout parent only has its own visibility set.
     */
    public static void setGroupVisibility(Group group, int visibility) {
        group.setVisibility(visibility);
        ViewParent parent = group.getParent();
        if (parent instanceof ConstraintLayout) {
            group.updatePreLayout((ConstraintLayout) parent);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * The row's type field is the view type. A number that onCreateViewHolder does not list gets
     * the item_pref_item layout, and binding then reaches the default branch and leaves the view
     * untouched.
     */
    @Override
    public final int getItemViewType(int position) {
        return ((GoalPicker) items.get(position)).type;
    }

    /**
     * Pulls every view from the holder up front, then returns early from the branch matching the
     * holder's type; extraText, footer, hint and the three option buttons are null-checked before
     * use.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PreferenceHolder holder = (PreferenceHolder) viewHolder;
        ImageView animatedIcon = holder.animatedIcon;
        ConstraintLayout rootLayout = holder.rootLayout;
        TextView hint = holder.hint;
        AppCompatEditText editText = holder.editText;
        ImageView trailingIcon = holder.trailingIcon;
        ImageView leadingIcon = holder.leadingIcon;
        TextView extraText = holder.extraText;
        RadioGroup radioGroup = holder.radioGroup;
        TextView footer = holder.footer;
        TextView subtitle = holder.subtitle;
        TextView effectView = holder.effectView;
        View placeholder = holder.placeholder;
        View badge = holder.badge;
        View itemView = holder.itemView;
        TextView detail = holder.detail;
        TextView titleText = holder.titleText;
        ImageView titleIcon = holder.titleIcon;

        Context context = itemView.getContext();

        GoalPicker goalPicker = (GoalPicker) items.get(position);

        // A color of 0 leaves the item's background as it is, so a fully transparent color cannot
        // be requested through this field.
        if (goalPicker.backgroundColor != 0) {
            holder.itemView.setBackgroundColor(goalPicker.backgroundColor);
        }

        // Dispatch uses the type stored in the holder when it was created; RecyclerView only
        // reuses a holder for rows of the same view type, so it matches goalPicker.type.
        int viewType = holder.viewType;

        // Type 0: title, optional leading and trailing icons, and the animated icon is always
        // hidden.
        if (viewType == 0) {
            titleText.setText(goalPicker.title);
            if (goalPicker.iconRes != 0) {
                leadingIcon.setVisibility(View.VISIBLE);
                leadingIcon.setAlpha(1.0f);
                leadingIcon.setImageResource(goalPicker.iconRes);
                // The vec_ic_subtract icon gets 1 dp of padding on every side; any other icon has
                // its padding reset to 0, so a recycled view does not keep padding from an earlier
                // bind.
                if (goalPicker.iconRes == R.drawable.vec_ic_subtract) {
                    int dpToPx = UiUtils.dpToPx(1.0f);
                    leadingIcon.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
                } else {
                    leadingIcon.setPadding(0, 0, 0, 0);
                }
            } else {
                leadingIcon.setVisibility(View.GONE);
            }
            if (goalPicker.badgeRes != 0) {
                trailingIcon.setImageResource(goalPicker.badgeRes);
                trailingIcon.setVisibility(View.VISIBLE);
            } else {
                trailingIcon.setVisibility(View.GONE);
            }
            animatedIcon.setVisibility(View.GONE);
            return;
        }

        // Switch rows: the checked state is set from the item on every bind, so a recycled switch
        // does not keep the state of its previous row.
        if (viewType == 2 || viewType == 40 || viewType == 43) {
            titleText.setText(goalPicker.title);
            holder.switchView.setChecked(goalPicker.checked);
            if (goalPicker.iconRes != 0) {
                leadingIcon.setVisibility(View.VISIBLE);
                leadingIcon.setAlpha(1.0f);
                leadingIcon.setImageResource(goalPicker.iconRes);
            } else {
                leadingIcon.setVisibility(View.GONE);
            }
            // For layouts without extraText, binding stops here, after the title, switch and icon
            // are set.
            if (extraText == null) {
                return;
            }
            if (goalPicker.summary != null) {
                extraText.setText(goalPicker.summary);
                extraText.setVisibility(View.VISIBLE);
                return;
            }
            extraText.setVisibility(View.GONE);
            return;
        }

        // Types 14 and 33: with a trailing badge the title is limited to one line, without one it
        // may take up to three. requestLayout follows so the new limit and text are measured
        // again.
        if (viewType == 14 || viewType == 33) {
            if (goalPicker.iconRes != 0) {
                leadingIcon.setVisibility(View.VISIBLE);
                leadingIcon.setAlpha(1.0f);
                leadingIcon.setImageResource(goalPicker.iconRes);
            } else {
                leadingIcon.setVisibility(View.GONE);
            }
            if (goalPicker.badgeRes != 0) {
                trailingIcon.setImageResource(goalPicker.badgeRes);
                trailingIcon.setVisibility(View.VISIBLE);
                titleText.setMaxLines(1);
            } else {
                trailingIcon.setVisibility(View.GONE);
                titleText.setMaxLines(3);
            }
            titleText.setText(goalPicker.title);
            titleText.requestLayout();
            CharSequence extra = goalPicker.summary;
            if (!TextUtils.isEmpty(extra)) {
                extraText.setText(extra);
                extraText.setVisibility(View.VISIBLE);
            } else {
                extraText.setVisibility(View.GONE);
            }
            // The item's own RotateAnimation is attached to the animated icon; a null one clears
            // any animation left from a previous bind.
            RotateAnimation animation = goalPicker.spinner;
            if (animation != null) {
                animatedIcon.setAnimation(animation);
                animatedIcon.invalidate();
                return;
            }
            animatedIcon.clearAnimation();
            return;
        }

        // Title-only rows; alpha is reset to 1 in case the recycled view was faded.
        if (viewType == 5 || viewType == 36 || viewType == 37) {
            titleText.setText(goalPicker.title);
            titleText.setAlpha(1.0f);
            return;
        }

        // Types 6 and 35: the title icon is shown exactly when the subtitle is non-empty, together
        // with the subtitle.
        if (viewType == 6 || viewType == 35) {
            titleText.setText(goalPicker.title);
            CharSequence str2 = goalPicker.subtitle;
            if (TextUtils.isEmpty(str2)) {
                subtitle.setVisibility(View.GONE);
                titleIcon.setVisibility(View.GONE);
            } else {
                subtitle.setText(str2);
                subtitle.setVisibility(View.VISIBLE);
                titleIcon.setVisibility(View.VISIBLE);
            }
            if (goalPicker.iconRes != 0) {
                leadingIcon.setVisibility(View.VISIBLE);
                leadingIcon.setAlpha(1.0f);
                leadingIcon.setImageResource(goalPicker.iconRes);
            } else {
                leadingIcon.setVisibility(View.GONE);
            }
            if (extraText != null) {
                if (goalPicker.summary == null) {
                    extraText.setVisibility(View.GONE);
                    return;
                }
                extraText.setText(goalPicker.summary);
                extraText.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }

        // Divider and padding rows have nothing to bind.
        if (viewType == 7 || viewType == 8 || viewType == 19) {
            return;
        }
        if (viewType == 20) {
            // The listener is detached before check(0) so this programmatic change is not
            // delivered to the holder as a selection, then reattached for user input.
            radioGroup.setOnCheckedChangeListener(null);
            radioGroup.check(0);
            radioGroup.setOnCheckedChangeListener(holder);
            extraText.setText(goalPicker.summary);
            return;
        }

        switch (viewType) {
            case 10: {
                titleText.setText(goalPicker.title);
                // A non-empty subtitle wins. Otherwise the option at selectedIndex is shown, and a
                // null array or an index outside 0 to length-1 shows empty text. Example: three
                // options with selectedIndex 3 give an empty subtitle.
                if (goalPicker.subtitle != null && !goalPicker.subtitle.equals("")) {
                    subtitle.setText(goalPicker.subtitle);
                } else {
                    String str = "";
                    if (!(goalPicker.options == null || goalPicker.selectedIndex >= goalPicker.options.length || goalPicker.selectedIndex < 0)) {
                        str = goalPicker.options[goalPicker.selectedIndex];
                    }
                    subtitle.setText(str);
                }
                if (goalPicker.iconRes != 0) {
                    leadingIcon.setVisibility(View.VISIBLE);
                    leadingIcon.setAlpha(1.0f);
                    leadingIcon.setImageResource(goalPicker.iconRes);
                } else {
                    leadingIcon.setVisibility(View.GONE);
                }
                if (extraText != null) {
                    if (goalPicker.summary != null) {
                        extraText.setText(goalPicker.summary);
                        extraText.setVisibility(View.VISIBLE);
                        return;
                    }
                    extraText.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            case 11: {
                titleText.setText(goalPicker.title);
                subtitle.setText(goalPicker.subtitle);
                // The footer is built from two string resources around the TextHelper.join("", "")
                // result only while its text is empty, so later binds of a recycled holder keep
                // the text already set.
                if (footer != null && TextUtils.isEmpty(footer.getText())) {
                    footer.setText(new StringBuilder().append(context.getString(2131886750))
                            .append(TextHelper.join("", ""))
                            .append(context.getString(2131886439)));
                }
                ImageView stateIcon = holder.stateIcon;
                // expanded selects expandedIconRes and shows badge; otherwise collapsedIconRes is
                // used and badge is hidden.
                if (goalPicker.expanded) {
                    stateIcon.setImageResource(goalPicker.expandedIconRes);
                    badge.setVisibility(View.VISIBLE);
                } else {
                    stateIcon.setImageResource(goalPicker.collapsedIconRes);
                    badge.setVisibility(View.GONE);
                }
                SpannableString spanText = goalPicker.spanText;
                // detail and placeholder are mutually exclusive: a non-null spanText shows detail,
                // a null one shows placeholder.
                if (spanText == null) {
                    detail.setVisibility(View.GONE);
                    placeholder.setVisibility(View.VISIBLE);
                } else {
                    detail.setText(spanText);
                    detail.setVisibility(View.VISIBLE);
                    placeholder.setVisibility(View.GONE);
                }
                CharSequence description = goalPicker.description;
                if (hint != null) {
                    if (TextUtils.isEmpty(description)) {
                        hint.setVisibility(View.GONE);
                    } else {
                        hint.setText(description);
                        hint.setVisibility(View.VISIBLE);
                    }
                }
                // The tens digit selects the result group, the ones digit one of the option groups
                int state = goalPicker.feedbackState;
                int tens = state / 10;
                int ones = state % 10;
                int firstVisibility;
                int secondVisibility;
                int resultVisibility;
                int defaultVisibility;
                // A tens digit of 1, 2 or 3 shows only the result group. Otherwise a ones digit of
                // 1 shows the first group, 2 the second, and anything else the default group.
                // Examples: 21 has tens 2, so result; 2 has tens 0 and ones 2, so second; 45 has
                // tens 4 and ones 5, so default; -12 has tens -1 and ones -2 (Java division
                // truncates toward zero), so default.
                if (tens != 3 && tens != 2 && tens != 1) {
                    if (ones == 2) {
                        firstVisibility = View.GONE;
                        secondVisibility = View.VISIBLE;
                        resultVisibility = View.GONE;
                        defaultVisibility = View.GONE;
                    } else if (ones != 1) {
                        firstVisibility = View.GONE;
                        secondVisibility = View.GONE;
                        resultVisibility = View.GONE;
                        defaultVisibility = View.VISIBLE;
                    } else {
                        firstVisibility = View.VISIBLE;
                        secondVisibility = View.GONE;
                        resultVisibility = View.GONE;
                        defaultVisibility = View.GONE;
                    }
                } else {
                    firstVisibility = View.GONE;
                    secondVisibility = View.GONE;
                    resultVisibility = View.VISIBLE;
                    defaultVisibility = View.GONE;
                }
                // Exactly one of the four groups ends up visible, because each branch above sets
                // exactly one value to VISIBLE.
                setGroupVisibility(holder.defaultGroup, defaultVisibility);
                setGroupVisibility(holder.firstGroup, firstVisibility);
                setGroupVisibility(holder.secondGroup, secondVisibility);
                // Only a state of exactly 2, not 12 or 22, unchecks the three option buttons.
                if (2 == goalPicker.feedbackState) {
                    CompoundButton firstOption = holder.firstOption;
                    if (firstOption != null) {
                        firstOption.setChecked(false);
                    }
                    CompoundButton secondOption = holder.secondOption;
                    if (secondOption != null) {
                        secondOption.setChecked(false);
                    }
                    CompoundButton thirdOption = holder.thirdOption;
                    if (thirdOption != null) {
                        thirdOption.setChecked(false);
                    }
                }
                setGroupVisibility(holder.resultGroup, resultVisibility);
                return;
            }
            case 12:
                titleText.setText(goalPicker.title);
                return;
            case 39: {
                // Constraints are read from rootLayout, rewired below for text and layout
                // direction, and written back by applyTo before any text is set.
                ConstraintSetEditor constraintSetEditor = new ConstraintSetEditor();
                constraintSetEditor.cloneFrom(rootLayout);
                boolean rtl = LocaleHelper.isRtlLanguage(context);

                boolean ltr;
                try {
                    String value = goalPicker.value;
                    // -2 is Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT, so the paragraph direction
                    // follows the first strong character of value; a null value is analysed as an
                    // empty string instead.
                    Bidi bidi = new Bidi(value == null ? "" : value, -2);
                    ltr = bidi.isLeftToRight();
                } catch (Throwable th) {
                    th.printStackTrace();
                    ltr = true;
                }

                // Swap the edit text and the value label depending on text and layout direction
                if (ltr && rtl) {
                    // Used only for left-to-right value text under a right-to-left app language.
                    // The chain runs titleText, effectView, editText, with editText attached to
                    // target 0 at the cm_dp_18 margin and a 3 dp gap between effectView and
                    // editText. editText follows titleText's sides 3 and 4 in both branches.
                    constraintSetEditor.connect(editText.getId(), 7, 0, 7, context.getResources().getDimensionPixelSize(R.dimen.cm_dp_18));
                    constraintSetEditor.connect(editText.getId(), 6, effectView.getId(), 7, 0);
                    constraintSetEditor.connect(editText.getId(), 5, effectView.getId(), 5, 0);
                    constraintSetEditor.connect(effectView.getId(), 6, titleText.getId(), 7, 0);
                    constraintSetEditor.connect(effectView.getId(), 7, editText.getId(), 6, UiUtils.dpToPx(3.0f));
                    constraintSetEditor.connect(editText.getId(), 3, titleText.getId(), 3, 0);
                    constraintSetEditor.connect(editText.getId(), 4, titleText.getId(), 4, 0);
                } else {
                    // Every other combination uses the mirrored chain: titleText, editText,
                    // effectView, with effectView attached to target 0 at the cm_dp_18 margin.
                    constraintSetEditor.connect(effectView.getId(), 7, 0, 7, context.getResources().getDimensionPixelSize(R.dimen.cm_dp_18));
                    constraintSetEditor.connect(effectView.getId(), 6, editText.getId(), 7, 0);
                    constraintSetEditor.connect(effectView.getId(), 5, editText.getId(), 5, 0);
                    constraintSetEditor.connect(editText.getId(), 6, titleText.getId(), 7, 0);
                    constraintSetEditor.connect(editText.getId(), 7, effectView.getId(), 6, UiUtils.dpToPx(3.0f));
                    constraintSetEditor.connect(editText.getId(), 3, titleText.getId(), 3, 0);
                    constraintSetEditor.connect(editText.getId(), 4, titleText.getId(), 4, 0);
                }
                constraintSetEditor.applyTo(rootLayout);

                titleText.setText(goalPicker.title);

                // Same fallback as type 10 when the subtitle is empty; a non-empty subtitle is
                // instead passed through localizeDecimalWithChar with separator before going into
                // the edit text.
                if (goalPicker.subtitle == null || goalPicker.subtitle.equals("")) {
                    String str = "";
                    if (!(goalPicker.options == null || goalPicker.selectedIndex >= goalPicker.options.length || goalPicker.selectedIndex < 0)) {
                        str = goalPicker.options[goalPicker.selectedIndex];
                    }
                    editText.setText(str);
                } else {
                    editText.setText(StepUtils.localizeDecimalWithChar(context, goalPicker.subtitle.toString(), separator));
                }
                if (goalPicker.iconRes != 0) {
                    leadingIcon.setVisibility(View.VISIBLE);
                    leadingIcon.setAlpha(1.0f);
                    leadingIcon.setImageResource(goalPicker.iconRes);
                } else {
                    leadingIcon.setVisibility(View.GONE);
                }
                if (extraText != null) {
                    if (goalPicker.summary != null) {
                        extraText.setText(goalPicker.summary);
                        extraText.setVisibility(View.VISIBLE);
                    } else {
                        extraText.setVisibility(View.GONE);
                    }
                }
                // effectView shows value, or empty text when value is null.
                String str = "";
                if (goalPicker.value != null) {
                    str = goalPicker.value;
                }
                effectView.setText(str);
                return;
            }
            case 41:
                titleText.setText(goalPicker.title);
                if (goalPicker.iconRes != 0) {
                    leadingIcon.setVisibility(View.VISIBLE);
                    leadingIcon.setAlpha(1.0f);
                    leadingIcon.setImageResource(goalPicker.iconRes);
                    return;
                }
                leadingIcon.setVisibility(View.GONE);
                return;
            default: {
                // Types 17 and 42 land here, along with every type not handled above (including
                // 15, 18, 34 and 38), which bind nothing. The cast matches the ExtendedHolder that
                // onCreateViewHolder always builds.
                ExtendedHolder extendedHolder = (ExtendedHolder) holder;
                int holderType = extendedHolder.viewType;
                ImageView achievementIcon1 = extendedHolder.achievementIcon1;
                ImageView achievementIcon2 = extendedHolder.achievementIcon2;
                ImageView achievementIcon3 = extendedHolder.achievementIcon3;
                if (holderType == 17) {
                    // Labels are filled only when options has exactly five entries; a null array
                    // or any other count leaves all five labels unchanged.
                    boolean hasAllLabels = goalPicker.options != null && goalPicker.options.length == 5;
                    TextView[] textViews = {extendedHolder.labelText1, extendedHolder.labelText2, extendedHolder.labelText3, extendedHolder.labelText4, extendedHolder.labelText5};

                    if (hasAllLabels) {
                        for (int i2 = 0; i2 < textViews.length; i2++) {
                            textViews[i2].setText(goalPicker.options[i2]);
                        }
                        return;
                    }
                    return;
                }
                if (holderType != 42) {
                    return;
                }
                titleText.setText(goalPicker.title);
                if (goalPicker.iconRes != 0) {
                    leadingIcon.setVisibility(View.VISIBLE);
                    leadingIcon.setImageResource(goalPicker.iconRes);
                } else {
                    leadingIcon.setVisibility(View.GONE);
                }
                if (goalPicker.badgeRes != 0) {
                    trailingIcon.setImageResource(goalPicker.badgeRes);
                    trailingIcon.setVisibility(View.VISIBLE);
                } else {
                    trailingIcon.setVisibility(View.GONE);
                }
                // A firstBadgeAlpha of exactly 0.3f hides all three achievement icons; any other
                // value shows all three.
                if (goalPicker.firstBadgeAlpha == 0.3f) {
                    achievementIcon1.setVisibility(View.GONE);
                    achievementIcon2.setVisibility(View.GONE);
                    achievementIcon3.setVisibility(View.GONE);
                    return;
                }
                achievementIcon1.setVisibility(View.VISIBLE);
                achievementIcon2.setVisibility(View.VISIBLE);
                achievementIcon3.setVisibility(View.VISIBLE);
                // A zero resource leaves the icon's existing image in place; the same holds for
                // the second and third badges.
                if (goalPicker.firstBadge != 0) {
                    achievementIcon1.setImageResource(goalPicker.firstBadge);
                }
                // An alpha of exactly 0.3f on the second or third badge shows the
                // vec_ach_icon_not_reach_holder drawable instead of that badge's resource.
                if (goalPicker.secondBadgeAlpha == 0.3f) {
                    achievementIcon2.setImageResource(R.drawable.vec_ach_icon_not_reach_holder);
                } else if (goalPicker.secondBadge != 0) {
                    achievementIcon2.setImageResource(goalPicker.secondBadge);
                }
                if (goalPicker.thirdBadgeAlpha == 0.3f) {
                    achievementIcon3.setImageResource(R.drawable.vec_ach_icon_not_reach_holder);
                    return;
                } else if (goalPicker.thirdBadge != 0) {
                    achievementIcon3.setImageResource(goalPicker.thirdBadge);
                    return;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Maps a view type to a layout and returns an ExtendedHolder that records the type for
     * onBindViewHolder. Types 2, 10 and 40 share item_pref_switch. Any number not listed gets
     * item_pref_item.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int i2;

        if (i == 2) {
            i2 = R.layout.item_pref_switch;
        } else if (i == 14) {
            i2 = R.layout.item_pref_drive_sync;
        } else if (i == 43) {
            i2 = R.layout.item_pref_switch_with_desc;
        } else if (i == 5) {
            i2 = R.layout.item_pref_category_title;
        } else if (i == 6) {
            i2 = R.layout.item_pref_drop_down;
        } else if (i == 7) {
            i2 = R.layout.item_pref_divider;
        } else if (i == 8) {
            i2 = R.layout.item_pref_padding;
        } else if (i == 19) {
            i2 = R.layout.item_pref_divider2;
        } else if (i == 20) {
            i2 = R.layout.common_training_top;
        } else {
            switch (i) {
                case 10:
                    i2 = R.layout.item_pref_switch;
                    break;
                case 11:
                    i2 = R.layout.item_pref_instruction;
                    break;
                case 12:
                    i2 = R.layout.item_version;
                    break;
                default:
                    switch (i) {
                        case 33:
                            i2 = R.layout.item_pref_drive_sync_pop;
                            break;
                        case 34:
                            i2 = R.layout.item_empty;
                            break;
                        case 35:
                            i2 = R.layout.item_pref_drop_down_desc_end;
                            break;
                        case 36:
                            i2 = R.layout.item_pref_instruction_title;
                            break;
                        case 37:
                            i2 = R.layout.item_pref_category_title2;
                            break;
                        case 38:
                            i2 = R.layout.item_pref_instruction_sorry;
                            break;
                        case 39:
                            i2 = R.layout.item_drinkwater_right_edittext;
                            break;
                        case 40:
                            i2 = R.layout.item_pref_switch;
                            break;
                        case 41:
                            i2 = R.layout.item_inner_upgrade;
                            break;
                        default:
                            if (i == 15) {
                                i2 = R.layout.item_pref_divider_padding;
                            } else if (i == 42) {
                                i2 = R.layout.item_pref_recent_achievement;
                            } else if (i == 17) {
                                i2 = R.layout.item_pref_step_info_report;
                            } else if (i == 18) {
                                i2 = R.layout.item_pref_divider_8;
                            } else {
                                i2 = R.layout.item_pref_item;
                            }
                            break;
                    }
            }
        }
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(i2, viewGroup, false);
        return new ExtendedHolder(this, view, i);
    }
}
