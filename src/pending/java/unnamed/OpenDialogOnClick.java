/*
 * Click listener that creates a DailyReportDialog from a StringResolver of two empty strings and
 * shows it through the host activity's support fragment manager; requireActivity throws if the
 * fragment is detached.
 */
package unnamed;

import android.view.View;

public final class OpenDialogOnClick implements View.OnClickListener {
	public final FontScaleFragment fragment;

	public OpenDialogOnClick(FontScaleFragment fontScaleFragment) {
		this.fragment = fontScaleFragment;
	}

	@Override
	public final void onClick(View view) {
		FontScaleFragment fontScaleFragment = this.fragment;
		DailyReportDialog newInstance = DailyReportDialog.newInstance(StringResolver.of("", ""));
		androidx.fragment.app.FragmentManager supportFragmentManager = fontScaleFragment.requireActivity().getSupportFragmentManager();
		newInstance.showDialog(supportFragmentManager);
	}
}
