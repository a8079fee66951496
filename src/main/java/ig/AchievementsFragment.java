package ig;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.achievement.Achievement;
import app.achievement.AchievementUtils;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.AchievementListUiActivity;

/** The achievement types with the state of each; a row opens the achievement list. */
public class AchievementsFragment extends ContentFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        List<Achievement> types = Achievement.getAll(inflater.getContext());
        list.setAdapter(new TypeAdapter(types));
        return list;
    }

    private final class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.Holder> {
        private final List<Achievement> types;

        TypeAdapter(List<Achievement> types) {
            this.types = types;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_day, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Achievement achievement = types.get(position);
            holder.name.setText(AchievementUtils.getTypeDescription(holder.itemView.getContext(), achievement.type));
            holder.state.setText(achievement.getStateText(holder.itemView.getContext()));
            holder.itemView.setOnClickListener(v -> {
                Activity activity = getActivity();
                if (activity != null) {
                    AchievementListUiActivity.startWithExtras(activity, null);
                }
            });
        }

        @Override
        public int getItemCount() {
            return types.size();
        }

        final class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView state;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_history_date);
                state = itemView.findViewById(R.id.tv_history_steps);
            }
        }
    }
}
