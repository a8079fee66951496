package stepcounter.pedometer.stepstracker.activity.profileguilde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.support.LocaleManager;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.EvraNixLanguageActivity;
import unnamed.ProfileGenderFragment;

/**
 * Part 01/06, job 10 (first run): the language screen lists the app's languages and goes on to the profile guide;
 * the guide opens on its gender page and marks the gender picked. Going on from there stores the gender in the main
 * settings store, where the hidden write-time suffix lands on the value (ProfileGuideActivity.saveSettings:514 ->
 * StepUtils.setGender -> getGender: ClassCastException, notes/tests2.md), so the test stops before the page turns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnboardingJobTest {

    private static ProfileGuideActivity openGuide(Application ctx, boolean firstRun) {
        // as ProfileGuideActivity.start (language screen, splash) and the settings open it
        Intent start = new Intent(ctx, ProfileGuideActivity.class).putExtra(ProfileGuideActivity.extraKey, firstRun);
        ProfileGuideActivity guide = Robolectric.buildActivity(ProfileGuideActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return guide;
    }

    @Test
    public void languageScreenGoesOnToTheGuideWhichMarksThePickedGender() {
        Application ctx = RuntimeEnvironment.getApplication();
        EvraNixLanguageActivity picker = Robolectric.buildActivity(EvraNixLanguageActivity.class,
                new Intent(ctx, EvraNixLanguageActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView languages = picker.findViewById(R.id.recyclerView);
        assertEquals(LocaleManager.languageCodes.size(), languages.getAdapter().getItemCount());

        picker.findViewById(R.id.iv_start).performClick();
        Intent next = shadowOf(ctx).getNextStartedActivity();
        assertEquals(ProfileGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(ProfileGuideActivity.extraKey, false));
        assertTrue(picker.isFinishing());

        ProfileGuideActivity guide = openGuide(ctx, true);
        assertEquals(0, guide.getPosition());
        ProfileGenderFragment page = (ProfileGenderFragment) guide.getSupportFragmentManager()
                .findFragmentById(R.id.fl_container);
        RecyclerView genders = guide.findViewById(R.id.rv_list);
        assertEquals(3, genders.getAdapter().getItemCount());
        assertEquals(ctx.getString(2131886232), ((TextView) guide.findViewById(R.id.tv_continue)).getText().toString());

        // the next page's starting height: a man's default until a gender is picked (cm; the unit is metric, as the
        // app's locale has no country: the language codes are hidden, notes/tests2.md)
        assertEquals(175f, guide.viewModel.getHeightLiveData().getValue(), 0.01f);

        genders.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Integer.valueOf(1), guide.viewModel.getSelectedGender().getValue());
        assertEquals(165f, guide.viewModel.getHeightLiveData().getValue(), 0.01f);
        assertEquals(R.drawable.shape_evranix_selected, page.items.get(1).getBackgroundRes());
        assertEquals(R.drawable.shape_evranix_unselected, page.items.get(0).getBackgroundRes());
        // 100 ms later the page hands on to the next one, which saves the gender: the stop named above
    }

    // The back control of the guide's first page: in the first-run guide it goes back to the language screen and
    // the guide stays; in a guide opened again it is hidden and closes the guide.
    @Test
    public void backOnTheFirstPageReturnsToTheLanguageScreenOnlyOnTheFirstRun() {
        Application ctx = RuntimeEnvironment.getApplication();
        ProfileGuideActivity firstRun = openGuide(ctx, true);
        View back = firstRun.findViewById(R.id.iv_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        Intent next = shadowOf(ctx).getNextStartedActivity();
        assertEquals(EvraNixLanguageActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(firstRun.isFinishing());

        ProfileGuideActivity again = openGuide(ctx, false);
        back = again.findViewById(R.id.iv_back);
        assertEquals(View.INVISIBLE, back.getVisibility());
        back.performClick();
        assertNull(shadowOf(ctx).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }

    // The weight page's lb tab: the pickers show the weight they showed in pounds, and a pick there is read in pounds
    @Test
    public void weightPageShowsAndReadsTheWeightInTheUnitTapped() {
        Application ctx = RuntimeEnvironment.getApplication();
        ProfileGuideActivity guide = openGuide(ctx, false);
        guide.viewModel.getPage().setValue(2);
        shadowOf(Looper.getMainLooper()).idle();
        unnamed.WeightPickerFragment page = (unnamed.WeightPickerFragment) guide.getSupportFragmentManager()
                .findFragmentById(R.id.fl_container);
        float kg = page.integerPicker.getValue() + page.decimalPicker.getValue() / 10f;
        ((android.widget.RadioGroup) page.requireView().findViewById(R.id.rg_unit)).check(R.id.rb_imperial);
        assertEquals(kg * 2.2046f, page.integerPicker.getValue() + page.decimalPicker.getValue() / 10f, 0.06f);
        page.integerPicker.setValue(165);
        page.decimalPicker.setValue(0);
        page.saveWeight();
        assertEquals(165f / 2.2046f, guide.viewModel.getWeight().getValue(), 0.01f);
    }

    // A guide held in pounds (a country that uses them) opens the weight page in pounds and keeps that unit
    @Test
    public void weightPageOpensInTheGuidesUnit() {
        ProfileGuideActivity guide = openGuide(RuntimeEnvironment.getApplication(), false);
        guide.viewModel.getUnitLiveData().setValue(1);
        guide.viewModel.refresh(guide);
        guide.viewModel.getPage().setValue(2);
        shadowOf(Looper.getMainLooper()).idle();
        unnamed.WeightPickerFragment page = (unnamed.WeightPickerFragment) guide.getSupportFragmentManager()
                .findFragmentById(R.id.fl_container);
        assertEquals(1, (int) guide.viewModel.getUnitLiveData().getValue());
        assertEquals(R.id.rb_imperial, ((android.widget.RadioGroup) page.requireView().findViewById(R.id.rg_unit)).getCheckedRadioButtonId());
        page.integerPicker.setValue(165);
        page.decimalPicker.setValue(0);
        page.saveWeight();
        assertEquals(165f / 2.2046f, guide.viewModel.getWeight().getValue(), 0.01f);
    }

    // The age page on a tall screen: the full wheel fits the page's picker area and is the one put in
    @Test
    @Config(qualifiers = "h800dp")
    public void agePageOnARoomyScreenShowsTheFullWheel() {
        ProfileGuideActivity guide = openGuide(RuntimeEnvironment.getApplication(), false);
        guide.viewModel.getPage().setValue(3);
        shadowOf(Looper.getMainLooper()).idle();
        View wheel = guide.findViewById(R.id.npv_number1);
        assertEquals(Math.round(240 * guide.getResources().getDisplayMetrics().density), wheel.getLayoutParams().height);
    }

    // With the widgets flag on, a height picked on the wheels is kept when the unit changes: 180 cm reads 5 ft 11 in
    @Test
    public void heightPickedStaysWhenTheUnitChanges() {
        unnamed.StepUtils.widgetsFeatureFlag = true;
        try {
            ProfileGuideActivity guide = openGuide(RuntimeEnvironment.getApplication(), false);
            guide.viewModel.getPage().setValue(1);
            shadowOf(Looper.getMainLooper()).idle();
            unnamed.HeightFragment page = (unnamed.HeightFragment) guide.getSupportFragmentManager()
                    .findFragmentById(R.id.fl_container);
            com.cytevex.widget.picker.NumberPickerView whole = page.requireView().findViewById(R.id.npv_number1);
            com.cytevex.widget.picker.NumberPickerView part = page.requireView().findViewById(R.id.npv_number2);
            whole.setValue(180);
            part.setValue(0);
            page.updateHeightFromPickers();
            ((android.widget.RadioGroup) page.requireView().findViewById(R.id.rg_unit)).check(R.id.rb_imperial);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(5, whole.getValue());
            assertEquals(11, part.getValue());
        } finally {
            unnamed.StepUtils.widgetsFeatureFlag = false;
        }
    }
}
