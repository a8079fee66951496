package stepcounter.pedometer.stepstracker.drinkwater.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.startup2.StringDecoder;
import app.todaycard.TodayCardStore;
import stepcounter.pedometer.stepstracker.BaseActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.data.TodayCardConfig;
import unnamed.ConfigAdapter;
import unnamed.SignatureVerifier5;

/**
 * The today screen's "Manage cards" page (MainActivity's tv_manage): the cards in their order, each with a switch;
 * a card is dragged to a new place. Save stores the order and the switches and hands the config back to the main
 * screen (REQUEST_ADJUST) under the key it reads.
 */
public final class AdjustTheOrderActivity extends BaseActivity {

    private final List<Integer> cards = new ArrayList<>();
    private final HashMap<Integer, Boolean> shown = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SignatureVerifier5.verifySignature(this);
        setContentView(R.layout.activity_adjust_the_order);

        TodayCardConfig config = TodayCardStore.getConfig(this);
        cards.addAll(config.getConfigList());
        shown.putAll(config.getStatusMap());

        RecyclerView list = findViewById(R.id.rv_cards);
        CardAdapter adapter = new CardAdapter();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                int fromPos = from.getBindingAdapterPosition();
                int toPos = to.getBindingAdapterPosition();
                if (fromPos < 0 || toPos < 0) {
                    return false;
                }
                Collections.swap(cards, fromPos, toPos);
                adapter.notifyItemMoved(fromPos, toPos);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(list);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    private void save() {
        TodayCardConfig config = new TodayCardConfig();
        config.setConfigList(new ArrayList<>(cards));
        config.setStatusMap(new HashMap<>(shown));
        ConfigAdapter.saveConfig(this, config, true);
        Intent data = new Intent();
        data.putExtra(StringDecoder.decode("", ""), config);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private static int nameOf(int card) {
        switch (card) {
            case TodayCardConfig.CARD_EXERCISE:
                return R.string.today_card_exercise;
            case TodayCardConfig.CARD_WEIGHT:
                return R.string.today_card_weight;
            case TodayCardConfig.CARD_WATER_TRACKER:
                return R.string.today_card_water;
            case TodayCardConfig.CARD_HEART_RATE:
                return R.string.today_card_heart_rate;
            case TodayCardConfig.CARD_BLOOD_PRESSURE:
                return R.string.today_card_blood_pressure;
            case TodayCardConfig.CARD_FOOD_SCAN:
                return R.string.today_card_food_scan;
            default:
                return R.string.today_card_combo;
        }
    }

    private final class CardAdapter extends RecyclerView.Adapter<CardHolder> {
        @Override
        public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adjust_the_order, parent, false));
        }

        @Override
        public void onBindViewHolder(CardHolder holder, int position) {
            int card = cards.get(position);
            holder.name.setText(nameOf(card));
            holder.toggle.setOnCheckedChangeListener(null);
            holder.toggle.setChecked(Boolean.TRUE.equals(shown.get(card)));
            holder.toggle.setOnCheckedChangeListener((button, checked) -> shown.put(card, checked));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }

    private static final class CardHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final SwitchCompat toggle;

        CardHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_card_name);
            toggle = view.findViewById(R.id.sw_card);
        }
    }
}
