package ig;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import unnamed.ActivityHelper;
import unnamed.StepHistoryManager;

/** The step history: one row a day with steps, newest first. */
public class HistoryFragment extends ContentFragment {

    /** Loads the stored days so the page opens with them. */
    public static void initialize(Context context) {
        StepHistoryManager.getStepInfos();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        List<StepInfo> days = new ArrayList<>(StepHistoryManager.getStepInfos());
        days.sort((a, b) -> Long.compare(b.mDate, a.mDate));
        list.setAdapter(new DayAdapter(days));
        return list;
    }

    private static final class DayAdapter extends RecyclerView.Adapter<DayAdapter.Holder> {
        private final List<StepInfo> days;
        private final DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);

        DayAdapter(List<StepInfo> days) {
            this.days = days;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_day, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            StepInfo day = days.get(position);
            holder.date.setText(format.format(ActivityHelper.getCalendar(day.mDate).getTime()));
            holder.steps.setText(String.format(Locale.getDefault(), "%,d", day.getStepsTotal()));
        }

        @Override
        public int getItemCount() {
            return days.size();
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final TextView date;
            final TextView steps;

            Holder(View itemView) {
                super(itemView);
                date = itemView.findViewById(R.id.tv_history_date);
                steps = itemView.findViewById(R.id.tv_history_steps);
            }
        }
    }
}
