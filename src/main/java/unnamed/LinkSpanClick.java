package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.adapter.TodayRecyclerViewAdapter$ViewHolder;

/** A link in a today card's text: a tap goes through the card holder's click handling; drawn in white. */
public final class LinkSpanClick extends ClickableSpan {
    private final TodayRecyclerViewAdapter$ViewHolder holder;
    private final Context context;

    public LinkSpanClick(TodayRecyclerViewAdapter$ViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        holder.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(ContextCompat.getColor(context, R.color.white));
    }
}
