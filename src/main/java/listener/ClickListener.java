package listener;

import unnamed.BaseClickListener;

/**
 * The screens' click listener: a second tap within half a second is ignored (BaseClickListener). Screens override
 * the one hook they use (onViewClick, onSafeClick, onSingleClick or onClick0, after onPreClick); onClick itself may
 * be overridden to take every tap.
 */
public abstract class ClickListener extends BaseClickListener {
}
