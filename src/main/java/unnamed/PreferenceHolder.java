package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.R;

/**
 * A row of the settings list (PreferenceAdapter). Each row layout holds some of these views; the others stay
 * null. A tap on the row reaches the adapter's listener with what the row's kind needs: the switch's state
 * (switch rows), the switch (switch rows with a description), the view to drop a list from (choice rows), the
 * account box or the sync icon (Google Drive rows), else the row itself.
 */
public class PreferenceHolder extends RecyclerView.ViewHolder implements RadioGroup.OnCheckedChangeListener {
    public final PreferenceAdapter adapter;
    public final int viewType;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitle;
    public final TextView extraText;
    public final TextView hint;
    public final TextView footer;
    public final TextView detail;
    public final TextView effectView;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final ImageView animatedIcon;
    public final ImageView titleIcon;
    public final ImageView stateIcon;
    public final CompoundButton switchView;
    public final AppCompatEditText editText;
    public final RadioGroup radioGroup;
    public final View placeholder;
    public final View badge;
    public final Group defaultGroup;
    public final Group firstGroup;
    public final Group secondGroup;
    public final Group resultGroup;
    public final CompoundButton firstOption;
    public final CompoundButton secondOption;
    public final CompoundButton thirdOption;

    public PreferenceHolder(PreferenceAdapter adapter, View view, int viewType) {
        super(view);
        this.adapter = adapter;
        this.viewType = viewType;
        rootLayout = view.findViewById(R.id.cl_pref_root);
        titleText = view.findViewById(R.id.tv_title);
        subtitle = view.findViewById(R.id.tv_subtitle);
        extraText = view.findViewById(R.id.tv_summary);
        hint = view.findViewById(R.id.tv_hint);
        footer = view.findViewById(R.id.tv_footer);
        detail = view.findViewById(R.id.tv_detail);
        effectView = view.findViewById(R.id.tv_unit);
        leadingIcon = view.findViewById(R.id.iv_icon);
        trailingIcon = view.findViewById(R.id.iv_badge);
        animatedIcon = view.findViewById(R.id.iv_sync);
        titleIcon = view.findViewById(R.id.iv_title_icon);
        stateIcon = view.findViewById(R.id.iv_state);
        switchView = view.findViewById(R.id.sc_switch);
        editText = view.findViewById(R.id.et_value);
        radioGroup = view.findViewById(R.id.rg_options);
        placeholder = view.findViewById(R.id.v_placeholder);
        badge = view.findViewById(R.id.v_badge);
        defaultGroup = view.findViewById(R.id.group_default);
        firstGroup = view.findViewById(R.id.group_first);
        secondGroup = view.findViewById(R.id.group_second);
        resultGroup = view.findViewById(R.id.group_result);
        firstOption = view.findViewById(R.id.cb_option_1);
        secondOption = view.findViewById(R.id.cb_option_2);
        thirdOption = view.findViewById(R.id.cb_option_3);

        if (switchView != null && viewType == 10) {
            // choice rows share the switch row's layout: they show their choice instead of a switch
            switchView.setVisibility(View.GONE);
        }
        view.setOnClickListener(v -> onRowClicked());
        View account = view.findViewById(R.id.ll_account);
        if (account instanceof LinearLayout) {
            account.setOnClickListener(this::report);
        }
        if (animatedIcon != null) {
            animatedIcon.setOnClickListener(this::report);
        }
        for (CompoundButton option : new CompoundButton[]{firstOption, secondOption, thirdOption}) {
            if (option != null) {
                option.setOnClickListener(this::report);
            }
        }
    }

    private void onRowClicked() {
        if (subtitle != null && (viewType == 6 || viewType == 10 || viewType == 35)) {
            report(subtitle);
        } else if (switchView != null && (viewType == 2 || viewType == 40)) {
            report(Boolean.valueOf(switchView.isChecked()));
        } else if (switchView != null) {
            report(switchView);
        } else {
            report(itemView);
        }
    }

    private void report(Object subView) {
        int position = getBindingAdapterPosition();
        Binder2 listener = adapter.listener;
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.bindItem(adapter, position, subView);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId != -1) {
            report(Integer.valueOf(checkedId));
        }
    }
}
