/*
 * Radio button that applies support tints to its button, its background and its compound
 * drawables, each through its own helper. An emoji helper adjusts caps, input filters and emoji
 * support. The constructor builds each helper and loads its attributes with the radio button
 * style. Tint setters store the new value in the matching helper and apply it again. State and
 * drawable changes also re-apply the tints.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.RadioButton;

import stepcounter.pedometer.stepstracker.R;

public class TintableRadioButton extends RadioButton implements TintAware {
   public final AppRateConfig compoundButtonHelper;
   public final BackgroundTintHelper backgroundHelper;
   public final CompoundDrawableTintHelper drawableHelper;
   public EmojiTextViewHelper emojiHelper;

   public TintableRadioButton(Context context, AttributeSet attrs) {
      // The context is checked before super runs; ViewInstaller.install comes after super because
      // it is given this view.
      ContextWrapperBase.checkResources(context);
      super(context, attrs, R.attr.radioButtonStyle);
      ViewInstaller.install(this.getContext(), this);
      this.compoundButtonHelper = new AppRateConfig(this);
      this.compoundButtonHelper.loadFromAttributes(attrs, R.attr.radioButtonStyle);
      this.backgroundHelper = new BackgroundTintHelper(this);
      this.backgroundHelper.loadFromAttributes(attrs, R.attr.radioButtonStyle);
      this.drawableHelper = new CompoundDrawableTintHelper(this);
      this.drawableHelper.loadFromAttributes(attrs, R.attr.radioButtonStyle);
      this.getEmojiTextViewHelper().loadAttributes(attrs, R.attr.radioButtonStyle);
   }

   /**
    * The helper is created on first use rather than in the constructor, so setAllCaps or
    * setFilters calls that arrive before the constructor body has run still get a helper.
    */
   private EmojiTextViewHelper getEmojiTextViewHelper() {
      if (this.emojiHelper == null) {
         this.emojiHelper = new EmojiTextViewHelper(this);
      }

      return this.emojiHelper;
   }

   /**
    * super runs first so the helpers tint against the new drawable state. The null checks cover
    * calls made from the superclass constructor, before these final fields are assigned.
    */
   public final void drawableStateChanged() {
      super.drawableStateChanged();
      if (this.backgroundHelper != null) {
         this.backgroundHelper.applySupportBackgroundTint();
      }

      if (this.drawableHelper != null) {
         this.drawableHelper.applyTint();
      }

   }

   public ColorStateList getSupportBackgroundTintList() {
      return this.backgroundHelper != null ? this.backgroundHelper.getBackgroundTintList() : null;
   }

   public PorterDuff.Mode getSupportBackgroundTintMode() {
      return this.backgroundHelper != null ? this.backgroundHelper.getBackgroundTintMode() : null;
   }

   public ColorStateList getSupportButtonTintList() {
      return this.compoundButtonHelper != null ? (ColorStateList)this.compoundButtonHelper.buttonTintList : null;
   }

   public PorterDuff.Mode getSupportButtonTintMode() {
      return this.compoundButtonHelper != null ? (PorterDuff.Mode)this.compoundButtonHelper.buttonTintMode : null;
   }

   /**
    * Unlike the other tint accessors, these compound-drawable ones use drawableHelper without a
    * null check, so they need a fully constructed view.
    */
   public ColorStateList getSupportCompoundDrawablesTintList() {
      return this.drawableHelper.getTintList();
   }

   public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
      return this.drawableHelper.getTintMode();
   }

   public void setAllCaps(boolean allCaps) {
      super.setAllCaps(allCaps);
      this.getEmojiTextViewHelper().setAllCaps(allCaps);
   }

   public void setBackgroundDrawable(Drawable drawable) {
      super.setBackgroundDrawable(drawable);
      if (this.backgroundHelper != null) {
         this.backgroundHelper.onSetBackgroundDrawable();
      }

   }

   public void setBackgroundResource(int resId) {
      super.setBackgroundResource(resId);
      if (this.backgroundHelper != null) {
         this.backgroundHelper.onSetBackgroundResource(resId);
      }

   }

   public void setButtonDrawable(int resId) {
      // Resolves the resource and goes through the Drawable overload, so the button tint logic
      // runs there too.
      this.setButtonDrawable(ComposeNodes.resolveDrawable(resId, this.getContext()));
   }

   public void setButtonDrawable(Drawable drawable) {
      super.setButtonDrawable(drawable);
      if (this.compoundButtonHelper != null) {
         // The flag stays set after tinting and only the next call clears it, so successive calls
         // alternate: the first tints, the second only clears the flag, and the third tints again.
         if (this.compoundButtonHelper.skipNextDraw) {
            this.compoundButtonHelper.skipNextDraw = false;
         } else {
            this.compoundButtonHelper.skipNextDraw = true;
            this.compoundButtonHelper.applySupportButtonTint();
         }
      }

   }

   public final void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
      // The tint is applied again after super, so the newly set drawables get the current tint.
      super.setCompoundDrawables(left, top, right, bottom);
      if (this.drawableHelper != null) {
         this.drawableHelper.applyTint();
      }

   }

   public final void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
      super.setCompoundDrawablesRelative(start, top, end, bottom);
      if (this.drawableHelper != null) {
         this.drawableHelper.applyTint();
      }

   }

   public void setEmojiCompatEnabled(boolean enabled) {
      this.getEmojiTextViewHelper().setEnabled(enabled);
   }

   public void setFilters(InputFilter[] filters) {
      // The emoji helper rewrites the filter array before super stores it.
      super.setFilters(this.getEmojiTextViewHelper().getFilters(filters));
   }

   public void setSupportBackgroundTintList(ColorStateList tintList) {
      if (this.backgroundHelper != null) {
         this.backgroundHelper.setBackgroundTintList(tintList);
      }

   }

   public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
      if (this.backgroundHelper != null) {
         this.backgroundHelper.setBackgroundTintMode(tintMode);
      }

   }

   public void setSupportButtonTintList(ColorStateList tintList) {
      if (this.compoundButtonHelper != null) {
         // The value and its has-flag are stored before applySupportButtonTint, so the re-apply
         // sees the new tint at once.
         this.compoundButtonHelper.buttonTintList = tintList;
         this.compoundButtonHelper.hasButtonTintList = true;
         this.compoundButtonHelper.applySupportButtonTint();
      }

   }

   public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
      if (this.compoundButtonHelper != null) {
         this.compoundButtonHelper.buttonTintMode = tintMode;
         this.compoundButtonHelper.hasButtonTintMode = true;
         this.compoundButtonHelper.applySupportButtonTint();
      }

   }

   public void setSupportCompoundDrawablesTintList(ColorStateList tintList) {
      CompoundDrawableTintHelper helper = this.drawableHelper;
      // The tint is stored and then applied right away, so the current compound drawables pick it
      // up.
      helper.setTintList(tintList);
      helper.applyTint();
   }

   public void setSupportCompoundDrawablesTintMode(PorterDuff.Mode tintMode) {
      CompoundDrawableTintHelper helper = this.drawableHelper;
      helper.setTintMode(tintMode);
      helper.applyTint();
   }
}
