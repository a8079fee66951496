/*
 * Sets line heights for a span by rewriting font metrics during layout. The first line keeps its
 * original ascent, the last line keeps its original descent, and every other value comes from
 * adjusted metrics. The first-line call computes those adjusted metrics and stores them, with the
 * originals, in fields that later lines read, so the first line must be measured before the
 * others.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class TopAlignedLineHeightSpan implements LineHeightSpan {
  public int originalAscent;
  public int adjustedAscent;
  public int adjustedDescent;
  public int originalDescent;
  public int spanStart;
  public int spanEnd;
  public final float ratio;
  public final int bottomBound;
  public final int topRatio;

  public TopAlignedLineHeightSpan(float ratio, int bottomBound, int topRatio) {
    this.ratio = ratio;
    this.bottomBound = bottomBound;
    this.topRatio = topRatio;
    // topRatio may be 0 through 100, or -1 to derive it from the font; any other value reaches the
    // state-error call and then throw null, so construction never completes.
    if (topRatio >= 0 && topRatio < 101 || topRatio == -1) {
      return;
    }
    SwitchDispatcher.throwIllegalState("topRatio should be in [0..100] range or -1");
    throw null;
  }

  @Override
  public final void chooseHeight(
      CharSequence text,
      int start,
      int end,
      int spanStartV,
      int lineHeight,
      Paint.FontMetricsInt fontMetricsInt) {
    int fontHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
    if (fontHeight <= 0) {
      return;
    }
    boolean isLastLine = true;
    boolean isFirstLine = start == 0;
    if (end != this.bottomBound) {
      isLastLine = false;
    }
    // A span that fits on one line keeps its font metrics unchanged.
    if (isFirstLine && isLastLine) {
      return;
    }
    if (isFirstLine) {
      int targetHeight = (int) (float) Math.ceil(this.ratio);
      int ceil = targetHeight - fontHeight;
      int ratioPercent = this.topRatio;
      if (ratioPercent == -1) {
        // Example: ceil(ratio)=31, ascent -20, descent 5, topRatio -1 give fontHeight 25, ceil 6,
        // ratioPercent 80, and extra = ceil(20*6/100) = 2, so adjustedDescent is 7 and
        // adjustedAscent is -24.
        ratioPercent = (int) ((Math.abs((float) fontMetricsInt.ascent) / ((float) (fontMetricsInt.descent - fontMetricsInt.ascent))) * 100.0f);
      }
      int extra =
          (int) (float) (ceil <= 0
              ? Math.ceil(ceil * ratioPercent / 100.0f)
              : Math.ceil((100 - ratioPercent) * ceil / 100.0f));
      this.adjustedDescent = fontMetricsInt.descent + extra;
      this.adjustedAscent = this.adjustedDescent - targetHeight;
      this.originalAscent = fontMetricsInt.ascent;
      this.originalDescent = fontMetricsInt.descent;
      this.spanStart = 0;
      this.spanEnd = 0;
    }
    fontMetricsInt.ascent = isFirstLine ? this.originalAscent : this.adjustedAscent;
    fontMetricsInt.descent = isLastLine ? this.originalDescent : this.adjustedDescent;
  }
}
