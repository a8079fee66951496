package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterReminderDlg;

/**
 * Shows one of the water-reminder dialog's two drop-down popups at an anchor view. A non-zero mode
 * uses the first popup, option list and arrow; mode 0 uses the second set. Each run binds the
 * option list and current selection, then computes a horizontal offset mirrored for right-to-left
 * languages. It shows the popup with that offset and the dialog's vertical offset, then flips the
 * matching arrow image if one is set.
 */
public final class PopupShowRunnable
  implements Runnable
{
  public final int mode;
  
  public final SetWaterReminderDlg dialog;
  
  public final Context context;
  public final View anchorView;
  
  public PopupShowRunnable(SetWaterReminderDlg dlgSetReminder, Context context, View view, int rotate) {
   this.mode = rotate;
    this.dialog = dlgSetReminder;
    this.context = context;
    this.anchorView = view;
  }
  
  @Override
  public final void run()
  {
    if (mode != 0)
    {
    	AppCompatImageView imgArrow;
    	RepeatDayPopupWrapper repeatDayPopupWrapper = this.dialog.firstPopup;

    	int offsetX = this.dialog.popupOffsetX;
    	if (repeatDayPopupWrapper == null)
    	{
    		// An unset popup is reported through throwUninitialized; the throw null after it
    		// guarantees nothing further runs even if that call returns.
    		NullChecks.throwUninitialized(StringResolver.decode("", ""));
    		throw null;
    	}
    	repeatDayPopupWrapper.bind(this.dialog.firstOptions, this.dialog.selectedValue);
    	if (LocaleHelper.isRtlLanguage(this.context)) {
    		// Right-to-left example: measured width 200 and popupOffsetX 16 give -216;
    		// left-to-right gives -16.
    		offsetX = -anchorView.getMeasuredWidth() - offsetX;
    	}
    	else {
    		offsetX = -offsetX;
    	}
    	DropDownPopup m30Helper = this.dialog.firstPopup;
    	int offsetY = this.dialog.popupOffsetY;
    	if (m30Helper == null) {
    		NullChecks.throwUninitialized(StringResolver.decode("", ""));
    		throw null;
    	}
    	m30Helper.showAsDropDown(anchorView, offsetX, offsetY);
    	imgArrow = this.dialog.firstArrow;
    	// A missing arrow only skips the flip, since the popup is already shown.
    	if (imgArrow == null) {return;
    	}
    	CommonUtils5.animateRotationFlip(imgArrow);
    	return;
    }
    // Mode 0 repeats the same steps with the second popup, option list and arrow.
    RepeatDayPopupWrapper repeatDayPopupWrapper = this.dialog.secondPopup;
    int offsetX = this.dialog.popupOffsetX;
    if (repeatDayPopupWrapper == null)
    {
    	NullChecks.throwUninitialized(StringResolver.decode("", ""));
    	throw null;
    }
    repeatDayPopupWrapper.bind(this.dialog.secondOptions, this.dialog.selectedValue);
    if (LocaleHelper.isRtlLanguage(this.context)) {
    	// Same mirroring as above, using the anchor's measured width.
    	offsetX = -anchorView.getMeasuredWidth() - offsetX;
    }
    else {
    	offsetX = -offsetX;
    }
    DropDownPopup m30Helper = this.dialog.secondPopup;
    
    int offsetY = this.dialog.popupOffsetY;
    if (m30Helper == null) {
    	NullChecks.throwUninitialized(StringResolver.decode("", ""));
    	throw null;
    }
    m30Helper.showAsDropDown(anchorView, offsetX, offsetY);
    
    AppCompatImageView l = this.dialog.secondArrow;
    if (l == null) {return;
    }
    CommonUtils5.animateRotationFlip(l);
    
  }
}
