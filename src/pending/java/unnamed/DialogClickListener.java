/*
 * Handles a click in the subtitle settings list. It clears every selection override for type 1 on
 * the host panel's player, enables that type again, shows a fixed resource string in settings row
 * 1 and closes the settings popup.
 */
package unnamed;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final SubtitleSettingsAdapter owner;

    public DialogClickListener(SubtitleSettingsAdapter adapter) {
        this.owner = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerControlPanel panel = this.owner.hostFragment;
        PlayerHandle player = panel.player;
        if (player == null) {
            // With no player attached, nothing changes and the popup stays open.
            return;
        }
        SelectionParams currentParams = ((PlayerImpl) player).getSelectionParams();
        PlayerHandle currentPlayer = panel.player;
        int sdkVersion = ListUtil.SDK_VERSION;
        // The builder starts from the current parameters, so only the type 1 settings change.
        SelectionParamsBuilder builder = new SelectionParamsBuilder(currentParams);
        builder.clearOverridesForType(1);
        builder.enableType(1);
        SelectionParams newParams = new SelectionParams(builder);
        ((PlayerImpl) currentPlayer).setSelectionParams(newParams);
        SettingsListAdapter settingsAdapter = panel.settingsAdapter;
        String str = panel.getResources().getString(2131886604);
        settingsAdapter.subTexts[1] = str;
        panel.settingsPopup.dismiss();
    }
}
