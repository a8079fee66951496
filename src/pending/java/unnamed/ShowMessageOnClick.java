/*
 * Click listener that shows an attention toast with a string resource from the fragment, passing
 * 0.9f to ToastHelper; string.getClass() fails fast if the lookup gave null.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ShowMessageOnClick implements View.OnClickListener {
	public final DebugFoodFragment fragment;

	public ShowMessageOnClick(DebugFoodFragment debugFoodFragment) {
		this.fragment = debugFoodFragment;
	}

	@Override
	public final void onClick(View view) {
		HostActivity2 host = this.fragment;
		Context context = host.getContext();
		String string = host.getString(2131887144);
		string.getClass();
		ToastHelper.showAttentionToast(0.9f, context, string);
	}
}
