/*
 * Hosts an Android View, made by a factory function, inside a compose-style container. Setting a
 * non-null factory calls it at once with the host's Context and installs the returned view.
 * Setting the update block wraps this host in an UpdateRunnable that is passed to setUpdate.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ViewFactoryHost extends ComposeViewBase {

	public UnaryFunction factory;

	public UnaryFunction updateBlock;

	public View typedView;

	public ViewFactoryHost(Context context, StateHolder compositionContext, DelayController layerSupplier) {
		super(context, compositionContext, layerSupplier);
	}

	/**
	 * The host itself serves as the view root.
	 */
	public View getViewRoot() {
		return this;
	}

	public SubCompositionView getSubCompositionView() {
		// No sub-composition view is supplied.
		return null;
	}

	public final UnaryFunction getFactory() {
		return factory;
	}

	public final void setFactory(UnaryFunction factory) {
		this.factory = factory;
		// A null factory clears the field but leaves the current view installed.
		if (factory != null) {
			Context context = getContext();

			// The factory must return a View; anything else fails the cast.
			View view = (View) factory.invoke(context);
			typedView = view;
			setView$ui_release(view);
		}
	}

	public final View getTypedView$ui_release() {
		return typedView;
	}

	public final void setTypedView$ui_release(View view) {
		this.typedView = view;
	}

	public final UnaryFunction getUpdateBlock() {
		return updateBlock;
	}

	public final void setUpdateBlock(UnaryFunction updateBlock) {
		this.updateBlock = updateBlock;
		// A new UpdateRunnable is installed on every call, even when the block is null.
		setUpdate(new UpdateRunnable(this, 1));
	}
}
