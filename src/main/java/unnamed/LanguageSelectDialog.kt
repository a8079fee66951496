/*
 * Shows a bottom-sheet dialog that lists the supported languages with the current one pinned
 * first. On confirm it applies the chosen locale, reports the choice with downTime and restarts
 * the host activity through its refresh-mode intent. selectedLanguage is first read from saved
 * state in onCreate. onViewCreated sets it again from saved state or from the host's current
 * language code, and onSaveInstanceState writes it back so a recreated dialog keeps the pick.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import stepcounter.pedometer.stepstracker.R

class LanguageSelectDialog :
    BaseDialogFragment2() {

    override fun getThemeResId() = R.style.RawDialogStyle
    override fun getLayoutResId() = R.layout.dialog_language_select
    val titleKey: String
        get() = DecryptTask.decrypt("", "")

    /** When the dialog was opened (reported with the choice). */
    val downTime: Long = System.currentTimeMillis()


    override fun bindViews(context: Context, v: View) {
        closeButton = v.findViewById(R.id.iv_close)
        languageList = v.findViewById(R.id.rv_language)
        confirmButton = v.findViewById(R.id.tv_confirm_button)
    }

    private val languageNames = mutableMapOf<String, String>()
    private lateinit var languageList: RecyclerView
    private lateinit var closeButton: ImageView
    private lateinit var confirmButton: TextView
    /**
     * This first supported language is only a placeholder until onCreate or onViewCreated replaces
     * it.
     */
    var selectedLanguage: String = LocaleHelper.getSupportedLanguages().first()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomUpSheetDialog)

        savedInstanceState?.getString(SELECTED_LANGUAGE_KEY)?.let {
            selectedLanguage = it
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(SELECTED_LANGUAGE_KEY, selectedLanguage)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        closeButton.setOnClickListener {
            dismiss()
        }
        confirmButton.setOnClickListener {
            // setLocale is called before the host activity is restarted below, so the restarted
            // activity is created after the new locale has been applied.
            LocaleHelper.setLocale(requireContext(), selectedLanguage)

            dismiss()

            AnalyticsEventReporter.reportLanguageEvent(downTime = downTime)

            hostActivity.startActivityForSafe(
                hostActivity.getRefreshModeIntent(
                    hostActivity::class.java
                ),
                hostActivity = hostActivity
            )
        }

        selectedLanguage = savedInstanceState?.getString(SELECTED_LANGUAGE_KEY)
            ?: LocaleHelper.getLanguageCode(hostActivity)

        val languageCodes = LocaleHelper.getSupportedLanguages()

        val languageDisplayName = LocaleHelper.getLanguageTagsArray()

        // Display names are paired with codes by position only when exactly 30 codes are returned.
        // For example, the code at index 3 gets languageDisplayName[3]; with any other count
        // languageNames stays empty.
        if (languageCodes.size == 30) {
            languageCodes.forEach { code ->
                languageNames[code] = languageDisplayName[languageCodes.indexOf(code)]
            }
        }

        val languageArrayList = ArrayList(languageCodes.asList())

        languageArrayList.sortWith(String.CASE_INSENSITIVE_ORDER)

        // Moves the selection to the top of the sorted list, so sorted [de, en, fr] with fr
        // selected becomes [fr, de, en]. If the selection is not in the list, remove does nothing
        // and it is still inserted first.
        languageArrayList.remove(selectedLanguage)
        languageArrayList.add(0, selectedLanguage)

        languageList.adapter = LanguageListAdapter(this, languageArrayList)
        languageList.layoutManager = LinearLayoutManager(hostActivity)
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        Analytics.onDialogDismissed()
        AppUtils4.resetFlags()
    }


    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Scrolls back to position 0, where the selected language sits, after state is restored.
        val layoutManager = languageList.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(0, 0)
        }
    }


    companion object {
        val SELECTED_LANGUAGE_KEY = DecryptTask.decrypt("", "")
        val defaultFactory: MultiRoleObjectFactory<LanguageSelectDialog> =
            MultiRoleObjectFactory(1)


    }

}
