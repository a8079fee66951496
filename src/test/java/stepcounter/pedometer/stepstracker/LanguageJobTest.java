package stepcounter.pedometer.stepstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.support.LocaleManager;
import unnamed.HostActivity;
import unnamed.LanguageSelectDialog;

/**
 * Part 01/10, job 19: the settings' language row opens LanguageSelectDialog (SettingsFragment, case 24); a language
 * picked and confirmed is kept, the app's resources take it and the screen starts again in it. The 30 language codes
 * are hidden strings (all ""), so every row stands for the first language, English (notes/tests2.md).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "fr-rFR")
public class LanguageJobTest {

    @Test
    public void confirmedLanguageIsKeptAppliedAndTheScreenStartsAgain() {
        Application ctx = RuntimeEnvironment.getApplication();
        assertEquals(-1, LocaleManager.getStoredLanguageIndex(ctx));
        assertEquals("fr", ctx.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // the settings tab runs a signature check as it opens (in force); the dialog is opened as its row opens it
        HostActivity host = Robolectric.buildActivity(HostActivity.class).create().start().resume().get();
        LanguageSelectDialog dialog = new LanguageSelectDialog();
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = dialog.getDialog();
        RecyclerView list = shown.findViewById(R.id.rv_language);
        assertEquals(LocaleManager.languageCodes.size(), list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shown.findViewById(R.id.tv_confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, LocaleManager.getStoredLanguageIndex(ctx));
        assertEquals(Locale.ENGLISH, ctx.getResources().getConfiguration().getLocales().get(0));
        assertFalse(dialog.isAdded());
        Intent again = shadowOf(ctx).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(host.isFinishing());
    }
}
