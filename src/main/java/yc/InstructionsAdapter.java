package yc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import stepcounter.pedometer.stepstracker.R;
import vd.InstructionItem;

/**
 * The help list: section titles, the apology row and questions that expand to their answers.
 * A row click reports child null; a click on a control of the row reports its view id.
 */
public class InstructionsAdapter extends RecyclerView.Adapter<InstructionsAdapter.Holder> {

    public static final int TYPE_QUESTION = 11;
    public static final int TYPE_SECTION = 36;
    public static final int TYPE_SORRY = 38;

    private static final int[] CHILD_IDS = {
            R.id.tv_feedback_q_yes, R.id.tv_feedback_q_no, R.id.rb_feedback_qno_hard,
            R.id.rb_feedback_qno_not, R.id.rb_feedback_qno_other, R.id.ll_content
    };

    private final Context context;
    private final List<InstructionItem> items;
    private PageTrackable listener;

    public InstructionsAdapter(Context context, List<InstructionItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(PageTrackable listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_SECTION) {
            layout = R.layout.item_instruction_header;
        } else if (viewType == TYPE_SORRY) {
            layout = R.layout.item_instruction_sorry;
        } else {
            layout = R.layout.item_instruction;
        }
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        Holder holder = new Holder(view);
        if (viewType == TYPE_QUESTION) {
            view.setOnClickListener(v -> dispatch(holder, null));
            for (int id : CHILD_IDS) {
                View child = view.findViewById(id);
                if (child != null) {
                    child.setOnClickListener(v -> dispatch(holder, v.getId()));
                }
            }
        }
        return holder;
    }

    private void dispatch(Holder holder, Integer childId) {
        int position = holder.getBindingAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClicked(this, position, childId);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        InstructionItem item = items.get(position);
        if (holder.title != null) {
            holder.title.setText(item.getTitle());
        }
        if (item.getViewType() != TYPE_QUESTION) {
            return;
        }
        if (item.getIcon() != 0) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(item.getIcon());
            holder.icon.setScaleX(item.getIconScale());
            holder.icon.setScaleY(item.getIconScale());
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        if (item.getArrowIcon() != 0) {
            holder.arrow.setImageResource(item.getArrowIcon());
        }
        holder.content.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
        holder.contentText.setText(item.getContent());

        int answer = item.queryAnswer;
        holder.question.setVisibility(answer == 0 ? View.VISIBLE : View.GONE);
        holder.reasons.setVisibility(answer == 2 ? View.VISIBLE : View.GONE);
        holder.thanks.setVisibility(answer == 1 || answer > 10 ? View.VISIBLE : View.GONE);
        holder.reasonHard.setChecked(answer == 12);
        holder.reasonNot.setChecked(answer == 22);
        holder.reasonOther.setChecked(answer == 32);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView icon;
        final ImageView arrow;
        final View content;
        final TextView contentText;
        final View question;
        final View reasons;
        final View thanks;
        final RadioButton reasonHard;
        final RadioButton reasonNot;
        final RadioButton reasonOther;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            icon = view.findViewById(R.id.iv_icon);
            arrow = view.findViewById(R.id.iv_arrow);
            content = view.findViewById(R.id.ll_content);
            contentText = view.findViewById(R.id.tv_content);
            question = view.findViewById(R.id.ll_feedback_question);
            reasons = view.findViewById(R.id.rg_feedback_qno);
            thanks = view.findViewById(R.id.tv_feedback_thanks);
            reasonHard = view.findViewById(R.id.rb_feedback_qno_hard);
            reasonNot = view.findViewById(R.id.rb_feedback_qno_not);
            reasonOther = view.findViewById(R.id.rb_feedback_qno_other);
        }
    }
}
