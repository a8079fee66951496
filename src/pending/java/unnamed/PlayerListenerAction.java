/*
 * Action sent to player listeners: kind 0 reports a repeat-mode change with value, and any other
 * kind reports a play-when-ready change with value.
 */
package unnamed;

public final class PlayerListenerAction implements ValueConsumer {

	public final int kind;

	public final PlaybackState owner;
	public final int value;

	public PlayerListenerAction(PlaybackState owner, int value, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.value = value;
	}

	@Override
	public final void invoke(Object object) {

		switch (kind) {

			case 0:
				PlayerEventListener listener = (PlayerEventListener) object;
				Timeline timeline = owner.timeline;
				listener.onRepeatModeChanged(value);
				return;

			default:
				PlayerEventListener readyListener = (PlayerEventListener) object;
				// owner.playWhenReady is read when the action runs, not when it was created.
				readyListener.onPlayWhenReadyChanged(owner.playWhenReady, value);
				return;
		}
	}
}
