/*
 * Lays out paragraphs one below another within a width and optional height and line limits, then
 * paints them in that order. The constructor gives each paragraph what remains of the line and
 * height budget, records its ranges and vertical extent, and stops once the budget runs out. The
 * check methods validate offsets and line indices against the text and the lines laid out.
 */
package unnamed;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public final class ParagraphLayout {
   /**
    * Holds the placeholder rectangles of every laid-out paragraph, moved down by that paragraph's
    * top, with null entries kept in place.
    */
   public final ArrayList lineBounds;
   public final ArrayList lines;
   public final int maxLines;
   public final boolean didExceedMaxLines;
   public final ExecutionNode paragraphIntrinsics;
   public final float width;
   public final float height;
   public final int lineCount;

   public final void paint(CanvasScope canvasScope, long color, TextShadow shadow, TextDecorationStyle decoration) {
      canvasScope.save();
      ArrayList lines = this.lines;
      int size = lines.size();
      for (int index = 0; index < size; index++) {
         ParagraphEntry paragraphInfo = (ParagraphEntry) lines.get(index);
         TextParagraph paragraph = paragraphInfo.paragraph;
         StyledPaint paint = paragraph.intrinsics.textPaint;
         // These settings stay on each paragraph's paint after paint returns; nothing restores the
         // earlier values.
         paint.setColor(color);
         paint.setShadow(shadow);
         paint.setDecoration(decoration);
         Canvas emptyCanvas = ComposeCanvas.emptyCanvas;
         Canvas canvas = ((NativeCanvasHolder) canvasScope).canvas;
         TextLayoutInfo layout = paragraph.layout;
         // A paragraph cut short by its line limit is clipped to its own width and height, so
         // nothing is drawn outside them.
         if (layout.didExceedMaxLines) {
            canvas.save();
            canvas.clipRect(0.0F, 0.0F, paragraph.width(), paragraph.height());
         }
         int topPadding = layout.topPadding;
         if (topPadding != 0) {
            // Top padding shifts only this draw and is undone right after, leaving the canvas
            // where it was for the next paragraph.
            canvas.translate(0.0F, topPadding);
         }
         layout.textLayout.draw(canvas);
         if (topPadding != 0) {
            canvas.translate(0.0F, -1.0F * topPadding);
         }
         if (layout.didExceedMaxLines) {
            canvas.restore();
         }
         // Moving down by each paragraph's height stacks the next one below it; the restore after
         // the loop undoes all these moves.
         canvasScope.translate(0.0F, paragraphInfo.paragraph.height());
      }
      canvasScope.restore();
   }

   public ParagraphLayout(ExecutionNode paragraphIntrinsics, long constraints, int maxLines, boolean ellipsis) {
      this.paragraphIntrinsics = paragraphIntrinsics;
      this.maxLines = maxLines;
      if (PackedConstraints.minWidth(constraints) != 0 || PackedConstraints.minHeight(constraints) != 0) {
         // If the helper returned, throw null would raise NullPointerException, so construction
         // never gets past non-zero minimums.
         ArgumentErrors.throwIllegalArgument("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.");
         throw null;
      }

      ArrayList paragraphs = new ArrayList<>();
      ArrayList infoList = (ArrayList) paragraphIntrinsics.infoList;
      int size = infoList.size();
      int padIndex = 0;
      float linesHeight = 0.0F;
      int index = 0;
      int lineCount = 0;

      boolean exceeded;
      while (true) {
         if (index >= size) {
            exceeded = false;
            break;
         }

         ParagraphIntrinsicsEntry paragraphIntrinsic = (ParagraphIntrinsicsEntry) infoList.get(index);
         SingleParagraphIntrinsics intrinsic = paragraphIntrinsic.intrinsics;
         int maxWidth = PackedConstraints.maxWidth(constraints);
         int maxHeight;
         if (PackedConstraints.hasBoundedHeight(constraints)) {
            // Each paragraph gets the height left after those above it, rounded up and floored at
            // 0. With a maximum of 100 and 40.3 used, the next paragraph gets 59.
            maxHeight = PackedConstraints.maxHeight(constraints) - (int) (float) Math.ceil(linesHeight);
            if (maxHeight < 0) {
               maxHeight = 0;
            }
         } else {
            maxHeight = PackedConstraints.maxHeight(constraints);
         }

         long paragraphConstraints = ProfileUtils.constraintsOf(maxWidth, maxHeight, 5);
         // The line limit passed down is what remains, so with maxLines 5 and 3 lines used, the
         // next paragraph may take at most 2.
         TextParagraph ph = new TextParagraph(intrinsic, this.maxLines - lineCount, ellipsis, paragraphConstraints);
         float bottom = ph.height() + linesHeight;
         TextLayoutInfo layout = ph.layout;
         int endLineIndex = lineCount + layout.lineCount;
         paragraphs.add(new ParagraphEntry(ph, paragraphIntrinsic.startIndex, paragraphIntrinsic.endIndex, lineCount, endLineIndex, linesHeight, bottom));
         // && binds tighter than ||, so layout stops when a paragraph overflowed its own limit, or
         // when the lines used reach maxLines exactly while later paragraphs remain. Reaching the
         // limit on the last paragraph does not count as exceeding it.
         if (layout.didExceedMaxLines || endLineIndex == this.maxLines && index != ListUtils.lastIndex((ArrayList) this.paragraphIntrinsics.infoList)) {
            exceeded = true;
            lineCount = endLineIndex;
            linesHeight = bottom;
            break;
         }
         index++;
         lineCount = endLineIndex;
         linesHeight = bottom;
      }

      this.height = linesHeight;
      this.lineCount = lineCount;
      this.didExceedMaxLines = exceeded;
      this.lines = paragraphs;
      this.width = PackedConstraints.maxWidth(constraints);

      ArrayList bounds = new ArrayList<>(this.lines.size());
      int paragraphCount = this.lines.size();
      for (int paragraphIndex = 0; paragraphIndex < paragraphCount; paragraphIndex++) {
         ParagraphEntry paragraphInfo = (ParagraphEntry) this.lines.get(paragraphIndex);
         List rects = paragraphInfo.paragraph.placeholderRects;
         ArrayList translated = new ArrayList<>(rects.size());
         int rectCount = rects.size();
         for (int rectIndex = 0; rectIndex < rectCount; rectIndex++) {
            PlaceholderRect rect = (PlaceholderRect) rects.get(rectIndex);
            // Placeholder rectangles come in the paragraph's own coordinates, so each one is
            // shifted down by the paragraph's top.
            translated.add(rect != null ? rect.translate(OffsetUtils.offsetOf(0.0F, paragraphInfo.top)) : null);
         }
         CollectionAppender.addAll(bounds, translated);
      }
      // Pads the bounds with nulls; never taken because a size is never negative.
      if (bounds.size() < 0) {
         int missing = 0 - bounds.size();
         ArrayList padding = new ArrayList<>(missing);
         for (; padIndex < missing; padIndex++) {
            padding.add(null);
         }
         bounds = ListJoiner.plus(bounds, padding);
      }
      this.lineBounds = bounds;
   }

   public final void checkOffset(int offset) {
      AnnotatedText text = (AnnotatedText) this.paragraphIntrinsics.annotatedString;
      // The offset may equal the text length, one past the last character.
      if (offset < 0 || offset > text.text.length()) {
         BoundsErrors.throwOutOfBounds(UtilsKt.buildIntSequence(offset, "offset(", ") is out of bounds [0, "), text.text.length(), 93);
      }
   }

   public final void checkLineIndex(int lineIndex) {
      // The valid range covers only the lines actually laid out, which can be fewer than maxLines.
      if (lineIndex < 0 || lineIndex >= this.lineCount) {
         String message = "lineIndex(" + lineIndex + ") is out of bounds [0, " + this.lineCount + ')';
         throw new IllegalArgumentException(message.toString());
      }
   }
}
